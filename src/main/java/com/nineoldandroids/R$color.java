/*
 * Maps color names to int IDs in public static fields, grouped by prefix such as abc,
 * alp_42447968, cardview, material, mediacontroller and si. Values lie between 2131165184 and
 * 2131165252 but follow no order tied to the mostly alphabetical declaration order, so each must
 * be read by name. The fields are not final, so they are not compile-time constants, and an
 * assignment from any code changes what all readers see.
 */
package com.nineoldandroids;

public final class R$color {
    /**
     * abc_search_url_text_holo takes 2131165252, the highest value in the table, while its three
     * siblings declared just below hold 2131165214 to 2131165216, with selected (2131165215)
     * between normal and pressed.
     */
    public static int abc_search_url_text_holo = 2131165252;
    public static int abc_search_url_text_normal = 2131165214;
    public static int abc_search_url_text_pressed = 2131165216;
    public static int abc_search_url_text_selected = 2131165215;
    public static int actionbar_background = 2131165250;
    public static int alp_42447968_aosp_background_material_dark = 2131165208;
    public static int alp_42447968_aosp_background_material_light = 2131165209;
    /**
     * Within the lock_pattern_view colors the light variants hold 2131165201 to 2131165203 and the
     * dark ones 2131165204 to 2131165206, each ordered regular, success, error, whatever the
     * declaration order.
     */
    public static int alp_42447968_lock_pattern_view_error_dark = 2131165206;
    public static int alp_42447968_lock_pattern_view_error_light = 2131165203;
    public static int alp_42447968_lock_pattern_view_regular_dark = 2131165204;
    public static int alp_42447968_lock_pattern_view_regular_light = 2131165201;
    public static int alp_42447968_lock_pattern_view_success_dark = 2131165205;
    public static int alp_42447968_lock_pattern_view_success_light = 2131165202;
    public static int alp_42447968_view_group_progress_bar_background = 2131165207;

    /**
     * background here (2131165244) shares its name with R$attr.background (2130772059), so code
     * that imports both classes must qualify the field with its class.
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

    /**
     * The values run colorPrimary 2131165187, colorPrimaryDark 2131165188, colorPrimaryLight
     * 2131165189, then colorAccent 2131165190, so colorAccent is declared first but numbered last.
     */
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

    public static int title = 2131165246;
    public static int trans_success_stroke_color = 2131165231;
    public static int transparent = 2131165217;
    public static int warning_stroke_color = 2131165232;
    public static int white = 2131165191;
    public static int yellow = 2131165245;

    public R$color() {
    }
}
