/*
 * Maps each view or item name to an int id through public static fields, one field per name, for
 * Android calls that take an id, such as findViewById. The fields are static but not final, so
 * they are shared, mutable class state. Readers get whatever value a field holds at run time, and
 * the values are not copied into callers as constants. For the same reason none of them can serve
 * as a switch case label. The class has no methods and no field refers to another, so no call
 * order applies.
 */
package com.gitonway.lee.niftynotification.lib;

/**
 * Final, so it can't be subclassed. With no declared constructor, Java supplies a public
 * no-argument one, but an instance carries no state because every member is static.
 */
public final class R$id {
    /**
     * Because these fields are not final, an assignment such as achorProgress = 0 anywhere in the
     * program changes the value that every later reader sees, including lookups already written
     * against the name.
     */
    public static int achorProgress = 2131624142;
    public static int action_add = 2131624181;
    /**
     * Numeric order doesn't follow name order: action_bar (2131623974) is listed before
     * action_bar_activity_content (2131623937) yet holds the larger value, so no id may be derived
     * from another by position or offset.
     */
    public static int action_bar = 2131623974;
    public static int action_bar_activity_content = 2131623937;
    public static int action_bar_container = 2131623973;
    public static int action_bar_overlay_layout = 2131623977;
    public static int action_bar_root = 2131623972;
    public static int action_bar_subtitle = 2131623981;
    public static int action_bar_title = 2131623980;
    public static int action_context_bar = 2131623975;
    /**
     * Adjacent values don't mean neighbouring entries: action_add and action_help are 2131624181
     * and 2131624182, while action_delete, listed between them, holds 2131624187, beyond
     * action_settings at 2131624184.
     */
    public static int action_delete = 2131624187;
    public static int action_help = 2131624182;
    public static int action_manage_lib_path = 2131624185;
    public static int action_menu_divider = 2131623938;
    public static int action_menu_presenter = 2131623939;
    public static int action_mode_close_button = 2131623982;
    public static int action_mylan = 2131624186;
    public static int action_scan = 2131624180;
    public static int action_settings = 2131624184;
    public static int action_slelect = 2131624183;
    public static int activity_chooser_view_content = 2131623983;
    public static int ad_image = 2131624159;
    public static int add = 2131624097;
    public static int addFavorite = 2131624144;
    /**
     * The six alp_42447968_ fields fill 2131624086 to 2131624091, but not in listed order:
     * button_cancel is 2131624089, while textview_info, listed later, is 2131624086.
     */
    public static int alp_42447968_button_cancel = 2131624089;
    public static int alp_42447968_button_confirm = 2131624090;
    public static int alp_42447968_textview_info = 2131624086;
    public static int alp_42447968_view_group_progress_bar = 2131624091;
    public static int alp_42447968_view_lock_pattern = 2131624088;
    public static int alp_42447968_viewgroup_footer = 2131624087;
    /**
     * always, collapseActionView, ifRoom, never and withText hold the run 2131623958 to
     * 2131623962, yet each is read on its own, and changing one shifts nothing else.
     */
    public static int always = 2131623958;
    /**
     * anchored, collapsed, expanded and hidden likewise take 2131623945 to 2131623948 as
     * independent fields.
     */
    public static int anchored = 2131623945;
    public static int battery_level = 2131624123;
    /**
     * beginning, end, middle and none hold 2131623965 to 2131623968 in that order; start, despite
     * the related name, is 2131624066 and lies outside that run.
     */
    public static int beginning = 2131623965;
    public static int bindEmail = 2131624013;
    public static int cancel_button = 2131624082;
    public static int cbScanMedia = 2131624027;
    public static int check = 2131624108;
    public static int checkHelp = 2131624102;
    public static int checkbox = 2131623991;
    public static int clamp = 2131623942;
    public static int collapseActionView = 2131623959;
    public static int collapsed = 2131623946;
    public static int confirm_button = 2131624083;
    /**
     * Java names are case-sensitive and exact, so content_text (2131624081) and contentContainer
     * (2131624028) are unrelated fields, and a reference must match one spelling precisely.
     */
    public static int content_text = 2131624081;
    public static int contentContainer = 2131624028;
    public static int custom_image = 2131624084;
    public static int custom_title_root = 2131624113;
    public static int date_time = 2131624122;
    public static int default_activity_button = 2131623986;
    public static int delete_lib_button = 2131624116;
    public static int dialog = 2131623963;
    public static int disableHome = 2131623952;
    public static int download_rate = 2131624121;
    public static int dragView = 2131624022;
    public static int dropdown = 2131623964;
    public static int dl = 2131624020;
    public static int edit_query = 2131623994;
    public static int emptyView = 2131624101;
    public static int end = 2131623966;
    public static int error_frame = 2131624068;
    public static int error_x = 2131624069;
    public static int et_address = 2131624075;
    public static int et_license = 2131624112;
    public static int et_password = 2131624077;
    public static int et_user = 2131624076;
    public static int expand_activities_button = 2131623984;
    public static int expanded = 2131623947;
    public static int expanded_menu = 2131623990;
    public static int favoriteCount = 2131624156;
    public static int favoriteItem = 2131624155;
    public static int findPassword = 2131624016;
    public static int forgetPassword = 2131624019;
    public static int fullplay = 2131624140;
    public static int gv_file = 2131624100;
    public static int gv_server = 2131624103;
    public static int hidden = 2131623948;
    public static int hint = 2131624045;
    public static int home = 2131623936;
    public static int homeAsUp = 2131623953;
    public static int icon = 2131623988;
    public static int ifRoom = 2131623960;
    public static int image = 2131623985;
    public static int indicator = 2131624065;
    public static int info_panel = 2131624118;
    public static int input_frame = 2131624074;
    public static int ip = 2131624096;
    public static int iv_icon = 2131624025;
    public static int iv_info = 2131624044;
    public static int iv_item = 2131624107;
    public static int iv_normal_vip = 2131624010;
    public static int iv_platinum_vip = 2131624053;
    public static int iv_probationary_vip = 2131624051;
    public static int iv_qq = 2131624041;
    public static int iv_temp_vip = 2131624034;
    public static int iv_top = 2131624147;
    public static int iv_wechat = 2131624032;
    public static int iv_weichat = 2131624038;
    public static int lanItem = 2131624157;
    public static int libraryItem = 2131624151;
    /**
     * list, listView and list_item are three distinct ids (2131624099, 2131624046, 2131623987);
     * handing the wrong one to findViewById yields a different view or null.
     */
    public static int list = 2131624099;
    public static int listMode = 2131623949;
    public static int listView = 2131624046;
    public static int list_item = 2131623987;
    public static int loading = 2131624067;
    public static int loginBt = 2131624018;
    public static int loginOut = 2131624015;
    public static int logo = 2131624092;
    public static int managePathsItem = 2131624158;
    public static int mask_left = 2131624072;
    public static int mask_right = 2131624071;
    public static int mediaCount = 2131624152;
    /**
     * The mediacontroller fields share a prefix but not a block of values: they span 2131624117 to
     * 2131624136, and battery_level (2131624123) falls inside that span.
     */
    public static int mediacontroller = 2131624117;
    public static int mediacontroller_controls = 2131624125;
    public static int mediacontroller_controls_buttons = 2131624129;
    public static int mediacontroller_file_name = 2131624120;
    public static int mediacontroller_lock = 2131624119;
    public static int mediacontroller_next = 2131624133;
    public static int mediacontroller_play_pause = 2131624130;
    public static int mediacontroller_screen_size = 2131624132;
    public static int mediacontroller_seekbar = 2131624127;
    public static int mediacontroller_snapshot = 2131624131;
    public static int mediacontroller_step = 2131624136;
    public static int mediacontroller_time_current = 2131624126;
    public static int mediacontroller_time_total = 2131624128;
    public static int memberCount = 2131624048;
    public static int middle = 2131623967;
    public static int mirror = 2131623943;
    public static int moreFeature = 2131624150;
    public static int never = 2131623961;
    public static int none = 2131623968;
    public static int normal = 2131623950;
    public static int notificationLayout = 2131624029;
    /**
     * operation_bg, operation_full and operation_percent are 2131624093 to 2131624095, but
     * operation_info and operation_volume_brightness are 2131624134 and 2131624135, beside
     * mediacontroller_step at 2131624136.
     */
    public static int operation_bg = 2131624093;
    public static int operation_full = 2131624094;
    public static int operation_info = 2131624134;
    public static int operation_percent = 2131624095;
    public static int operation_volume_brightness = 2131624135;
    public static int panel_more_info = 2131624105;
    public static int payByali = 2131624145;
    public static int payBywechat = 2131624146;
    public static int playState = 2131624141;
    public static int progressWheel = 2131624079;
    public static int progress_circular = 2131623940;
    public static int progress_horizontal = 2131623941;
    public static int progress_dialog = 2131624078;
    public static int progress_frame = 2131624161;
    public static int promoter_frame = 2131624160;
    public static int radio = 2131623993;
    public static int rating = 2131624110;
    public static int repeat = 2131623944;
    public static int rl_checkUpdate = 2131624009;
    public static int rl_contribution = 2131624040;
    public static int rl_delete = 2131624031;
    public static int rl_help = 2131624037;
    public static int rl_info = 2131624043;
    public static int rl_license = 2131624054;
    public static int rl_modify = 2131624033;
    /**
     * The rl_ and iv_ vip fields interleave: rl_probationary_vip is 2131624050,
     * iv_probationary_vip 2131624051, rl_platinum_vip 2131624052 and iv_platinum_vip 2131624053,
     * while iv_normal_vip is 2131624010, far from rl_normal_vip at 2131624049.
     */
    public static int rl_normal_vip = 2131624049;
    public static int rl_patternLocker = 2131624036;
    public static int rl_platinum_vip = 2131624052;
    public static int rl_probationary_vip = 2131624050;
    public static int rl_title = 2131624023;
    /**
     * The search_ fields cover 2131623995 to 2131624005 except 2131624003, which belongs to
     * submit_area further down the list.
     */
    public static int search_badge = 2131623996;
    public static int search_bar = 2131623995;
    public static int search_button = 2131623997;
    public static int search_close_btn = 2131624002;
    public static int search_edit_frame = 2131623998;
    public static int search_go_btn = 2131624004;
    public static int search_mag_icon = 2131623999;
    public static int search_plate = 2131624000;
    public static int search_src_text = 2131624001;
    public static int search_voice_btn = 2131624005;
    public static int selected_conv_count = 2131624114;
    public static int shortcut = 2131623992;
    public static int showCustom = 2131623954;
    public static int showHome = 2131623955;
    public static int showTitle = 2131623956;
    public static int size_text = 2131624115;
    public static int slidContainer = 2131624030;
    public static int sliding_layout = 2131624021;
    public static int split_action_bar = 2131623976;
    public static int starHint = 2131624143;
    public static int start = 2131624066;
    public static int statuBarSpace = 2131624024;
    public static int status_msg = 2131624162;
    public static int submit_area = 2131624003;
    public static int subtitle_container = 2131624061;
    public static int subtitle_image = 2131624063;
    public static int subtitle_text = 2131624062;
    public static int success_frame = 2131624070;
    public static int success_tick = 2131624073;
    /**
     * surface (2131624137) and surface_view (2131624179) are separate ids; surface_view sits just
     * below action_scan at 2131624180.
     */
    public static int surface = 2131624137;
    public static int surface_view = 2131624179;
    public static int tabMode = 2131623951;
    public static int thumbnail = 2131624098;
    public static int title = 2131623989;
    public static int title_text = 2131624080;
    public static int topPanelLayout = 2131624104;
    public static int top_action_bar = 2131623978;
    public static int tv_baidu_tieba = 2131624007;
    public static int tv_hint = 2131624047;
    public static int tv_name = 2131624109;
    public static int tv_official_website = 2131624008;
    public static int tv_path = 2131624111;
    public static int tv_set_title_locker = 2131624035;
    public static int tv_social_title_qq = 2131624042;
    /**
     * tv_social_title_wechat (2131624011) and tv_social_title_wiechat (2131624039) are separate
     * fields with separate values, as are iv_wechat and iv_weichat, and each must be referenced by
     * its exact name.
     */
    public static int tv_social_title_wechat = 2131624011;
    public static int tv_social_title_wiechat = 2131624039;
    public static int tv_title = 2131624026;
    public static int tv_version = 2131624006;
    /**
     * The umeng_common_ fields hold the eight values 2131624163 to 2131624170, and the
     * umeng_update_ fields hold the next eight, 2131624171 to 2131624178; within each set the
     * value order is unrelated to the listing.
     */
    public static int umeng_common_icon_view = 2131624163;
    public static int umeng_common_notification = 2131624167;
    public static int umeng_common_notification_controller = 2131624164;
    public static int umeng_common_progress_bar = 2131624170;
    public static int umeng_common_progress_text = 2131624169;
    public static int umeng_common_rich_notification_cancel = 2131624166;
    public static int umeng_common_rich_notification_continue = 2131624165;
    public static int umeng_common_title = 2131624168;
    public static int umeng_update_content = 2131624174;
    public static int umeng_update_frame = 2131624171;
    public static int umeng_update_id_cancel = 2131624177;
    public static int umeng_update_id_check = 2131624175;
    public static int umeng_update_id_close = 2131624173;
    public static int umeng_update_id_ignore = 2131624178;
    public static int umeng_update_id_ok = 2131624176;
    public static int umeng_update_wifi_indicator = 2131624172;
    public static int unplayCount = 2131624154;
    public static int unplayItem = 2131624153;
    public static int up = 2131623979;
    public static int useLogo = 2131623957;
    public static int userEmail = 2131624012;
    public static int userName = 2131624014;
    public static int userPassword = 2131624017;
    public static int userPasswordConfirm = 2131624055;
    public static int userType = 2131624148;
    /**
     * video_root through video_loading_text hold 2131624056 to 2131624060, with video_root the
     * smallest though listed after the rest; videoName and videoThumbnail sit far away at
     * 2131624139 and 2131624138.
     */
    public static int video = 2131624057;
    public static int videoName = 2131624139;
    public static int video_loading = 2131624058;
    public static int video_loading_progress = 2131624059;
    public static int video_loading_text = 2131624060;
    public static int video_menu = 2131624124;
    public static int video_root = 2131624056;
    public static int videoThumbnail = 2131624138;
    public static int vipType = 2131624149;
    public static int warning_frame = 2131624085;
    public static int welcome_Img = 2131624106;
    public static int welcome_pager = 2131624064;
    public static int withText = 2131623962;
    public static int x = 2131623969;
    public static int y = 2131623970;
    public static int z = 2131623971;
}
