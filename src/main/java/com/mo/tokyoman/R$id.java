package com.mo.tokyoman;

/**
 * Resource ids generated from the app's resources. Each value packs package, type and entry as
 * 0xPPTTEEEE. Every field here has package 0x7F and type 0x0E, so the class spans 0x7F0E0000
 * (home, 2131623936) to 0x7F0E00FB (action_delete, 2131624187). Fields are sorted by name, not by
 * value, so their order carries no meaning.
 */
public final class R$id {
  /**
   * Worked example: 2131624142 minus 0x7F000000 (2130706432) leaves 917710, which is 0x0E00CE, so
   * this is entry 0xCE of type 0x0E. These are compile-time constants, so javac copies the number
   * into every class that reads them. Changing a value here without rebuilding those classes
   * leaves them holding the old id. Each name must match the id declared in the resource files.
   * Renaming a field here does not rename the resource, and the next build regenerates this class
   * anyway.
   */
  public static final int achorProgress = 2131624142;
  public static final int action_add = 2131624181;
  public static final int action_bar = 2131623974;
  public static final int action_bar_activity_content = 2131623937;
  public static final int action_bar_container = 2131623973;
  public static final int action_bar_overlay_layout = 2131623977;
  public static final int action_bar_root = 2131623972;
  public static final int action_bar_subtitle = 2131623981;
  public static final int action_bar_title = 2131623980;
  public static final int action_context_bar = 2131623975;
  public static final int action_delete = 2131624187;
  public static final int action_help = 2131624182;
  public static final int action_manage_lib_path = 2131624185;
  public static final int action_menu_divider = 2131623938;
  public static final int action_menu_presenter = 2131623939;
  public static final int action_mode_close_button = 2131623982;
  public static final int action_mylan = 2131624186;
  public static final int action_scan = 2131624180;
  public static final int action_settings = 2131624184;
  public static final int action_slelect = 2131624183;
  public static final int activity_chooser_view_content = 2131623983;
  public static final int ad_image = 2131624159;
  public static final int add = 2131624097;
  public static final int addFavorite = 2131624144;
  /**
   * The six alp_42447968 ids take consecutive entries 0x96 to 0x9B (2131624086 to 2131624091).
   * Sorted by name, they do not appear in that order. The prefix is part of each name and must
   * match the resource names exactly.
   */
  public static final int alp_42447968_button_cancel = 2131624089;
  public static final int alp_42447968_button_confirm = 2131624090;
  public static final int alp_42447968_textview_info = 2131624086;
  /**
   * R$layout has a field with this same name but another number: 0x7F0E009B here, 0x7F03002A
   * there. Both are plain int, so passing one where the other is expected still compiles and then
   * fails or finds the wrong thing at run time.
   */
  public static final int alp_42447968_view_group_progress_bar = 2131624091;
  public static final int alp_42447968_view_lock_pattern = 2131624088;
  public static final int alp_42447968_viewgroup_footer = 2131624087;
  public static final int always = 2131623958;
  public static final int anchored = 2131623945;
  public static final int battery_level = 2131624123;
  public static final int beginning = 2131623965;
  public static final int bindEmail = 2131624013;
  public static final int cancel_button = 2131624082;
  public static final int cbScanMedia = 2131624027;
  public static final int check = 2131624108;
  public static final int checkHelp = 2131624102;
  public static final int checkbox = 2131623991;
  public static final int clamp = 2131623942;
  public static final int collapseActionView = 2131623959;
  public static final int collapsed = 2131623946;
  public static final int confirm_button = 2131624083;
  public static final int contentContainer = 2131624028;
  public static final int content_text = 2131624081;
  public static final int custom_image = 2131624084;
  public static final int custom_title_root = 2131624113;
  public static final int date_time = 2131624122;
  public static final int default_activity_button = 2131623986;
  public static final int delete_lib_button = 2131624116;
  public static final int dialog = 2131623963;
  public static final int disableHome = 2131623952;
  public static final int dl = 2131624020;
  public static final int download_rate = 2131624121;
  public static final int dragView = 2131624022;
  public static final int dropdown = 2131623964;
  public static final int edit_query = 2131623994;
  public static final int emptyView = 2131624101;
  public static final int end = 2131623966;
  public static final int error_frame = 2131624068;
  public static final int error_x = 2131624069;
  public static final int et_address = 2131624075;
  public static final int et_license = 2131624112;
  public static final int et_password = 2131624077;
  public static final int et_user = 2131624076;
  public static final int expand_activities_button = 2131623984;
  public static final int expanded = 2131623947;
  public static final int expanded_menu = 2131623990;
  public static final int favoriteCount = 2131624156;
  public static final int favoriteItem = 2131624155;
  public static final int findPassword = 2131624016;
  public static final int forgetPassword = 2131624019;
  public static final int fullplay = 2131624140;
  public static final int gv_file = 2131624100;
  public static final int gv_server = 2131624103;
  public static final int hidden = 2131623948;
  public static final int hint = 2131624045;
  public static final int home = 2131623936;
  public static final int homeAsUp = 2131623953;
  public static final int icon = 2131623988;
  public static final int ifRoom = 2131623960;
  public static final int image = 2131623985;
  public static final int indicator = 2131624065;
  public static final int info_panel = 2131624118;
  public static final int input_frame = 2131624074;
  public static final int ip = 2131624096;
  public static final int iv_icon = 2131624025;
  public static final int iv_info = 2131624044;
  public static final int iv_item = 2131624107;
  public static final int iv_normal_vip = 2131624010;
  public static final int iv_platinum_vip = 2131624053;
  public static final int iv_probationary_vip = 2131624051;
  public static final int iv_qq = 2131624041;
  public static final int iv_temp_vip = 2131624034;
  public static final int iv_top = 2131624147;
  public static final int iv_wechat = 2131624032;
  public static final int iv_weichat = 2131624038;
  public static final int lanItem = 2131624157;
  public static final int libraryItem = 2131624151;
  public static final int list = 2131624099;
  public static final int listMode = 2131623949;
  public static final int listView = 2131624046;
  public static final int list_item = 2131623987;
  public static final int loading = 2131624067;
  public static final int loginBt = 2131624018;
  public static final int loginOut = 2131624015;
  public static final int logo = 2131624092;
  public static final int managePathsItem = 2131624158;
  public static final int mask_left = 2131624072;
  public static final int mask_right = 2131624071;
  public static final int mediaCount = 2131624152;
  /**
   * R$layout.mediacontroller shares this name but not this value: 0x7F0E00B5 here against
   * 0x7F030040 there. findViewById needs this one, and inflating needs the layout one.
   */
  public static final int mediacontroller = 2131624117;
  public static final int mediacontroller_controls = 2131624125;
  public static final int mediacontroller_controls_buttons = 2131624129;
  public static final int mediacontroller_file_name = 2131624120;
  public static final int mediacontroller_lock = 2131624119;
  public static final int mediacontroller_next = 2131624133;
  public static final int mediacontroller_play_pause = 2131624130;
  public static final int mediacontroller_screen_size = 2131624132;
  public static final int mediacontroller_seekbar = 2131624127;
  public static final int mediacontroller_snapshot = 2131624131;
  public static final int mediacontroller_step = 2131624136;
  public static final int mediacontroller_time_current = 2131624126;
  public static final int mediacontroller_time_total = 2131624128;
  public static final int memberCount = 2131624048;
  public static final int middle = 2131623967;
  public static final int mirror = 2131623943;
  public static final int moreFeature = 2131624150;
  public static final int never = 2131623961;
  public static final int none = 2131623968;
  public static final int normal = 2131623950;
  public static final int notificationLayout = 2131624029;
  public static final int operation_bg = 2131624093;
  public static final int operation_full = 2131624094;
  public static final int operation_info = 2131624134;
  public static final int operation_percent = 2131624095;
  public static final int operation_volume_brightness = 2131624135;
  /**
   * panel_more_info is likewise also a layout name, with 0x7F0E00A9 here and 0x7F030043 in
   * R$layout.
   */
  public static final int panel_more_info = 2131624105;
  public static final int payByali = 2131624145;
  public static final int payBywechat = 2131624146;
  public static final int playState = 2131624141;
  public static final int progressWheel = 2131624079;
  public static final int progress_circular = 2131623940;
  public static final int progress_dialog = 2131624078;
  public static final int progress_frame = 2131624161;
  public static final int progress_horizontal = 2131623941;
  public static final int promoter_frame = 2131624160;
  public static final int radio = 2131623993;
  public static final int rating = 2131624110;
  public static final int repeat = 2131623944;
  public static final int rl_checkUpdate = 2131624009;
  public static final int rl_contribution = 2131624040;
  public static final int rl_delete = 2131624031;
  public static final int rl_help = 2131624037;
  public static final int rl_info = 2131624043;
  public static final int rl_license = 2131624054;
  public static final int rl_modify = 2131624033;
  public static final int rl_normal_vip = 2131624049;
  public static final int rl_patternLocker = 2131624036;
  public static final int rl_platinum_vip = 2131624052;
  public static final int rl_probationary_vip = 2131624050;
  public static final int rl_title = 2131624023;
  public static final int search_badge = 2131623996;
  public static final int search_bar = 2131623995;
  public static final int search_button = 2131623997;
  public static final int search_close_btn = 2131624002;
  public static final int search_edit_frame = 2131623998;
  public static final int search_go_btn = 2131624004;
  public static final int search_mag_icon = 2131623999;
  public static final int search_plate = 2131624000;
  public static final int search_src_text = 2131624001;
  public static final int search_voice_btn = 2131624005;
  public static final int selected_conv_count = 2131624114;
  public static final int shortcut = 2131623992;
  public static final int showCustom = 2131623954;
  public static final int showHome = 2131623955;
  public static final int showTitle = 2131623956;
  public static final int size_text = 2131624115;
  public static final int slidContainer = 2131624030;
  public static final int sliding_layout = 2131624021;
  public static final int split_action_bar = 2131623976;
  public static final int starHint = 2131624143;
  public static final int start = 2131624066;
  public static final int statuBarSpace = 2131624024;
  public static final int status_msg = 2131624162;
  public static final int submit_area = 2131624003;
  public static final int subtitle_container = 2131624061;
  public static final int subtitle_image = 2131624063;
  public static final int subtitle_text = 2131624062;
  public static final int success_frame = 2131624070;
  public static final int success_tick = 2131624073;
  public static final int surface = 2131624137;
  public static final int surface_view = 2131624179;
  public static final int tabMode = 2131623951;
  public static final int thumbnail = 2131624098;
  /**
   * All layouts share this single id space, so a name like title can sit on views in several
   * layouts. findViewById searches only the hierarchy it is called on and returns the first match
   * there, or null when that hierarchy has none. A field here proves only that the id exists
   * somewhere, not that a given layout uses it.
   */
  public static final int title = 2131623989;
  public static final int title_text = 2131624080;
  public static final int topPanelLayout = 2131624104;
  public static final int top_action_bar = 2131623978;
  public static final int tv_baidu_tieba = 2131624007;
  public static final int tv_hint = 2131624047;
  public static final int tv_name = 2131624109;
  public static final int tv_official_website = 2131624008;
  public static final int tv_path = 2131624111;
  public static final int tv_set_title_locker = 2131624035;
  public static final int tv_social_title_qq = 2131624042;
  public static final int tv_social_title_wechat = 2131624011;
  public static final int tv_social_title_wiechat = 2131624039;
  public static final int tv_title = 2131624026;
  public static final int tv_version = 2131624006;
  /**
   * The umeng_ ids fill consecutive entries 0xE3 to 0xF2 (2131624163 to 2131624178).
   */
  public static final int umeng_common_icon_view = 2131624163;
  public static final int umeng_common_notification = 2131624167;
  public static final int umeng_common_notification_controller = 2131624164;
  public static final int umeng_common_progress_bar = 2131624170;
  public static final int umeng_common_progress_text = 2131624169;
  public static final int umeng_common_rich_notification_cancel = 2131624166;
  public static final int umeng_common_rich_notification_continue = 2131624165;
  public static final int umeng_common_title = 2131624168;
  public static final int umeng_update_content = 2131624174;
  public static final int umeng_update_frame = 2131624171;
  public static final int umeng_update_id_cancel = 2131624177;
  public static final int umeng_update_id_check = 2131624175;
  public static final int umeng_update_id_close = 2131624173;
  public static final int umeng_update_id_ignore = 2131624178;
  public static final int umeng_update_id_ok = 2131624176;
  public static final int umeng_update_wifi_indicator = 2131624172;
  public static final int unplayCount = 2131624154;
  public static final int unplayItem = 2131624153;
  public static final int up = 2131623979;
  public static final int useLogo = 2131623957;
  public static final int userEmail = 2131624012;
  public static final int userName = 2131624014;
  public static final int userPassword = 2131624017;
  public static final int userPasswordConfirm = 2131624055;
  public static final int video = 2131624057;
  public static final int videoName = 2131624139;
  public static final int videoThumbnail = 2131624138;
  public static final int video_loading = 2131624058;
  public static final int video_loading_progress = 2131624059;
  public static final int video_loading_text = 2131624060;
  public static final int video_menu = 2131624124;
  public static final int video_root = 2131624056;
  public static final int vipType = 2131624149;
  public static final int warning_frame = 2131624085;
  public static final int welcome_Img = 2131624106;
  public static final int welcome_pager = 2131624064;
  public static final int withText = 2131623962;

  public static final int x = 2131623969;
  public static final int y = 2131623970;
  public static final int z = 2131623971;
}
