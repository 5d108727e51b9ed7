/*
 * Maps each view and menu-item identifier name to a fixed Android resource id, so code can refer
 * to an element by a Java field instead of a raw number. Every value follows the platform's packed
 * form 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by the whole class, and a 16-bit entry
 * index. The entries run without gaps from 0x0000 to 0x00fb, giving 252 distinct ids. The class
 * holds no logic, so no call order matters and each field is simply read where it is needed.
 */
package com.nineoldandroids;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read values
 * straight from the class without an instance. Because the fields lack final they are not
 * compile-time constants: Java code cannot use them as switch case labels and must compare them
 * with ordinary if tests at run time.
 */
public final class R$id {
    /**
     * Entry index 0, so the full id is 0x7f0e0000; the index part grows by one for each following
     * field, which is what keeps every id in this class unique.
     */
    public static int home = 0x7f0e0000;
    public static int action_bar_activity_content = 0x7f0e0001;
    public static int action_menu_divider = 0x7f0e0002;
    public static int action_menu_presenter = 0x7f0e0003;
    public static int progress_circular = 0x7f0e0004;
    public static int progress_horizontal = 0x7f0e0005;
    public static int clamp = 0x7f0e0006;
    public static int mirror = 0x7f0e0007;
    public static int repeat = 0x7f0e0008;
    public static int anchored = 0x7f0e0009;
    public static int collapsed = 0x7f0e000a;
    public static int expanded = 0x7f0e000b;
    public static int hidden = 0x7f0e000c;
    /**
     * listMode and tabMode are resource names, not Java enum values; their ids 0x7f0e000d and
     * 0x7f0e000f are plain ints like every other entry here.
     */
    public static int listMode = 0x7f0e000d;
    public static int normal = 0x7f0e000e;
    public static int tabMode = 0x7f0e000f;
    public static int disableHome = 0x7f0e0010;
    public static int homeAsUp = 0x7f0e0011;
    public static int showCustom = 0x7f0e0012;
    public static int showHome = 0x7f0e0013;
    public static int showTitle = 0x7f0e0014;
    public static int useLogo = 0x7f0e0015;
    /**
     * Names such as always and never are resource names, not Java keywords or flags; their values
     * 0x7f0e0016 and 0x7f0e0019 are ordinary ids like the rest.
     */
    public static int always = 0x7f0e0016;
    public static int collapseActionView = 0x7f0e0017;
    public static int ifRoom = 0x7f0e0018;
    public static int never = 0x7f0e0019;
    public static int withText = 0x7f0e001a;
    public static int dialog = 0x7f0e001b;
    public static int dropdown = 0x7f0e001c;
    public static int beginning = 0x7f0e001d;
    public static int end = 0x7f0e001e;
    public static int middle = 0x7f0e001f;
    public static int none = 0x7f0e0020;
    public static int x = 0x7f0e0021;
    public static int y = 0x7f0e0022;
    public static int z = 0x7f0e0023;
    /**
     * The type byte stays 0x0e throughout, so an id such as action_bar, 0x7f0e0026, decodes to
     * entry 0x26, which is 38.
     */
    public static int action_bar_root = 0x7f0e0024;
    public static int action_bar_container = 0x7f0e0025;
    public static int action_bar = 0x7f0e0026;
    public static int action_context_bar = 0x7f0e0027;
    public static int split_action_bar = 0x7f0e0028;
    public static int action_bar_overlay_layout = 0x7f0e0029;
    public static int top_action_bar = 0x7f0e002a;
    public static int up = 0x7f0e002b;
    public static int action_bar_title = 0x7f0e002c;
    public static int action_bar_subtitle = 0x7f0e002d;
    public static int action_mode_close_button = 0x7f0e002e;
    public static int activity_chooser_view_content = 0x7f0e002f;
    public static int expand_activities_button = 0x7f0e0030;
    public static int image = 0x7f0e0031;
    public static int default_activity_button = 0x7f0e0032;
    public static int list_item = 0x7f0e0033;
    public static int icon = 0x7f0e0034;
    public static int title = 0x7f0e0035;
    public static int expanded_menu = 0x7f0e0036;
    public static int checkbox = 0x7f0e0037;
    public static int shortcut = 0x7f0e0038;
    public static int radio = 0x7f0e0039;
    public static int edit_query = 0x7f0e003a;
    public static int search_bar = 0x7f0e003b;
    public static int search_badge = 0x7f0e003c;
    public static int search_button = 0x7f0e003d;
    public static int search_edit_frame = 0x7f0e003e;
    public static int search_mag_icon = 0x7f0e003f;
    public static int search_plate = 0x7f0e0040;
    public static int search_src_text = 0x7f0e0041;
    public static int search_close_btn = 0x7f0e0042;
    public static int submit_area = 0x7f0e0043;
    public static int search_go_btn = 0x7f0e0044;
    public static int search_voice_btn = 0x7f0e0045;
    /**
     * Worked decoding: tv_version is 0x7f0e0046; masking with 0xFFFF gives entry 0x46 = 70, and
     * shifting right by 16 then masking with 0xFF gives type 0x0e, matching every other field in
     * this class.
     */
    public static int tv_version = 0x7f0e0046;
    public static int tv_baidu_tieba = 0x7f0e0047;
    public static int tv_official_website = 0x7f0e0048;
    public static int rl_checkUpdate = 0x7f0e0049;
    public static int iv_normal_vip = 0x7f0e004a;
    public static int tv_social_title_wechat = 0x7f0e004b;
    /**
     * Fields keep their resource spelling, mixing camelCase and snake_case; Java code must use
     * each name exactly as written, since the field name is the only handle to its value.
     */
    public static int userEmail = 0x7f0e004c;
    public static int bindEmail = 0x7f0e004d;
    public static int userName = 0x7f0e004e;
    public static int loginOut = 0x7f0e004f;
    public static int findPassword = 0x7f0e0050;
    public static int userPassword = 0x7f0e0051;
    public static int loginBt = 0x7f0e0052;
    public static int forgetPassword = 0x7f0e0053;
    public static int dl = 0x7f0e0054;
    public static int sliding_layout = 0x7f0e0055;
    public static int dragView = 0x7f0e0056;
    public static int rl_title = 0x7f0e0057;
    public static int statuBarSpace = 0x7f0e0058;
    public static int iv_icon = 0x7f0e0059;
    public static int tv_title = 0x7f0e005a;
    public static int cbScanMedia = 0x7f0e005b;
    public static int contentContainer = 0x7f0e005c;
    public static int notificationLayout = 0x7f0e005d;
    public static int slidContainer = 0x7f0e005e;
    public static int rl_delete = 0x7f0e005f;
    public static int iv_wechat = 0x7f0e0060;
    public static int rl_modify = 0x7f0e0061;
    public static int iv_temp_vip = 0x7f0e0062;
    public static int tv_set_title_locker = 0x7f0e0063;
    public static int rl_patternLocker = 0x7f0e0064;
    public static int rl_help = 0x7f0e0065;
    public static int iv_weichat = 0x7f0e0066;
    public static int tv_social_title_wiechat = 0x7f0e0067;
    public static int rl_contribution = 0x7f0e0068;
    public static int iv_qq = 0x7f0e0069;
    public static int tv_social_title_qq = 0x7f0e006a;
    public static int rl_info = 0x7f0e006b;
    public static int iv_info = 0x7f0e006c;
    /**
     * hint (entry 0x6d) and tv_hint (entry 0x6f) are separate ids; a lookup with one never finds
     * the element registered under the other.
     */
    public static int hint = 0x7f0e006d;
    public static int listView = 0x7f0e006e;
    public static int tv_hint = 0x7f0e006f;
    public static int memberCount = 0x7f0e0070;
    public static int rl_normal_vip = 0x7f0e0071;
    public static int rl_probationary_vip = 0x7f0e0072;
    public static int iv_probationary_vip = 0x7f0e0073;
    public static int rl_platinum_vip = 0x7f0e0074;
    public static int iv_platinum_vip = 0x7f0e0075;
    public static int rl_license = 0x7f0e0076;
    public static int userPasswordConfirm = 0x7f0e0077;
    public static int video_root = 0x7f0e0078;
    public static int video = 0x7f0e0079;
    public static int video_loading = 0x7f0e007a;
    public static int video_loading_progress = 0x7f0e007b;
    public static int video_loading_text = 0x7f0e007c;
    public static int subtitle_container = 0x7f0e007d;
    public static int subtitle_text = 0x7f0e007e;
    public static int subtitle_image = 0x7f0e007f;
    public static int welcome_pager = 0x7f0e0080;
    public static int indicator = 0x7f0e0081;
    public static int start = 0x7f0e0082;
    public static int loading = 0x7f0e0083;
    public static int error_frame = 0x7f0e0084;
    public static int error_x = 0x7f0e0085;
    public static int success_frame = 0x7f0e0086;
    public static int mask_right = 0x7f0e0087;
    public static int mask_left = 0x7f0e0088;
    public static int success_tick = 0x7f0e0089;
    public static int input_frame = 0x7f0e008a;
    public static int et_address = 0x7f0e008b;
    public static int et_user = 0x7f0e008c;
    public static int et_password = 0x7f0e008d;
    public static int progress_dialog = 0x7f0e008e;
    public static int progressWheel = 0x7f0e008f;
    public static int title_text = 0x7f0e0090;
    public static int content_text = 0x7f0e0091;
    public static int cancel_button = 0x7f0e0092;
    public static int confirm_button = 0x7f0e0093;
    public static int custom_image = 0x7f0e0094;
    public static int warning_frame = 0x7f0e0095;
    /**
     * The six fields with the alp_42447968 prefix occupy consecutive entries 0x96 through 0x9b;
     * the prefix is part of the resource name and is kept as it stands.
     */
    public static int alp_42447968_textview_info = 0x7f0e0096;
    public static int alp_42447968_viewgroup_footer = 0x7f0e0097;
    public static int alp_42447968_view_lock_pattern = 0x7f0e0098;
    public static int alp_42447968_button_cancel = 0x7f0e0099;
    public static int alp_42447968_button_confirm = 0x7f0e009a;
    public static int alp_42447968_view_group_progress_bar = 0x7f0e009b;
    public static int logo = 0x7f0e009c;
    public static int operation_bg = 0x7f0e009d;
    public static int operation_full = 0x7f0e009e;
    public static int operation_percent = 0x7f0e009f;
    public static int ip = 0x7f0e00a0;
    public static int add = 0x7f0e00a1;
    public static int thumbnail = 0x7f0e00a2;
    public static int list = 0x7f0e00a3;
    public static int gv_file = 0x7f0e00a4;
    public static int emptyView = 0x7f0e00a5;
    public static int checkHelp = 0x7f0e00a6;
    public static int gv_server = 0x7f0e00a7;
    public static int topPanelLayout = 0x7f0e00a8;
    /**
     * The same name also exists in R$layout as 0x7f030043; the differing type byte, 0x0e here and
     * 0x03 there, means the two values are never equal and cannot stand in for each other.
     */
    public static int panel_more_info = 0x7f0e00a9;
    public static int welcome_Img = 0x7f0e00aa;
    public static int iv_item = 0x7f0e00ab;
    public static int check = 0x7f0e00ac;
    public static int tv_name = 0x7f0e00ad;
    public static int rating = 0x7f0e00ae;
    public static int tv_path = 0x7f0e00af;
    public static int et_license = 0x7f0e00b0;
    public static int custom_title_root = 0x7f0e00b1;
    public static int selected_conv_count = 0x7f0e00b2;
    public static int size_text = 0x7f0e00b3;
    public static int delete_lib_button = 0x7f0e00b4;
    /**
     * Shares its name with R$layout.mediacontroller (0x7f030040); only the type byte differs, so
     * code must take the value from the class that matches the kind of lookup it performs.
     */
    public static int mediacontroller = 0x7f0e00b5;
    public static int info_panel = 0x7f0e00b6;
    public static int mediacontroller_lock = 0x7f0e00b7;
    public static int mediacontroller_file_name = 0x7f0e00b8;
    public static int download_rate = 0x7f0e00b9;
    public static int date_time = 0x7f0e00ba;
    public static int battery_level = 0x7f0e00bb;
    public static int video_menu = 0x7f0e00bc;
    public static int mediacontroller_controls = 0x7f0e00bd;
    public static int mediacontroller_time_current = 0x7f0e00be;
    public static int mediacontroller_seekbar = 0x7f0e00bf;
    public static int mediacontroller_time_total = 0x7f0e00c0;
    public static int mediacontroller_controls_buttons = 0x7f0e00c1;
    public static int mediacontroller_play_pause = 0x7f0e00c2;
    public static int mediacontroller_snapshot = 0x7f0e00c3;
    public static int mediacontroller_screen_size = 0x7f0e00c4;
    public static int mediacontroller_next = 0x7f0e00c5;
    public static int operation_info = 0x7f0e00c6;
    public static int operation_volume_brightness = 0x7f0e00c7;
    public static int mediacontroller_step = 0x7f0e00c8;
    /**
     * Distinct from surface_view at 0x7f0e00f3: similar names do not imply related ids, since each
     * name gets its own entry index.
     */
    public static int surface = 0x7f0e00c9;
    public static int videoThumbnail = 0x7f0e00ca;
    public static int videoName = 0x7f0e00cb;
    public static int fullplay = 0x7f0e00cc;
    public static int playState = 0x7f0e00cd;
    public static int achorProgress = 0x7f0e00ce;
    public static int starHint = 0x7f0e00cf;
    public static int addFavorite = 0x7f0e00d0;
    public static int payByali = 0x7f0e00d1;
    public static int payBywechat = 0x7f0e00d2;
    public static int iv_top = 0x7f0e00d3;
    public static int userType = 0x7f0e00d4;
    public static int vipType = 0x7f0e00d5;
    public static int moreFeature = 0x7f0e00d6;
    public static int libraryItem = 0x7f0e00d7;
    public static int mediaCount = 0x7f0e00d8;
    public static int unplayItem = 0x7f0e00d9;
    public static int unplayCount = 0x7f0e00da;
    public static int favoriteItem = 0x7f0e00db;
    public static int favoriteCount = 0x7f0e00dc;
    public static int lanItem = 0x7f0e00dd;
    public static int managePathsItem = 0x7f0e00de;
    public static int ad_image = 0x7f0e00df;
    public static int promoter_frame = 0x7f0e00e0;
    public static int progress_frame = 0x7f0e00e1;
    public static int status_msg = 0x7f0e00e2;
    /**
     * The run of fields from here through 0x7f0e00f2 shares one name prefix and fills sixteen
     * consecutive entries, 0xe3 to 0xf2.
     */
    public static int umeng_common_icon_view = 0x7f0e00e3;
    public static int umeng_common_notification_controller = 0x7f0e00e4;
    public static int umeng_common_rich_notification_continue = 0x7f0e00e5;
    public static int umeng_common_rich_notification_cancel = 0x7f0e00e6;
    public static int umeng_common_notification = 0x7f0e00e7;
    public static int umeng_common_title = 0x7f0e00e8;
    public static int umeng_common_progress_text = 0x7f0e00e9;
    public static int umeng_common_progress_bar = 0x7f0e00ea;
    public static int umeng_update_frame = 0x7f0e00eb;
    public static int umeng_update_wifi_indicator = 0x7f0e00ec;
    public static int umeng_update_id_close = 0x7f0e00ed;
    public static int umeng_update_content = 0x7f0e00ee;
    public static int umeng_update_id_check = 0x7f0e00ef;
    public static int umeng_update_id_ok = 0x7f0e00f0;
    public static int umeng_update_id_cancel = 0x7f0e00f1;
    public static int umeng_update_id_ignore = 0x7f0e00f2;
    public static int surface_view = 0x7f0e00f3;
    /**
     * The action_ ids at the end share type byte 0x0e with the ids above, so nothing in the value
     * sets them apart; only the name groups them.
     */
    public static int action_scan = 0x7f0e00f4;
    public static int action_add = 0x7f0e00f5;
    public static int action_help = 0x7f0e00f6;
    public static int action_slelect = 0x7f0e00f7;
    public static int action_settings = 0x7f0e00f8;
    public static int action_manage_lib_path = 0x7f0e00f9;
    public static int action_mylan = 0x7f0e00fa;
    /**
     * Last entry, index 0xfb = 251; with the first at 0 the class holds 252 ids. Since every field
     * is a mutable static, assigning to one at run time would change what all later readers see
     * and could leave two names sharing a value.
     */
    public static int action_delete = 0x7f0e00fb;
}
