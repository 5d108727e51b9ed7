/*
 * Maps layout resource names to the int ids that inflation calls such as LayoutInflater.inflate
 * and Activity.setContentView accept. The values run consecutively from 2130903040
 * (abc_action_bar_decor) to 2130903115 (videoview) in name order, one per field, with no gaps.
 * Because the fields are non-final, code reads them at run time rather than inlining them as
 * constants.
 */
package com.baoyz.swipemenulistview;

public final class R$layout {
  public static int abc_action_bar_decor = 2130903040;
  public static int abc_action_bar_decor_include = 2130903041;
  public static int abc_action_bar_decor_overlay = 2130903042;
  public static int abc_action_bar_home = 2130903043;
  public static int abc_action_bar_tab = 2130903044;
  public static int abc_action_bar_tabbar = 2130903045;
  public static int abc_action_bar_title_item = 2130903046;
  public static int abc_action_bar_view_list_nav_layout = 2130903047;
  public static int abc_action_menu_item_layout = 2130903048;
  public static int abc_action_menu_layout = 2130903049;
  public static int abc_action_mode_bar = 2130903050;
  public static int abc_action_mode_close_item = 2130903051;
  public static int abc_activity_chooser_view = 2130903052;
  public static int abc_activity_chooser_view_include = 2130903053;
  public static int abc_activity_chooser_view_list_item = 2130903054;
  public static int abc_expanded_menu_layout = 2130903055;
  public static int abc_list_menu_item_checkbox = 2130903056;
  public static int abc_list_menu_item_icon = 2130903057;
  public static int abc_list_menu_item_layout = 2130903058;
  public static int abc_list_menu_item_radio = 2130903059;
  public static int abc_popup_menu_item_layout = 2130903060;
  public static int abc_search_dropdown_item_icons_2line = 2130903061;
  public static int abc_search_view = 2130903062;
  public static int abc_simple_decor = 2130903063;
  /**
   * The activity_ layouts take the consecutive ids 2130903064 to 2130903076, simply because their
   * names sort together.
   */
  public static int activity_about = 2130903064;
  public static int activity_bind_email = 2130903065;
  public static int activity_center = 2130903066;
  public static int activity_find_password = 2130903067;
  public static int activity_login = 2130903068;
  public static int activity_main = 2130903069;
  public static int activity_manage_patternlocker = 2130903070;
  public static int activity_more_operate = 2130903071;
  public static int activity_paths = 2130903072;
  public static int activity_pay = 2130903073;
  public static int activity_regist = 2130903074;
  public static int activity_video_player = 2130903075;
  public static int activity_welcome = 2130903076;
  public static int add_server_dialog = 2130903077;
  public static int add_video_dialog = 2130903078;
  public static int alert_dialog = 2130903079;
  /**
   * Each _land name is a distinct resource with its own id: 2130903081 here, and 2130903084 for
   * the alp_cover pair. Code that wants one must name it explicitly; it is not chosen by passing
   * the base id.
   */
  public static int alp_42447968_lock_pattern_activity = 2130903080;
  public static int alp_42447968_lock_pattern_activity_land = 2130903081;
  public static int alp_42447968_view_group_progress_bar = 2130903082;
  public static int alp_cover_lock_pattern_activity = 2130903083;
  public static int alp_cover_lock_pattern_activity_land = 2130903084;
  public static int brightness_volumn = 2130903085;
  public static int common_loading = 2130903086;
  public static int file_browser = 2130903087;
  public static int file_main = 2130903088;
  public static int fragment_library = 2130903089;
  public static int fragment_server_manager = 2130903090;
  public static int fragment_smbfile = 2130903091;
  public static int fragment_video_player = 2130903092;
  public static int fragment_welcome = 2130903093;
  public static int imageview = 2130903094;
  public static int item_file = 2130903095;
  public static int item_lib_media = 2130903096;
  public static int item_path = 2130903097;
  public static int item_server = 2130903098;
  public static int item_text = 2130903099;
  public static int license_active_dialog = 2130903100;
  public static int list_multi_select_actionbar = 2130903101;
  public static int login_server_dialog = 2130903102;
  public static int media_info_dialog = 2130903103;
  public static int mediacontroller = 2130903104;
  public static int mediaplayer = 2130903105;
  public static int panel_achor = 2130903106;
  public static int panel_more_info = 2130903107;
  public static int pay_type_dialog = 2130903108;
  public static int reside_menu = 2130903109;
  /**
   * support_simple_spinner_dropdown_item (2130903110) sits among the application layouts because
   * ids follow name order alone.
   */
  public static int support_simple_spinner_dropdown_item = 2130903110;
  public static int tb_munion_aditem = 2130903111;
  public static int tb_munion_adview = 2130903112;
  public static int umeng_common_download_notification = 2130903113;
  public static int umeng_update_dialog = 2130903114;
  public static int videoview = 2130903115;
}
