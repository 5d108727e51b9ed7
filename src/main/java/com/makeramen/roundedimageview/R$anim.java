/*
 * Maps animation names to int identifiers, one public static field per animation. The fields are
 * not final, so they are not constant expressions: switch case labels cannot use them, and any
 * assignment changes what later readers see.
 */
package com.makeramen.roundedimageview;

public final class R$anim {
  /**
   * Values rise by one per field in declaration order, from 2130968576 here to 2130968594 at
   * success_mask_layout.
   */
  public static int abc_fade_in = 2130968576;
  public static int abc_fade_out = 2130968577;
  public static int abc_slide_in_bottom = 2130968578;
  public static int abc_slide_in_top = 2130968579;
  public static int abc_slide_out_bottom = 2130968580;
  public static int abc_slide_out_top = 2130968581;
  public static int cycle_7 = 2130968582;
  public static int error_frame_in = 2130968583;
  public static int error_x_in = 2130968584;
  public static int modal_in = 2130968585;
  public static int modal_out = 2130968586;
  public static int rotate = 2130968587;
  public static int shake = 2130968588;
  public static int slide_in_bottom = 2130968589;
  public static int slide_in_top = 2130968590;
  public static int slide_out_bottom = 2130968591;
  public static int slide_out_top = 2130968592;
  public static int success_bow_roate = 2130968593;
  public static int success_mask_layout = 2130968594;
}
