/*
 * Holds int identifiers for the riv_ attributes.
 */
package com.makeramen.roundedimageview;

public final class R$attr {
  /**
   * Identifiers do not follow name order: riv_corner_radius is 2130771976, riv_border_width
   * 2130771977 and riv_border_color 2130771978.
   */
  public static int riv_border_color = 2130771978;
  public static int riv_border_width = 2130771977;
  public static int riv_corner_radius = 2130771976;
  public static int riv_mutate_background = 2130771979;
  public static int riv_oval = 2130771980;
  public static int riv_tile_mode = 2130771981;
  public static int riv_tile_mode_x = 2130771982;
  public static int riv_tile_mode_y = 2130771983;
}
