/*
 * Holds the id of the one raw resource, libarm, in the form that Resources.openRawResource accepts
 * to stream its bytes.
 */
package com.baoyz.swipemenulistview;

public final class R$raw {
  public static int libarm = 2131034112;
}
