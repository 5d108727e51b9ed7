/*
 * Maps custom attribute names to int ids, which R$styleable reuses as entries in its attribute
 * arrays so that attribute reads can find each value by position. A field here only supplies the
 * id; where that id sits inside a particular styleable array is set by the index constants in
 * R$styleable, not by this class. For example, title is 2130772049, the first entry of
 * R$styleable.ActionBar, which is why ActionBar_title is 0. The fields are non-final ints, so code
 * cannot use them as switch case labels or annotation values.
 */
package com.baoyz.swipemenulistview;

/**
 * Fields are listed by name, but the values do not follow name order: actionBarSize (2130772026)
 * is lower than actionBarDivider (2130772027). Nothing may assume that alphabetical neighbours
 * hold neighbouring ids.
 */
public final class R$attr {
  public static int actionBarDivider = 2130772027;
  public static int actionBarItemBackground = 2130772028;
  public static int actionBarSize = 2130772026;
  public static int actionBarSplitStyle = 2130772024;
  public static int actionBarStyle = 2130772023;
  public static int actionBarTabBarStyle = 2130772020;
  public static int actionBarTabStyle = 2130772019;
  public static int actionBarTabTextStyle = 2130772021;
  public static int actionBarWidgetTheme = 2130772025;
  public static int actionButtonStyle = 2130772034;
  public static int actionDropDownStyle = 2130772083;
  public static int actionLayout = 2130772090;
  public static int actionMenuTextAppearance = 2130772029;
  public static int actionMenuTextColor = 2130772030;
  public static int actionModeBackground = 2130772072;
  public static int actionModeCloseButtonStyle = 2130772071;
  public static int actionModeCloseDrawable = 2130772074;
  public static int actionModeCopyDrawable = 2130772076;
  public static int actionModeCutDrawable = 2130772075;
  public static int actionModeFindDrawable = 2130772080;
  public static int actionModePasteDrawable = 2130772077;
  public static int actionModePopupWindowStyle = 2130772082;
  public static int actionModeSelectAllDrawable = 2130772078;
  public static int actionModeShareDrawable = 2130772079;
  public static int actionModeSplitBackground = 2130772073;
  public static int actionModeStyle = 2130772070;
  public static int actionModeWebSearchDrawable = 2130772081;
  public static int actionOverflowButtonStyle = 2130772022;
  public static int actionProviderClass = 2130772092;
  public static int actionViewClass = 2130772091;
  public static int activityChooserViewStyle = 2130772120;
  /**
   * The alp_42447968_ attributes, valued 2130771984 to 2130771999, appear in no R$styleable array,
   * so R$styleable has no index constant for any of them.
   */
  public static int alp_42447968_button_bar_button_style = 2130771998;
  public static int alp_42447968_button_bar_style = 2130771997;
  public static int alp_42447968_color_lock_pattern_view_error = 2130771986;
  public static int alp_42447968_color_lock_pattern_view_regular = 2130771984;
  public static int alp_42447968_color_lock_pattern_view_success = 2130771985;
  public static int alp_42447968_drawable_btn_code_lock_default_holo = 2130771987;
  public static int alp_42447968_drawable_btn_code_lock_touched_holo = 2130771988;
  public static int alp_42447968_drawable_indicator_code_lock_point_area_default_holo = 2130771989;
  public static int alp_42447968_selector_ic_action_lockpattern = 2130771990;
  public static int alp_42447968_theme_dialog = 2130771999;
  public static int aosp_drawable_indicator_code_lock_point_area_normal = 2130771991;
  /**
   * aspect, pathColor, regularColor, errorColor and successColor (2130771992 to 2130771996) are,
   * in id order, slots 0 to 4 of R$styleable.Alp_42447968_LockPatternView. For example, errorColor
   * 2130771995 is slot 3.
   */
  public static int aspect = 2130771992;
  /**
   * background (2130772059) sits in two styleable arrays at different slots: index 10 of
   * R$styleable.ActionBar and index 3 of R$styleable.ActionMode. The index must therefore come
   * from the array actually being read. R$color has a separate background with a different id
   * (2131165244).
   */
  public static int background = 2130772059;
  public static int backgroundSplit = 2130772061;
  public static int backgroundStacked = 2130772060;
  public static int buttonBarButtonStyle = 2130772036;
  public static int buttonBarStyle = 2130772035;
  /**
   * cardBackgroundColor (2130772010) and cardCornerRadius (2130772011) fill slots 0 and 1 of
   * R$styleable.CardView.
   */
  public static int cardBackgroundColor = 2130772010;
  public static int cardCornerRadius = 2130772011;
  public static int customNavigationLayout = 2130772062;
  public static int disableChildrenWhenDisabled = 2130772096;
  public static int displayOptions = 2130772052;
  /**
   * divider (2130772058) is slot 9 of R$styleable.ActionBar but slot 0 of
   * R$styleable.LinearLayoutICS.
   */
  public static int divider = 2130772058;
  public static int dividerHorizontal = 2130772039;
  public static int dividerPadding = 2130772098;
  public static int dividerVertical = 2130772038;
  public static int dropDownListViewStyle = 2130772045;
  public static int dropdownListPreferredItemHeight = 2130772084;
  public static int errorColor = 2130771995;
  public static int expandActivityOverflowButtonDrawable = 2130772119;
  public static int fromDeg = 2130772133;
  /**
   * height (2130772050) is slot 1 of R$styleable.ActionBar and slot 0 of R$styleable.ActionMode.
   */
  public static int height = 2130772050;
  public static int homeAsUpIndicator = 2130772031;
  public static int homeLayout = 2130772063;
  public static int icon = 2130772056;
  public static int iconifiedByDefault = 2130772102;
  public static int indeterminateProgressStyle = 2130772065;
  public static int initialActivityCount = 2130772118;
  public static int isLightTheme = 2130772101;
  public static int itemPadding = 2130772067;
  public static int listChoiceBackgroundIndicator = 2130772088;
  public static int listPopupWindowStyle = 2130772046;
  public static int listPreferredItemHeight = 2130772040;
  public static int listPreferredItemHeightLarge = 2130772042;
  public static int listPreferredItemHeightSmall = 2130772041;
  public static int listPreferredItemPaddingLeft = 2130772043;
  public static int listPreferredItemPaddingRight = 2130772044;
  public static int logo = 2130772057;
  /**
   * The matProg_ ids 2130772122 to 2130772131 map onto R$styleable.ProgressWheel slots 0 to 9 in
   * id order, not name order. matProg_progressIndeterminate (2130772122) is slot 0, while
   * matProg_barColor (2130772123) is slot 1.
   */
  public static int matProg_barColor = 2130772123;
  public static int matProg_barSpinCycleTime = 2130772127;
  public static int matProg_barWidth = 2130772130;
  public static int matProg_circleRadius = 2130772128;
  public static int matProg_fillRadius = 2130772129;
  public static int matProg_linearProgress = 2130772131;
  public static int matProg_progressIndeterminate = 2130772122;
  public static int matProg_rimColor = 2130772124;
  public static int matProg_rimWidth = 2130772125;
  public static int matProg_spinSpeed = 2130772126;
  public static int navigationMode = 2130772051;
  /**
   * paddingStart (2130772068) and paddingEnd (2130772069) follow the entry at slot 0 of
   * R$styleable.View, so they land at slots 1 and 2.
   */
  public static int paddingEnd = 2130772069;
  public static int paddingStart = 2130772068;
  public static int panelMenuListTheme = 2130772087;
  public static int panelMenuListWidth = 2130772086;
  public static int pathColor = 2130771993;
  public static int pivotX = 2130772135;
  public static int pivotY = 2130772136;
  public static int popupMenuStyle = 2130772085;
  public static int popupPromptView = 2130772095;
  public static int progressBarPadding = 2130772066;
  public static int progressBarStyle = 2130772064;
  public static int prompt = 2130772093;
  public static int queryHint = 2130772103;
  public static int regularColor = 2130771994;
  /**
   * The riv_ ids 2130771976 to 2130771983 occupy slots 1 to 8 of R$styleable.RoundedImageView.
   * They are shifted by one because slot 0 holds the lower-valued entry that
   * RoundedImageView_android_scaleType indexes.
   */
  public static int riv_border_color = 2130771978;
  public static int riv_border_width = 2130771977;
  public static int riv_corner_radius = 2130771976;
  public static int riv_mutate_background = 2130771979;
  public static int riv_oval = 2130771980;
  public static int riv_tile_mode = 2130771981;
  public static int riv_tile_mode_x = 2130771982;
  public static int riv_tile_mode_y = 2130771983;
  /**
   * rollType, fromDeg, toDeg, pivotX and pivotY (2130772132 to 2130772136) are slots 0 to 4 of
   * R$styleable.Rotate3dAnimation, in that id order.
   */
  public static int rollType = 2130772132;
  public static int searchDropdownBackground = 2130772104;
  public static int searchResultListItemHeight = 2130772113;
  public static int searchViewAutoCompleteTextView = 2130772117;
  public static int searchViewCloseIcon = 2130772105;
  public static int searchViewEditQuery = 2130772109;
  public static int searchViewEditQueryBackground = 2130772110;
  public static int searchViewGoIcon = 2130772106;
  public static int searchViewSearchIcon = 2130772107;
  public static int searchViewTextField = 2130772111;
  public static int searchViewTextFieldRight = 2130772112;
  public static int searchViewVoiceIcon = 2130772108;
  public static int selectableItemBackground = 2130772037;
  public static int showAsAction = 2130772089;
  public static int showDividers = 2130772097;
  /**
   * The si ids 2130771968 to 2130771975 form R$styleable.SpringIndicator. siTextColor (2130771968)
   * is slot 0 and siRadiusMin (2130771975) is slot 7.
   */
  public static int siIndicatorColor = 2130771972;
  public static int siIndicatorColors = 2130771973;
  public static int siRadiusMax = 2130771974;
  public static int siRadiusMin = 2130771975;
  public static int siSelectedTextColor = 2130771969;
  public static int siTextBg = 2130771970;
  public static int siTextColor = 2130771968;
  public static int siTextSize = 2130771971;
  public static int spinnerDropDownItemStyle = 2130772100;
  public static int spinnerMode = 2130772094;
  public static int spinnerStyle = 2130772099;
  public static int subtitle = 2130772053;
  public static int subtitleTextStyle = 2130772055;
  public static int successColor = 2130771996;
  public static int textAllCaps = 2130772121;
  public static int textAppearanceLargePopupMenu = 2130772032;
  public static int textAppearanceListItem = 2130772047;
  public static int textAppearanceListItemSmall = 2130772048;
  public static int textAppearanceSearchResultSubtitle = 2130772115;
  public static int textAppearanceSearchResultTitle = 2130772114;
  public static int textAppearanceSmallPopupMenu = 2130772033;
  public static int textColorSearchUrl = 2130772116;
  /**
   * title (2130772049) is the lowest id in R$styleable.ActionBar, hence slot 0. R$color has its
   * own title with the unrelated id 2131165246.
   */
  public static int title = 2130772049;
  public static int titleTextStyle = 2130772054;
  public static int toDeg = 2130772134;
  /**
   * The umano ids 2130772000 to 2130772009 fill R$styleable.SlidingUpPanelLayout in id order.
   * umanoPanelHeight (2130772000) is slot 0 and umanoInitialState (2130772009) is slot 9.
   */
  public static int umanoAnchorPoint = 2130772008;
  public static int umanoClipPanel = 2130772007;
  public static int umanoDragView = 2130772005;
  public static int umanoFadeColor = 2130772003;
  public static int umanoFlingVelocity = 2130772004;
  public static int umanoInitialState = 2130772009;
  public static int umanoOverlay = 2130772006;
  public static int umanoPanelHeight = 2130772000;
  public static int umanoParalaxOffset = 2130772002;
  public static int umanoShadowHeight = 2130772001;
  /**
   * The window ids 2130772012 to 2130772018 make up R$styleable.ActionBarWindow.
   * windowFixedWidthMajor (2130772015) sits at slot 3, ahead of windowFixedHeightMinor at slot 4,
   * because slots follow ids rather than names.
   */
  public static int windowActionBar = 2130772012;
  public static int windowActionBarOverlay = 2130772013;
  public static int windowFixedHeightMajor = 2130772018;
  public static int windowFixedHeightMinor = 2130772016;
  public static int windowFixedWidthMajor = 2130772015;
  public static int windowFixedWidthMinor = 2130772017;
  public static int windowSplitActionBar = 2130772014;
}
