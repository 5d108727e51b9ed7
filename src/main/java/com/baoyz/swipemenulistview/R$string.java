/*
 * Holds the id of the one string resource listed, app_name, for Resources.getString lookups.
 */
package com.baoyz.swipemenulistview;

public final class R$string {
  public static int app_name = 2131296290;
}
