/*
 * Maps color resource names to the int ids that Android color lookups take, with one non-final
 * static field per color and no behaviour of its own.
 */
package com.baoyz.swipemenulistview;

/**
 * Ids are not in name order. si_default_text_color (2131165184) is the lowest value and
 * abc_search_url_text_holo (2131165252) the highest, so sorting by name says nothing about sorting
 * by id.
 */
public final class R$color {
  public static int abc_search_url_text_holo = 2131165252;
  public static int abc_search_url_text_normal = 2131165214;
  public static int abc_search_url_text_pressed = 2131165216;
  public static int abc_search_url_text_selected = 2131165215;
  public static int actionbar_background = 2131165250;
  public static int alp_42447968_aosp_background_material_dark = 2131165208;
  public static int alp_42447968_aosp_background_material_light = 2131165209;
  public static int alp_42447968_lock_pattern_view_error_dark = 2131165206;
  public static int alp_42447968_lock_pattern_view_error_light = 2131165203;
  public static int alp_42447968_lock_pattern_view_regular_dark = 2131165204;
  public static int alp_42447968_lock_pattern_view_regular_light = 2131165201;
  public static int alp_42447968_lock_pattern_view_success_dark = 2131165205;
  public static int alp_42447968_lock_pattern_view_success_light = 2131165202;
  public static int alp_42447968_view_group_progress_bar_background = 2131165207;
  /**
   * background (2131165244) is a color id, distinct from R$attr.background (2130772059). The two
   * are not interchangeable: one names a color value, the other an attribute slot to be read.
   */
  public static int background = 2131165244;
  public static int background_dark = 2131165249;
  public static int base_gray = 2131165248;
  public static int black = 2131165192;
  public static int black_light = 2131165193;
  public static int blue = 2131165239;
  public static int blue_btn_bg_color = 2131165225;
  public static int blue_btn_bg_pressed_color = 2131165226;
  public static int brown = 2131165196;
  public static int button_text_color = 2131165222;
  public static int cardview_dark_background = 2131165210;
  public static int cardview_light_background = 2131165211;
  public static int cardview_shadow_end_color = 2131165212;
  public static int cardview_shadow_start_color = 2131165213;
  public static int colorAccent = 2131165190;
  public static int colorPrimary = 2131165187;
  public static int colorPrimaryDark = 2131165188;
  public static int colorPrimaryLight = 2131165189;
  public static int durationtext = 2131165243;
  public static int error_stroke_color = 2131165229;
  public static int float_transparent = 2131165220;
  public static int gray = 2131165247;
  public static int gray_btn_bg_color = 2131165223;
  public static int gray_btn_bg_pressed_color = 2131165224;
  public static int gray_dark = 2131165194;
  public static int gray_light = 2131165195;
  public static int green = 2131165240;
  public static int higtlight = 2131165242;
  /**
   * indicator_1 to indicator_4 hold the consecutive ids 2131165197 to 2131165200.
   */
  public static int indicator_1 = 2131165197;
  public static int indicator_2 = 2131165198;
  public static int indicator_3 = 2131165199;
  public static int indicator_4 = 2131165200;
  public static int material_blue_grey_80 = 2131165234;
  public static int material_blue_grey_90 = 2131165235;
  public static int material_blue_grey_95 = 2131165236;
  public static int material_deep_teal_20 = 2131165237;
  public static int material_deep_teal_50 = 2131165238;
  public static int mediacontroller_bg = 2131165219;
  public static int mediacontroller_bg_pressed = 2131165218;
  public static int red = 2131165241;
  public static int red_btn_bg_color = 2131165227;
  public static int red_btn_bg_pressed_color = 2131165228;
  public static int si_default_indicator_bg = 2131165186;
  public static int si_default_text_color = 2131165184;
  public static int si_default_text_color_selected = 2131165185;
  public static int success_stroke_color = 2131165230;
  public static int sweet_dialog_bg_color = 2131165221;
  public static int tb_munion_item_force = 2131165251;
  public static int text_color = 2131165233;
  /**
   * title (2131165246) shares its name with R$attr.title (2130772049) but is a separate id, so a
   * reference must be qualified by class to reach the intended one.
   */
  public static int title = 2131165246;
  public static int trans_success_stroke_color = 2131165231;
  public static int transparent = 2131165217;
  public static int warning_stroke_color = 2131165232;
  public static int white = 2131165191;
  public static int yellow = 2131165245;
}
