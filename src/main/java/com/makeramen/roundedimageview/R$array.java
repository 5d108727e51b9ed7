/*
 * Holds the int identifier of the indicator_colors array resource.
 */
package com.makeramen.roundedimageview;

public final class R$array {
  public static int indicator_colors = 2131099648;
}
