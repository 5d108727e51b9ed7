/*
 * Maps 248 names to int identifiers, one public static int field per name, with no methods and no
 * state beyond those fields. The values start at 2130837504 and rise by exactly one per field in
 * declaration order, so no two fields share a value. The names are mostly in alphabetical order,
 * except the final field, which comes after the welcome_ entries. None of the fields is final, so
 * callers read the current value at run time rather than having it inlined, and any assignment to
 * a field would be seen by every later reader.
 */
package com.nineoldandroids;

/**
 * Holds only static fields, so it is used without creating instances. Being final, it cannot be
 * subclassed, though it still gets the default public constructor because none is declared.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. Every other field equals 2130837504 plus its zero-based position,
   * so the fourth field, abc_ab_bottom_transparent_light_holo, is 2130837504 + 3 = 2130837507.
   * Because the field is not final it is not a constant expression, so neither it nor any sibling
   * can serve as a switch case label.
   */
  public static int abc_ab_bottom_solid_dark_holo = 2130837504;
  public static int abc_ab_bottom_solid_light_holo = 2130837505;
  public static int abc_ab_bottom_transparent_dark_holo = 2130837506;
  public static int abc_ab_bottom_transparent_light_holo = 2130837507;
  public static int abc_ab_share_pack_holo_dark = 2130837508;
  public static int abc_ab_share_pack_holo_light = 2130837509;
  public static int abc_ab_solid_dark_holo = 2130837510;
  public static int abc_ab_solid_light_holo = 2130837511;
  public static int abc_ab_stacked_solid_dark_holo = 2130837512;
  public static int abc_ab_stacked_solid_light_holo = 2130837513;
  public static int abc_ab_stacked_transparent_dark_holo = 2130837514;
  public static int abc_ab_stacked_transparent_light_holo = 2130837515;
  public static int abc_ab_transparent_dark_holo = 2130837516;
  public static int abc_ab_transparent_light_holo = 2130837517;
  public static int abc_cab_background_bottom_holo_dark = 2130837518;
  public static int abc_cab_background_bottom_holo_light = 2130837519;
  public static int abc_cab_background_top_holo_dark = 2130837520;
  public static int abc_cab_background_top_holo_light = 2130837521;
  /**
   * Names ending in _dark and _light sit in adjacent pairs here, so the light variant holds its
   * dark twin's value plus one, as with 2130837522 and 2130837523. This holds only while the two
   * stay on consecutive lines, and not every name has a twin: abc_list_focused_holo stands alone.
   */
  public static int abc_ic_ab_back_holo_dark = 2130837522;
  public static int abc_ic_ab_back_holo_light = 2130837523;
  public static int abc_ic_cab_done_holo_dark = 2130837524;
  public static int abc_ic_cab_done_holo_light = 2130837525;
  public static int abc_ic_clear = 2130837526;
  public static int abc_ic_clear_disabled = 2130837527;
  public static int abc_ic_clear_holo_light = 2130837528;
  public static int abc_ic_clear_normal = 2130837529;
  public static int abc_ic_clear_search_api_disabled_holo_light = 2130837530;
  public static int abc_ic_clear_search_api_holo_light = 2130837531;
  public static int abc_ic_commit_search_api_holo_dark = 2130837532;
  public static int abc_ic_commit_search_api_holo_light = 2130837533;
  public static int abc_ic_go = 2130837534;
  public static int abc_ic_go_search_api_holo_light = 2130837535;
  public static int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837536;
  public static int abc_ic_menu_moreoverflow_normal_holo_light = 2130837537;
  public static int abc_ic_menu_share_holo_dark = 2130837538;
  public static int abc_ic_menu_share_holo_light = 2130837539;
  public static int abc_ic_search = 2130837540;
  public static int abc_ic_search_api_holo_light = 2130837541;
  public static int abc_ic_voice_search = 2130837542;
  public static int abc_ic_voice_search_api_holo_light = 2130837543;
  public static int abc_item_background_holo_dark = 2130837544;
  public static int abc_item_background_holo_light = 2130837545;
  public static int abc_list_divider_holo_dark = 2130837546;
  public static int abc_list_divider_holo_light = 2130837547;
  public static int abc_list_focused_holo = 2130837548;
  public static int abc_list_longpressed_holo = 2130837549;
  public static int abc_list_pressed_holo_dark = 2130837550;
  public static int abc_list_pressed_holo_light = 2130837551;
  public static int abc_list_selector_background_transition_holo_dark = 2130837552;
  public static int abc_list_selector_background_transition_holo_light = 2130837553;
  public static int abc_list_selector_disabled_holo_dark = 2130837554;
  public static int abc_list_selector_disabled_holo_light = 2130837555;
  public static int abc_list_selector_holo_dark = 2130837556;
  public static int abc_list_selector_holo_light = 2130837557;
  public static int abc_menu_dropdown_panel_holo_dark = 2130837558;
  public static int abc_menu_dropdown_panel_holo_light = 2130837559;
  public static int abc_menu_hardkey_panel_holo_dark = 2130837560;
  public static int abc_menu_hardkey_panel_holo_light = 2130837561;
  public static int abc_search_dropdown_dark = 2130837562;
  public static int abc_search_dropdown_light = 2130837563;
  public static int abc_spinner_ab_default_holo_dark = 2130837564;
  public static int abc_spinner_ab_default_holo_light = 2130837565;
  public static int abc_spinner_ab_disabled_holo_dark = 2130837566;
  public static int abc_spinner_ab_disabled_holo_light = 2130837567;
  public static int abc_spinner_ab_focused_holo_dark = 2130837568;
  public static int abc_spinner_ab_focused_holo_light = 2130837569;
  public static int abc_spinner_ab_holo_dark = 2130837570;
  public static int abc_spinner_ab_holo_light = 2130837571;
  public static int abc_spinner_ab_pressed_holo_dark = 2130837572;
  public static int abc_spinner_ab_pressed_holo_light = 2130837573;
  public static int abc_tab_indicator_ab_holo = 2130837574;
  public static int abc_tab_selected_focused_holo = 2130837575;
  public static int abc_tab_selected_holo = 2130837576;
  public static int abc_tab_selected_pressed_holo = 2130837577;
  public static int abc_tab_unselected_pressed_holo = 2130837578;
  public static int abc_textfield_search_default_holo_dark = 2130837579;
  public static int abc_textfield_search_default_holo_light = 2130837580;
  public static int abc_textfield_search_right_default_holo_dark = 2130837581;
  public static int abc_textfield_search_right_default_holo_light = 2130837582;
  public static int abc_textfield_search_right_selected_holo_dark = 2130837583;
  public static int abc_textfield_search_right_selected_holo_light = 2130837584;
  public static int abc_textfield_search_selected_holo_dark = 2130837585;
  public static int abc_textfield_search_selected_holo_light = 2130837586;
  public static int abc_textfield_searchview_holo_dark = 2130837587;
  public static int abc_textfield_searchview_holo_light = 2130837588;
  public static int abc_textfield_searchview_right_holo_dark = 2130837589;
  public static int abc_textfield_searchview_right_holo_light = 2130837590;
  /**
   * First name without the abc_ prefix. The 87 abc_ fields before it take 2130837504 through
   * 2130837590, so this one is 2130837504 + 87 = 2130837591.
   */
  public static int above_shadow = 2130837591;
  public static int alipay = 2130837592;
  /**
   * The eight names sharing the alp_42447968_ prefix take the unbroken block 2130837593 to
   * 2130837600. The digits are part of each name as written.
   */
  public static int alp_42447968_aosp_dialog_full_holo_dark = 2130837593;
  public static int alp_42447968_aosp_dialog_full_holo_light = 2130837594;
  public static int alp_42447968_ic_action_lockpattern_dark = 2130837595;
  public static int alp_42447968_ic_action_lockpattern_dark_disabled = 2130837596;
  public static int alp_42447968_ic_action_lockpattern_light = 2130837597;
  public static int alp_42447968_ic_action_lockpattern_light_disabled = 2130837598;
  public static int alp_42447968_selector_ic_action_lockpattern_dark = 2130837599;
  public static int alp_42447968_selector_ic_action_lockpattern_light = 2130837600;
  public static int alphabet_scroller_bg = 2130837601;
  public static int arrow_right = 2130837602;
  public static int below_shadow = 2130837603;
  public static int bg = 2130837604;
  public static int bigreddot = 2130837605;
  public static int blackscreen = 2130837606;
  public static int blue_button_background = 2130837607;
  public static int bt = 2130837608;
  public static int bt_login_selector = 2130837609;
  public static int bt_pressed = 2130837610;
  public static int buy_me_beer = 2130837611;
  public static int change_locker = 2130837612;
  public static int checkbox_favorite_selector = 2130837613;
  public static int checkbox_scan_selector = 2130837614;
  public static int checkbox_selector = 2130837615;
  public static int checked = 2130837616;
  public static int clear_all = 2130837617;
  public static int computer = 2130837618;
  public static int contact_list_scroll_normal = 2130837619;
  public static int contact_list_scroll_pressed = 2130837620;
  public static int cover_start = 2130837621;
  public static int delete = 2130837622;
  public static int dialog_background = 2130837623;
  public static int disable_lock = 2130837624;
  public static int error_center_x = 2130837625;
  public static int error_circle = 2130837626;
  public static int favorite_checked = 2130837627;
  public static int favorite_uncheck = 2130837628;
  public static int fullscreen_expand_media_player = 2130837629;
  public static int gray_button_background = 2130837630;
  public static int help = 2130837631;
  public static int help_me = 2130837632;
  public static int ic_delete = 2130837633;
  public static int ic_directory = 2130837634;
  public static int ic_launcher = 2130837635;
  public static int ic_line = 2130837636;
  public static int ic_others = 2130837637;
  public static int ic_video = 2130837638;
  public static int ic_whatch = 2130837639;
  public static int image_video_normal = 2130837640;
  public static int image_video_scanning = 2130837641;
  public static int in_bubble = 2130837642;
  public static int info = 2130837643;
  public static int license = 2130837644;
  public static int login_bg = 2130837645;
  public static int manage_paths = 2130837646;
  public static int mario = 2130837647;
  public static int media_favorite = 2130837648;
  public static int media_library = 2130837649;
  public static int media_unplay = 2130837650;
  /**
   * The 27 mediacontroller_ fields run from 2130837651 to 2130837677. Numbered siblings follow
   * their base name directly, so mediacontroller_pause01 and mediacontroller_pause02 hold the two
   * values after mediacontroller_pause.
   */
  public static int mediacontroller_bg = 2130837651;
  public static int mediacontroller_btn_bg = 2130837652;
  public static int mediacontroller_button = 2130837653;
  public static int mediacontroller_lock = 2130837654;
  public static int mediacontroller_next = 2130837655;
  public static int mediacontroller_pause = 2130837656;
  public static int mediacontroller_pause01 = 2130837657;
  public static int mediacontroller_pause02 = 2130837658;
  public static int mediacontroller_pause_button = 2130837659;
  public static int mediacontroller_play = 2130837660;
  public static int mediacontroller_play01 = 2130837661;
  public static int mediacontroller_play02 = 2130837662;
  public static int mediacontroller_play_button = 2130837663;
  public static int mediacontroller_previous = 2130837664;
  public static int mediacontroller_screen_fit = 2130837665;
  public static int mediacontroller_screen_size = 2130837666;
  public static int mediacontroller_seekbar = 2130837667;
  public static int mediacontroller_seekbar01 = 2130837668;
  public static int mediacontroller_seekbar02 = 2130837669;
  public static int mediacontroller_seekbar_thumb = 2130837670;
  public static int mediacontroller_snapshot = 2130837671;
  public static int mediacontroller_sreen_size_100 = 2130837672;
  public static int mediacontroller_sreen_size_crop = 2130837673;
  public static int mediacontroller_step = 2130837674;
  public static int mediacontroller_step_pressed = 2130837675;
  public static int mediacontroller_step_selector = 2130837676;
  public static int mediacontroller_unlock = 2130837677;
  public static int more_operator = 2130837678;
  public static int my_lan = 2130837679;
  /**
   * Holds 2130837680, which is 71 below normal_btn_press_bg even though both share the normal_btn_
   * prefix, because that other field is declared last rather than beside this one.
   */
  public static int normal_btn_selector = 2130837680;
  public static int normal_vip = 2130837681;
  public static int password = 2130837682;
  public static int pattern_locker = 2130837683;
  public static int platinum_vip = 2130837684;
  public static int progressbar = 2130837685;
  public static int red_button_background = 2130837686;
  public static int reddot = 2130837687;
  public static int scan_media = 2130837688;
  /**
   * The nine scrubber_ fields hold 2130837689 through 2130837697 in declaration order, with no
   * gaps between them.
   */
  public static int scrubber_control_disabled_holo = 2130837689;
  public static int scrubber_control_focused_holo = 2130837690;
  public static int scrubber_control_normal_holo = 2130837691;
  public static int scrubber_control_pressed_holo = 2130837692;
  public static int scrubber_control_selector_holo = 2130837693;
  public static int scrubber_primary_holo = 2130837694;
  public static int scrubber_progress_horizontal_holo_dark = 2130837695;
  public static int scrubber_secondary_holo = 2130837696;
  public static int scrubber_track_holo_dark = 2130837697;
  public static int sd_bar_bg = 2130837698;
  public static int shadow = 2130837699;
  public static int start_tokyoman = 2130837700;
  public static int success_bow = 2130837701;
  public static int success_circle = 2130837702;
  public static int tb_munion_icon = 2130837703;
  public static int tb_munion_item_selector = 2130837704;
  public static int temp_vip = 2130837705;
  public static int toast_frame = 2130837706;
  /**
   * The 24 fields starting here share one prefix and hold 2130837707 through 2130837730. Adding or
   * removing one of them would shift the value of every field declared after it by one.
   */
  public static int umeng_common_gradient_green = 2130837707;
  public static int umeng_common_gradient_orange = 2130837708;
  public static int umeng_common_gradient_red = 2130837709;
  public static int umeng_update_btn_check_off_focused_holo_light = 2130837710;
  public static int umeng_update_btn_check_off_holo_light = 2130837711;
  public static int umeng_update_btn_check_off_pressed_holo_light = 2130837712;
  public static int umeng_update_btn_check_on_focused_holo_light = 2130837713;
  public static int umeng_update_btn_check_on_holo_light = 2130837714;
  public static int umeng_update_btn_check_on_pressed_holo_light = 2130837715;
  public static int umeng_update_button_cancel_bg_focused = 2130837716;
  public static int umeng_update_button_cancel_bg_normal = 2130837717;
  public static int umeng_update_button_cancel_bg_selector = 2130837718;
  public static int umeng_update_button_cancel_bg_tap = 2130837719;
  public static int umeng_update_button_check_selector = 2130837720;
  public static int umeng_update_button_close_bg_selector = 2130837721;
  public static int umeng_update_button_ok_bg_focused = 2130837722;
  public static int umeng_update_button_ok_bg_normal = 2130837723;
  public static int umeng_update_button_ok_bg_selector = 2130837724;
  public static int umeng_update_button_ok_bg_tap = 2130837725;
  public static int umeng_update_close_bg_normal = 2130837726;
  public static int umeng_update_close_bg_tap = 2130837727;
  public static int umeng_update_dialog_bg = 2130837728;
  public static int umeng_update_title_bg = 2130837729;
  public static int umeng_update_wifi_disable = 2130837730;
  public static int unchecked = 2130837731;
  public static int update = 2130837732;
  public static int user = 2130837733;
  public static int video_back = 2130837734;
  public static int video_brightness_bg = 2130837735;
  public static int video_download = 2130837736;
  public static int video_download_rate = 2130837737;
  public static int video_more = 2130837738;
  public static int video_num_bg = 2130837739;
  public static int video_num_front = 2130837740;
  public static int video_volumn_bg = 2130837741;
  public static int warning_circle = 2130837742;
  public static int warning_sigh = 2130837743;
  public static int wechat_pay = 2130837744;
  /**
   * welcome1 through welcome4 hold four consecutive values, so each numbered name equals
   * welcome1's value plus its number minus one. For example, welcome3 is 2130837745 + 2 =
   * 2130837747.
   */
  public static int welcome1 = 2130837745;
  public static int welcome2 = 2130837746;
  public static int welcome3 = 2130837747;
  public static int welcome4 = 2130837748;
  public static int welcome_indicator_point_nomal = 2130837749;
  public static int welcome_indicator_point_select = 2130837750;
  /**
   * Declared last and out of alphabetical order, this field takes the value after
   * welcome_indicator_point_select: 2130837750 + 1 = 2130837751, the highest in the class. A field
   * inserted anywhere above it would push this value up by one.
   */
  public static int normal_btn_press_bg = 2130837751;
}
