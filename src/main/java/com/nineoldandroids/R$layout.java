/*
 * Maps layout names to Android resource ids in the packed 0xPPTTEEEE form, with package byte 0x7f
 * and type byte 0x03 for every field, and entry indexes running without gaps from 0x00 to 0x4b, 76
 * layouts in all. The numbers only identify layouts; their contents live in the app's resources,
 * not here. As in the other resource classes here, the fields are non-final statics, so they are
 * read at run time and cannot serve as switch case labels.
 */
package com.nineoldandroids;

public final class R$layout {
    /**
     * First entry, index 0; the abc_ prefixed layouts fill entries 0x00 through 0x17, which is 24
     * consecutive ids.
     */
    public static int abc_action_bar_decor = 0x7f030000;
    public static int abc_action_bar_decor_include = 0x7f030001;
    public static int abc_action_bar_decor_overlay = 0x7f030002;
    public static int abc_action_bar_home = 0x7f030003;
    public static int abc_action_bar_tab = 0x7f030004;
    public static int abc_action_bar_tabbar = 0x7f030005;
    public static int abc_action_bar_title_item = 0x7f030006;
    public static int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static int abc_action_menu_item_layout = 0x7f030008;
    public static int abc_action_menu_layout = 0x7f030009;
    public static int abc_action_mode_bar = 0x7f03000a;
    public static int abc_action_mode_close_item = 0x7f03000b;
    public static int abc_activity_chooser_view = 0x7f03000c;
    public static int abc_activity_chooser_view_include = 0x7f03000d;
    public static int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static int abc_expanded_menu_layout = 0x7f03000f;
    public static int abc_list_menu_item_checkbox = 0x7f030010;
    public static int abc_list_menu_item_icon = 0x7f030011;
    public static int abc_list_menu_item_layout = 0x7f030012;
    public static int abc_list_menu_item_radio = 0x7f030013;
    public static int abc_popup_menu_item_layout = 0x7f030014;
    public static int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static int abc_search_view = 0x7f030016;
    public static int abc_simple_decor = 0x7f030017;
    /**
     * activity_about is 0x7f030018: masking with 0xFFFF gives entry 0x18 = 24, directly after the
     * last abc_ layout.
     */
    public static int activity_about = 0x7f030018;
    public static int activity_bind_email = 0x7f030019;
    public static int activity_center = 0x7f03001a;
    public static int activity_find_password = 0x7f03001b;
    public static int activity_login = 0x7f03001c;
    public static int activity_main = 0x7f03001d;
    public static int activity_manage_patternlocker = 0x7f03001e;
    public static int activity_more_operate = 0x7f03001f;
    public static int activity_paths = 0x7f030020;
    public static int activity_pay = 0x7f030021;
    public static int activity_regist = 0x7f030022;
    public static int activity_video_player = 0x7f030023;
    public static int activity_welcome = 0x7f030024;
    public static int add_server_dialog = 0x7f030025;
    public static int add_video_dialog = 0x7f030026;
    public static int alert_dialog = 0x7f030027;
    public static int alp_42447968_lock_pattern_activity = 0x7f030028;
    /**
     * Each name ending in _land has its own entry (0x29 here, 0x2c for the cover variant), so it
     * is a separate layout id rather than a variant chosen through this class.
     */
    public static int alp_42447968_lock_pattern_activity_land = 0x7f030029;
    public static int alp_42447968_view_group_progress_bar = 0x7f03002a;
    public static int alp_cover_lock_pattern_activity = 0x7f03002b;
    public static int alp_cover_lock_pattern_activity_land = 0x7f03002c;
    public static int brightness_volumn = 0x7f03002d;
    public static int common_loading = 0x7f03002e;
    public static int file_browser = 0x7f03002f;
    public static int file_main = 0x7f030030;
    public static int fragment_library = 0x7f030031;
    public static int fragment_server_manager = 0x7f030032;
    public static int fragment_smbfile = 0x7f030033;
    public static int fragment_video_player = 0x7f030034;
    public static int fragment_welcome = 0x7f030035;
    public static int imageview = 0x7f030036;
    public static int item_file = 0x7f030037;
    public static int item_lib_media = 0x7f030038;
    public static int item_path = 0x7f030039;
    public static int item_server = 0x7f03003a;
    public static int item_text = 0x7f03003b;
    public static int license_active_dialog = 0x7f03003c;
    public static int list_multi_select_actionbar = 0x7f03003d;
    public static int login_server_dialog = 0x7f03003e;
    public static int media_info_dialog = 0x7f03003f;
    /**
     * Here mediacontroller is 0x7f030040, while R$id.mediacontroller is 0x7f0e00b5; the two share
     * a name but never a value.
     */
    public static int mediacontroller = 0x7f030040;
    public static int mediaplayer = 0x7f030041;
    public static int panel_achor = 0x7f030042;
    public static int panel_more_info = 0x7f030043;
    public static int pay_type_dialog = 0x7f030044;
    public static int reside_menu = 0x7f030045;
    public static int support_simple_spinner_dropdown_item = 0x7f030046;
    public static int tb_munion_aditem = 0x7f030047;
    public static int tb_munion_adview = 0x7f030048;
    public static int umeng_common_download_notification = 0x7f030049;
    public static int umeng_update_dialog = 0x7f03004a;
    /**
     * Last entry, 0x4b = 75.
     */
    public static int videoview = 0x7f03004b;
}
