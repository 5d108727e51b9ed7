/*
 * Holds the int id of the single array resource, indicator_colors, for array lookups through
 * Android Resources.
 */
package com.baoyz.swipemenulistview;

public final class R$array {
  public static int indicator_colors = 2131099648;
}
