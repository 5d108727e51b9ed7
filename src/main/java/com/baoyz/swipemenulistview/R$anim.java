/*
 * Maps each animation resource name to the int id that Android animation loading calls take, with
 * one public static field per resource and no methods or shared state.
 */
package com.baoyz.swipemenulistview;

/**
 * The fields are not final, so they are not compile-time constants and cannot serve as switch case
 * labels. The values run consecutively from 2130968576 through 2130968594 in name order.
 */
public final class R$anim {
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
