package com.sothree.slidinguppanel.library;

/**
 * Maps each string resource name to the integer id that Android's Resources looks up, for example
 * through getString(int). The lookup uses only the number, so every value here must match the
 * resource table packaged with the app. A value that drifts returns a different string or throws
 * Resources.NotFoundException. Because the fields are not final, Java does not treat them as
 * compile-time constants: callers read the current value at run time instead of copying it in, and
 * these fields cannot be used as case labels in a switch.
 */
public final class R$string {
    /**
     * Fields are sorted by name, with uppercase names before lowercase ones, not by id. LOADING is
     * entry 2131296321 - 2131296256 = 65, while the next field, UMAppUpdate, is entry 300. Field
     * order says nothing about id order.
     */
    public static int LOADING = 2131296321;
    public static int UMAppUpdate = 2131296556;
    public static int UMBreak_Network = 2131296548;
    public static int UMDialog_InstallAPK = 2131296560;
    public static int UMGprsCondition = 2131296554;
    public static int UMIgnore = 2131296558;
    public static int UMNewVersion = 2131296550;
    public static int UMNotNow = 2131296557;
    public static int UMTargetSize = 2131296553;
    public static int UMToast_IsUpdating = 2131296559;
    public static int UMUpdateCheck = 2131296561;
    public static int UMUpdateContent = 2131296551;
    public static int UMUpdateNow = 2131296555;
    public static int UMUpdateSize = 2131296552;
    public static int UMUpdateTitle = 2131296549;
    /**
     * The VideoView_ entries sort ahead of all lowercase names but carry mid-range ids (2131296312
     * to 2131296315), lower than most of the UM entries above them.
     */
    public static int VideoView_error_button = 2131296315;
    public static int VideoView_error_text_invalid_progressive_playback = 2131296313;
    public static int VideoView_error_text_unknown = 2131296314;
    public static int VideoView_error_title = 2131296312;
    /**
     * The abc_ entries occupy 2131296291 to 2131296303 but are not in id order within the group.
     * abc_action_mode_done, at 2131296291, has the lowest id even though it is listed fourth.
     */
    public static int abc_action_bar_home_description = 2131296292;
    public static int abc_action_bar_up_description = 2131296293;
    public static int abc_action_menu_overflow_description = 2131296294;
    public static int abc_action_mode_done = 2131296291;
    public static int abc_activity_chooser_view_see_all = 2131296301;
    public static int abc_activitychooserview_choose_application = 2131296300;
    public static int abc_searchview_description_clear = 2131296297;
    public static int abc_searchview_description_query = 2131296296;
    public static int abc_searchview_description_search = 2131296295;
    public static int abc_searchview_description_submit = 2131296298;
    public static int abc_searchview_description_voice = 2131296299;
    public static int abc_shareactionprovider_share_with = 2131296303;
    public static int abc_shareactionprovider_share_with_application = 2131296302;
    /**
     * Each name is looked up on its own, so two fields whose names look alike (action_select_all
     * and action_deselect_all) still point to unrelated entries (2131296379 and 2131296380). A
     * mix-up is only caught by the text shown, not by the compiler.
     */
    public static int action_add_favorite = 2131296454;
    public static int action_add_server = 2131296382;
    public static int action_add_some_path = 2131296456;
    public static int action_deselect_all = 2131296380;
    public static int action_manage_lib_path = 2131296384;
    public static int action_muti_select = 2131296377;
    public static int action_rating_hint = 2131296455;
    public static int action_scan = 2131296381;
    public static int action_select_all = 2131296379;
    public static int action_settings = 2131296375;
    public static int action_share_help = 2131296383;
    public static int actived_success = 2131296469;
    public static int actived_success_content = 2131296471;
    public static int actived_success_title = 2131296470;
    public static int activie_by_license = 2131296482;
    public static int advertisement = 2131296345;
    /**
     * Every entry with this prefix shares the 0x7F09 string type, and the seventeen ids here run
     * from 2131296273 to 2131296289. The seven pkey_ entries below fill the run from 2131296266 to
     * 2131296272.
     */
    public static int alp_42447968_cmd_confirm = 2131296273;
    public static int alp_42447968_cmd_continue = 2131296274;
    public static int alp_42447968_cmd_forgot_pattern = 2131296275;
    public static int alp_42447968_cmd_retry = 2131296276;
    public static int alp_42447968_loading = 2131296277;
    public static int alp_42447968_lockscreen_access_pattern_cell_added = 2131296278;
    public static int alp_42447968_lockscreen_access_pattern_cleared = 2131296279;
    public static int alp_42447968_lockscreen_access_pattern_detected = 2131296280;
    public static int alp_42447968_lockscreen_access_pattern_start = 2131296281;
    public static int alp_42447968_msg_connect_4dots = 2131296282;
    public static int alp_42447968_msg_draw_an_unlock_pattern = 2131296283;
    public static int alp_42447968_msg_draw_pattern_to_unlock = 2131296284;
    public static int alp_42447968_msg_pattern_recorded = 2131296285;
    public static int alp_42447968_msg_redraw_pattern_to_confirm = 2131296286;
    public static int alp_42447968_msg_release_finger_when_done = 2131296287;
    public static int alp_42447968_msg_try_again = 2131296288;
    public static int alp_42447968_msg_your_new_unlock_pattern = 2131296289;
    /**
     * These pkey_ entries (2131296266 to 2131296272) have lower ids than the cmd_ and msg_ entries
     * listed above them. Together they fill the run 2131296266 to 2131296289 with no gaps, so code
     * must not assume ids rise with field order.
     */
    public static int alp_42447968_pkey_display_captcha_wired_dots = 2131296272;
    public static int alp_42447968_pkey_display_max_retries = 2131296271;
    public static int alp_42447968_pkey_display_min_wired_dots = 2131296270;
    public static int alp_42447968_pkey_display_stealth_mode = 2131296269;
    public static int alp_42447968_pkey_sys_auto_save_pattern = 2131296267;
    public static int alp_42447968_pkey_sys_encrypter_class = 2131296268;
    public static int alp_42447968_pkey_sys_pattern = 2131296266;
    public static int app_name = 2131296290;
    public static int back_again_exit = 2131296411;
    public static int baidu_tie_ba = 2131296341;
    public static int baidu_tie_ba_title = 2131296342;
    public static int beer_vip = 2131296523;
    public static int bind_email = 2131296500;
    public static int bind_email_failed = 2131296506;
    public static int bind_email_success = 2131296505;
    public static int buy_me_beer_page_hint = 2131296483;
    public static int check_help = 2131296396;
    public static int check_update = 2131296484;
    public static int choose_pay_by_ali = 2131296478;
    public static int clear_hint_content = 2131296439;
    public static int clear_library = 2131296393;
    public static int clear_sure = 2131296438;
    public static int closing_file = 2131296374;
    public static int confirm = 2131296502;
    public static int confirm_user_password = 2131296513;
    public static int connect_to_server = 2131296322;
    public static int content_desc_lock = 2131296362;
    public static int contribution = 2131296444;
    public static int debug_password = 2131296339;
    public static int debug_server = 2131296337;
    public static int debug_username = 2131296338;
    public static int default_progressbar = 2131296317;
    /**
     * Ids follow the standard Android layout 0xPPTTEEEE. 2131296256 is 0x7F090000, meaning package
     * 0x7F, type 0x09 and entry 0. This is the lowest id in the class, and every other field
     * shares the 0x7F09 prefix and differs only in the entry index.
     */
    public static int define_roundedimageview = 2131296256;
    public static int delete_done = 2131296441;
    public static int delete_failed = 2131296402;
    public static int delete_success = 2131296401;
    public static int deleting_media = 2131296426;
    public static int dialog_cancel = 2131296320;
    public static int dialog_default_title = 2131296318;
    public static int dialog_ok = 2131296319;
    public static int email_format_unmatched = 2131296507;
    public static int empty_file_null = 2131296432;
    public static int empty_server_null = 2131296435;
    public static int error_code = 2131296409;
    public static int error_string = 2131296410;
    public static int favourite_media = 2131296390;
    public static int favourite_the_media = 2131296391;
    public static int fetch_order_success = 2131296462;
    public static int fetching_order = 2131296461;
    public static int file_and_server_delete = 2131296332;
    public static int file_connect_error = 2131296398;
    public static int file_delete = 2131296355;
    public static int file_delete_confirm = 2131296358;
    public static int file_explorer_sdcard_not_available = 2131296371;
    public static int file_location_head = 2131296357;
    public static int file_name = 2131296346;
    public static int file_no_exists = 2131296399;
    public static int file_no_exists_with_name = 2131296400;
    public static int file_oper = 2131296351;
    public static int file_pending_auth = 2131296433;
    public static int file_read_failed = 2131296434;
    public static int file_rename = 2131296352;
    public static int file_rename_exists = 2131296354;
    public static int file_rename_failed = 2131296353;
    public static int file_searching_label = 2131296431;
    public static int file_size_head = 2131296356;
    public static int find_failed = 2131296466;
    public static int find_password = 2131296501;
    public static int forget_password = 2131296495;
    public static int go_add_some_content = 2131296331;
    public static int go_add_some_title = 2131296330;
    public static int go_email_reset_password = 2131296510;
    public static int go_enable_wifi = 2131296447;
    public static int go_regist_now = 2131296472;
    public static int hello_blank_fragment = 2131296376;
    public static int help = 2131296395;
    public static int help_connect_link = 2131296340;
    public static int help_how_to_set_share = 2131296406;
    public static int imageview_content_description = 2131296361;
    public static int index_help_share = 2131296531;
    public static int info = 2131296397;
    public static int init_decoders = 2131296349;
    public static int ip_address = 2131296324;
    public static int is_playing = 2131296414;
    public static int library_empty_content = 2131296427;
    /**
     * These ids (2131296257 to 2131296265) sit directly after define_roundedimageview at
     * 2131296256. They are reached by exact field name, so renaming a field breaks every reference
     * to it even if the id stays the same.
     */
    public static int library_roundedimageview_author = 2131296257;
    public static int library_roundedimageview_authorWebsite = 2131296258;
    public static int library_roundedimageview_isOpenSource = 2131296264;
    public static int library_roundedimageview_libraryDescription = 2131296260;
    public static int library_roundedimageview_libraryName = 2131296259;
    public static int library_roundedimageview_libraryVersion = 2131296261;
    public static int library_roundedimageview_libraryWebsite = 2131296262;
    public static int library_roundedimageview_licenseId = 2131296263;
    public static int library_roundedimageview_repositoryLink = 2131296265;
    public static int licence_vip = 2131296524;
    public static int license_active = 2131296329;
    public static int license_actived = 2131296468;
    public static int license_invalid = 2131296467;
    public static int license_title_hint = 2131296328;
    public static int loadinfo = 2131296350;
    public static int locate_last_position = 2131296493;
    public static int login_label = 2131296494;
    public static int login_success = 2131296497;
    public static int logout = 2131296499;
    public static int long_press_select = 2131296436;
    public static int manage_lib_path = 2131296392;
    public static int media_lib_delete_only = 2131296333;
    public static int media_library = 2131296388;
    public static int mediacontroller_play_pause = 2131296316;
    public static int member_count_head = 2131296476;
    public static int more_feature = 2131296394;
    public static int more_hint = 2131296491;
    public static int more_operate_label = 2131296437;
    public static int my_lan = 2131296387;
    public static int no_update = 2131296486;
    public static int no_wechat_plug_hint = 2131296458;
    public static int no_wifi_content = 2131296446;
    public static int no_wifi_title = 2131296445;
    public static int normal_user = 2131296385;
    public static int normal_vip_hint = 2131296473;
    public static int official_head = 2131296489;
    public static int official_website = 2131296343;
    public static int ok = 2131296443;
    public static int only_update_wifi_hint = 2131296487;
    public static int password = 2131296326;
    public static int password_error = 2131296498;
    public static int password_not_the_same = 2131296516;
    public static int password_reset_request_failed = 2131296509;
    public static int password_reset_request_success = 2131296508;
    public static int path_manager_hint = 2131296457;
    public static int pattern_delete = 2131296449;
    public static int pattern_lock_disable = 2131296453;
    public static int pattern_lock_enable = 2131296452;
    public static int pattern_locker = 2131296448;
    public static int pattern_manage_label = 2131296451;
    public static int pattern_modify = 2131296450;
    public static int pay_by_ali = 2131296334;
    public static int pay_by_wechat = 2131296335;
    public static int pay_result_unknow = 2131296463;
    public static int pay_success = 2131296464;
    public static int pay_suspend = 2131296465;
    public static int pc_share_failed = 2131296530;
    public static int permission_group_tools_description = 2131296307;
    public static int permission_group_tools_label = 2131296306;
    public static int permission_receive_messages_description = 2131296309;
    public static int permission_receive_messages_label = 2131296308;
    public static int permission_write_providers_description = 2131296311;
    public static int permission_write_providers_label = 2131296310;
    public static int ping_result_empty = 2131296407;
    public static int platinum_vip = 2131296525;
    public static int platinum_vip_hint = 2131296475;
    public static int play_complete = 2131296415;
    public static int play_limit = 2131296459;
    public static int play_limit_hint = 2131296460;
    public static int plug_install = 2131296477;
    public static int plz_input_user_password = 2131296416;
    public static int probationary_vip = 2131296521;
    public static int probationary_vip_hint = 2131296474;
    public static int probationary_vip_out_time = 2131296522;
    public static int query_failed = 2131296481;
    public static int query_success = 2131296480;
    public static int querying_order = 2131296479;
    public static int read_failed = 2131296403;
    public static int read_failed_hint = 2131296404;
    public static int reading_for_play = 2131296413;
    public static int regist_authority = 2131296520;
    public static int regist_feature_content = 2131296529;
    public static int regist_feature_title = 2131296528;
    public static int regist_label = 2131296511;
    public static int regist_success = 2131296519;
    public static int scan_complete_hint = 2131296423;
    public static int scan_first_content = 2131296425;
    public static int scan_first_title = 2131296424;
    public static int scan_request_stop = 2131296422;
    public static int scan_start_hint = 2131296421;
    public static int scan_task_hint = 2131296420;
    public static int scanning_error_title = 2131296418;
    public static int scanning_server = 2131296417;
    public static int scanning_wifi_ip_error = 2131296419;
    public static int select_item = 2131296378;
    public static int server_connect_error = 2131296405;
    public static int server_delete = 2131296428;
    public static int server_delete_toast = 2131296429;
    public static int server_init_label = 2131296430;
    public static int server_name = 2131296323;
    public static int server_not_granted = 2131296408;
    public static int set_user_password = 2131296512;
    public static int some_paths_in_already = 2131296412;
    public static int tb_munion_tip_download_prefix = 2131296532;
    public static int ten_yuan_buy_me_a_beer = 2131296344;
    public static int testing_group = 2131296490;
    public static int thanks_for_beer_content = 2131296527;
    public static int thanks_for_beer_title = 2131296526;
    public static int time_out = 2131296488;
    public static int title_file = 2131296347;
    public static int title_online = 2131296348;
    /**
     * The umeng_common_ entries take 2131296533 to 2131296547, and the UM-prefixed entries near
     * the top of the class take 2131296548 to 2131296561. Sharing a naming prefix does not put
     * entries in one id run, because sorting by name separates them in this file.
     */
    public static int umeng_common_action_cancel = 2131296537;
    public static int umeng_common_action_continue = 2131296536;
    public static int umeng_common_action_info_exist = 2131296533;
    public static int umeng_common_action_pause = 2131296535;
    public static int umeng_common_download_failed = 2131296543;
    public static int umeng_common_download_finish = 2131296544;
    public static int umeng_common_download_notification_prefix = 2131296538;
    public static int umeng_common_icon = 2131296547;
    public static int umeng_common_info_interrupt = 2131296534;
    public static int umeng_common_network_break_alert = 2131296542;
    public static int umeng_common_patch_finish = 2131296545;
    public static int umeng_common_pause_notification_prefix = 2131296539;
    public static int umeng_common_silent_download_finish = 2131296546;
    public static int umeng_common_start_download_notification = 2131296540;
    public static int umeng_common_start_patch_notification = 2131296541;
    public static int unplay_media = 2131296389;
    public static int user_bind_email = 2131296504;
    public static int user_email = 2131296503;
    public static int user_name = 2131296325;
    public static int user_name_can_null = 2131296327;
    public static int user_name_null = 2131296514;
    public static int user_name_registed = 2131296518;
    public static int user_name_short = 2131296517;
    public static int user_password = 2131296496;
    public static int user_password_null = 2131296515;
    public static int verion_head = 2131296485;
    public static int version_name = 2131296336;
    public static int video_cannot_play = 2131296370;
    public static int video_crop = 2131296366;
    public static int video_fit_screen = 2131296364;
    public static int video_layout_buffering_progress = 2131296369;
    public static int video_layout_loading = 2131296359;
    public static int video_library_null = 2131296442;
    public static int video_now_playing = 2131296492;
    public static int video_original = 2131296363;
    public static int video_screen_locked = 2131296367;
    public static int video_screen_unlocked = 2131296368;
    public static int video_screenshot_failed = 2131296373;
    public static int video_screenshot_save_in = 2131296372;
    public static int video_stretch = 2131296365;
    public static int vip_user = 2131296386;
    public static int vitamio_init_decoders = 2131296305;
    public static int vitamio_library_app_name = 2131296304;
    /**
     * Entry indices here run from 0 (define_roundedimageview) up to 2131296561 - 2131296256 = 305,
     * which is 0x131 (UMUpdateCheck). A new string takes its own index under the same 0x7F09
     * prefix.
     */
    public static int vitamio_theme_app_name = 2131296360;
}
