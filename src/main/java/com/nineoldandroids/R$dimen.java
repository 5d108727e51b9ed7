/*
 * Holds dimension resource IDs as public static int fields, one per name, which callers read
 * directly. Values climb by one per field in declaration order from si_default_text_size at
 * 2131230720 to margin_nomal at 2131230781, so the nth field declared holds 2131230720 plus n
 * minus one. The fields are not final: they are not compile-time constants, can't be switch case
 * labels, and any assignment is seen by every later reader.
 */
package com.nineoldandroids;

/**
 *  尺寸资源ID
 */
public final class R$dimen {
    public static int si_default_text_size = 2131230720;
    public static int si_default_radius_max = 2131230721;
    public static int si_default_radius_min = 2131230722;

    public static int alp_42447968_lockpatternview_size = 2131230723;
    public static int alp_42447968_separator_size = 2131230724;
    public static int alp_42447968_lock_pattern_dot_line_width = 2131230725;
    public static int alp_42447968_lock_pattern_dot_size = 2131230726;
    public static int alp_42447968_lock_pattern_dot_size_activated = 2131230727;

    public static int cardview_default_radius = 2131230728;
    public static int cardview_elevation = 2131230729;
    public static int cardview_shadow_size = 2131230730;

    public static int abc_config_prefDialogWidth = 2131230731;
    public static int abc_action_bar_stacked_tab_max_width = 2131230732;
    public static int abc_action_bar_default_height = 2131230733;
    public static int abc_action_bar_icon_vertical_padding = 2131230734;
    public static int abc_action_bar_title_text_size = 2131230735;
    public static int abc_action_bar_subtitle_text_size = 2131230736;
    public static int abc_action_bar_subtitle_top_margin = 2131230737;
    public static int abc_action_bar_subtitle_bottom_margin = 2131230738;
    public static int abc_action_button_min_width = 2131230739;
    public static int abc_action_bar_stacked_max_height = 2131230740;
    public static int abc_action_bar_progress_bar_size = 2131230741;

    public static int abc_panel_menu_list_width = 2131230742;
    public static int abc_search_view_text_min_width = 2131230743;
    public static int abc_search_view_preferred_width = 2131230744;
    public static int abc_dropdownitem_text_padding_left = 2131230745;
    public static int abc_dropdownitem_text_padding_right = 2131230746;
    public static int abc_dropdownitem_icon_width = 2131230747;

    /**
     * The four dialog_fixed fields hold 2131230748 to 2131230751; these numbers are unrelated to
     * the windowFixed attribute IDs in R$attr, which are 2130772015 to 2130772018.
     */
    public static int dialog_fixed_width_major = 2131230748;
    public static int dialog_fixed_width_minor = 2131230749;
    public static int dialog_fixed_height_major = 2131230750;
    public static int dialog_fixed_height_minor = 2131230751;

    /**
     * alert_width is the 33rd field declared, so by the one-per-field rule it holds 2131230720
     * plus 32, which is 2131230752 as written.
     */
    public static int alert_width = 2131230752;
    public static int common_circle_width = 2131230753;
    public static int progress_circle_radius = 2131230754;
    public static int activity_horizontal_margin = 2131230755;
    public static int activity_vertical_margin = 2131230756;

    public static int LargeTextSize = 2131230757;
    public static int BasicTextSize = 2131230758;
    public static int TitleTextSize = 2131230759;
    public static int SmallTextSize = 2131230760;
    public static int SmallerTextSize = 2131230761;
    public static int LargestTextSize = 2131230762;
    public static int ChattingContentMinHeight = 2131230763;
    public static int ChuZhuangWH = 2131230764;
    public static int action_bar_default_height = 2131230765;

    public static int mediacontroller_button_space = 2131230766;
    public static int mediacontroller_buttons_top_margin = 2131230767;
    public static int mediacontroller_buttons_bottom_margin = 2131230768;
    public static int main_action_bar_height = 2131230769;
    public static int main_status_bar_height = 2131230770;
    public static int media_lib_video_item_width = 2131230771;
    public static int media_lib_video_item_height = 2131230772;
    public static int umano_panel_height = 2131230773;
    public static int umano_panel_thumbnail_width = 2131230774;

    public static int reside_margin_right = 2131230775;

    /**
     * The text_ entries and margin_nomal close the table at 2131230776 to 2131230781; a field
     * added after margin_nomal needs 2131230782 to keep the one-per-field run unbroken.
     */
    public static int text_12 = 2131230776;
    public static int text_14 = 2131230777;
    public static int text_17 = 2131230778;
    public static int text_18 = 2131230779;
    public static int text_20 = 2131230780;
    public static int margin_nomal = 2131230781;

    /**
     * The empty public constructor builds an instance with no state of its own; all values are
     * static and read through the class.
     */
    public R$dimen() {
    }
}
