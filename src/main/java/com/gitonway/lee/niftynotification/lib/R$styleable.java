/*
 * Holds attribute tables for views. Each int[] lists attribute resource ids, and each int field
 * named Array_attr gives the position of one of those ids within its own array, counted from 0. A
 * value read with such a field is only correct if it was looked up through the matching array. The
 * same id can sit at different positions in different arrays, so index fields from one array can't
 * be used on another.
 */
package com.gitonway.lee.niftynotification.lib;

public final class R$styleable
{
  /**
   * Nineteen consecutive ids, 2130772049 through 2130772067, so each ActionBar index is its id
   * minus the first id: ActionBar_title = 0 selects 2130772049 and ActionBar_itemPadding = 18
   * selects the last one.
   */
  public static final int[] ActionBar = { 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067 };
  /**
   * Index fields are listed by name, not by position: ActionBar_background comes first here but
   * points to slot 10, which holds id 2130772059.
   */
  public static int ActionBar_background = 10;
  public static int ActionBar_backgroundSplit = 12;
  public static int ActionBar_backgroundStacked = 11;
  public static int ActionBar_customNavigationLayout = 13;
  public static int ActionBar_displayOptions = 3;
  public static int ActionBar_divider = 9;
  public static int ActionBar_height = 1;
  public static int ActionBar_homeLayout = 14;
  public static int ActionBar_icon = 7;
  public static int ActionBar_indeterminateProgressStyle = 16;
  public static int ActionBar_itemPadding = 18;
  public static int ActionBar_logo = 8;
  public static int ActionBar_navigationMode = 2;
  public static int ActionBar_progressBarPadding = 17;
  public static int ActionBar_progressBarStyle = 15;
  public static int ActionBar_subtitle = 4;
  public static int ActionBar_subtitleTextStyle = 6;
  public static int ActionBar_title = 0;
  public static int ActionBar_titleTextStyle = 5;
  /**
   * A one-entry array, so its only index field is 0.
   */
  public static final int[] ActionBarLayout = { 16842931 };
  public static int ActionBarLayout_android_layout_gravity = 0;
  /**
   * Seven consecutive ids, 2130772012 through 2130772018, in index order 0 to 6:
   * ActionBarWindow_windowFixedHeightMajor = 6 selects 2130772018.
   */
  public static final int[] ActionBarWindow = { 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018 };
  public static int ActionBarWindow_windowActionBar = 0;
  public static int ActionBarWindow_windowActionBarOverlay = 1;
  public static int ActionBarWindow_windowFixedHeightMajor = 6;
  public static int ActionBarWindow_windowFixedHeightMinor = 4;
  public static int ActionBarWindow_windowFixedWidthMajor = 3;
  public static int ActionBarWindow_windowFixedWidthMinor = 5;
  public static int ActionBarWindow_windowSplitActionBar = 2;
  /**
   * Single entry, read at index 0 by ActionMenuItemView_android_minWidth.
   */
  public static final int[] ActionMenuItemView = { 16843071 };
  public static int ActionMenuItemView_android_minWidth = 0;
  /**
   * An empty array has no attributes to read and no index fields, so any index used with it would
   * be out of range.
   */
  public static final int[] ActionMenuView = new int[0];
  /**
   * ActionMode reuses ids from ActionBar at new positions: ActionMode_height = 0 and
   * ActionBar_height = 1 both resolve to 2130772050, and ActionMode_background = 3 and
   * ActionBar_background = 10 both resolve to 2130772059.
   */
  public static final int[] ActionMode = { 2130772050, 2130772054, 2130772055, 2130772059, 2130772061 };
  public static int ActionMode_background = 3;
  public static int ActionMode_backgroundSplit = 4;
  public static int ActionMode_height = 0;
  public static int ActionMode_subtitleTextStyle = 2;
  public static int ActionMode_titleTextStyle = 1;
  /**
   * Two ids: ActivityChooserView_initialActivityCount = 0 reads 2130772118 and
   * expandActivityOverflowButtonDrawable = 1 reads 2130772119.
   */
  public static final int[] ActivityChooserView = { 2130772118, 2130772119 };
  public static int ActivityChooserView_expandActivityOverflowButtonDrawable = 1;
  public static int ActivityChooserView_initialActivityCount = 0;
  /**
   * Five consecutive ids, 2130771992 through 2130771996: aspect = 0 reads the first and
   * successColor = 4 reads the last.
   */
  public static final int[] Alp_42447968_LockPatternView = { 2130771992, 2130771993, 2130771994, 2130771995, 2130771996 };
  public static int Alp_42447968_LockPatternView_aspect = 0;
  public static int Alp_42447968_LockPatternView_errorColor = 3;
  public static int Alp_42447968_LockPatternView_pathColor = 1;
  public static int Alp_42447968_LockPatternView_regularColor = 2;
  public static int Alp_42447968_LockPatternView_successColor = 4;
  /**
   * CardView_cardCornerRadius = 1 selects 2130772011, the second of the two ids.
   */
  public static final int[] CardView = { 2130772010, 2130772011 };
  public static int CardView_cardBackgroundColor = 0;
  public static int CardView_cardCornerRadius = 1;
  public static final int[] CompatTextView = { 2130772121 };
  public static int CompatTextView_textAllCaps = 0;
  /**
   * LinearLayoutICS_divider = 0 resolves to 2130772058, the same id that ActionBar_divider = 9
   * reaches in the ActionBar array.
   */
  public static final int[] LinearLayoutICS = { 2130772058, 2130772097, 2130772098 };
  public static int LinearLayoutICS_divider = 0;
  public static int LinearLayoutICS_dividerPadding = 2;
  public static int LinearLayoutICS_showDividers = 1;
  /**
   * Six ids at slots 0 to 5. MenuGroup_android_enabled = 0 selects 16842766, which sits at slot 1
   * in MenuItem, matching MenuItem_android_enabled = 1.
   */
  public static final int[] MenuGroup = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static int MenuGroup_android_checkableBehavior = 5;
  public static int MenuGroup_android_enabled = 0;
  public static int MenuGroup_android_id = 1;
  public static int MenuGroup_android_menuCategory = 3;
  public static int MenuGroup_android_orderInCategory = 4;
  public static int MenuGroup_android_visible = 2;
  /**
   * Seventeen ids: thirteen smaller ids fill slots 0 to 12 and four larger ones fill slots 13 to
   * 16. So MenuItem_showAsAction = 13 selects 2130772089 and MenuItem_actionProviderClass = 16
   * selects 2130772092.
   */
  public static final int[] MenuItem = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772089, 2130772090, 2130772091, 2130772092 };
  public static int MenuItem_actionLayout = 14;
  public static int MenuItem_actionProviderClass = 16;
  public static int MenuItem_actionViewClass = 15;
  public static int MenuItem_android_alphabeticShortcut = 9;
  public static int MenuItem_android_checkable = 11;
  public static int MenuItem_android_checked = 3;
  public static int MenuItem_android_enabled = 1;
  public static int MenuItem_android_icon = 0;
  public static int MenuItem_android_id = 2;
  public static int MenuItem_android_menuCategory = 5;
  public static int MenuItem_android_numericShortcut = 10;
  public static int MenuItem_android_onClick = 12;
  public static int MenuItem_android_orderInCategory = 6;
  public static int MenuItem_android_title = 7;
  public static int MenuItem_android_titleCondensed = 8;
  public static int MenuItem_android_visible = 4;
  public static int MenuItem_showAsAction = 13;
  /**
   * Eight ids at slots 0 to 7: MenuView_android_preserveIconSpacing = 7 selects the last,
   * 16844079.
   */
  public static final int[] MenuView = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16844079 };
  public static int MenuView_android_headerBackground = 4;
  public static int MenuView_android_horizontalDivider = 2;
  public static int MenuView_android_itemBackground = 5;
  public static int MenuView_android_itemIconDisabledAlpha = 6;
  public static int MenuView_android_itemTextAppearance = 1;
  public static int MenuView_android_preserveIconSpacing = 7;
  public static int MenuView_android_verticalDivider = 3;
  public static int MenuView_android_windowAnimationStyle = 0;
  /**
   * Ten consecutive ids, 2130772122 through 2130772131:
   * ProgressWheel_matProg_progressIndeterminate = 0 reads the first and matProg_linearProgress = 9
   * reads the last.
   */
  public static final int[] ProgressWheel = { 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131 };
  public static int ProgressWheel_matProg_barColor = 1;
  public static int ProgressWheel_matProg_barSpinCycleTime = 5;
  public static int ProgressWheel_matProg_barWidth = 8;
  public static int ProgressWheel_matProg_circleRadius = 6;
  public static int ProgressWheel_matProg_fillRadius = 7;
  public static int ProgressWheel_matProg_linearProgress = 9;
  public static int ProgressWheel_matProg_progressIndeterminate = 0;
  public static int ProgressWheel_matProg_rimColor = 2;
  public static int ProgressWheel_matProg_rimWidth = 3;
  public static int ProgressWheel_matProg_spinSpeed = 4;
  /**
   * Five consecutive ids, 2130772132 through 2130772136: Rotate3dAnimation_rollType = 0 reads the
   * first and pivotY = 4 reads the last.
   */
  public static final int[] Rotate3dAnimation = { 2130772132, 2130772133, 2130772134, 2130772135, 2130772136 };
  public static int Rotate3dAnimation_fromDeg = 1;
  public static int Rotate3dAnimation_pivotX = 3;
  public static int Rotate3dAnimation_pivotY = 4;
  public static int Rotate3dAnimation_rollType = 0;
  public static int Rotate3dAnimation_toDeg = 2;
  /**
   * One smaller id at slot 0 is followed by eight consecutive ids at slots 1 to 8. So
   * riv_corner_radius = 1 selects 2130771976 and riv_tile_mode_y = 8 selects 2130771983.
   */
  public static final int[] RoundedImageView = { 16843037, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
  public static int RoundedImageView_android_scaleType = 0;
  public static int RoundedImageView_riv_border_color = 3;
  public static int RoundedImageView_riv_border_width = 2;
  public static int RoundedImageView_riv_corner_radius = 1;
  public static int RoundedImageView_riv_mutate_background = 4;
  public static int RoundedImageView_riv_oval = 5;
  public static int RoundedImageView_riv_tile_mode = 6;
  public static int RoundedImageView_riv_tile_mode_x = 7;
  public static int RoundedImageView_riv_tile_mode_y = 8;
  /**
   * Three smaller ids fill slots 0 to 2 and two larger ones follow: SearchView_iconifiedByDefault
   * = 3 selects 2130772102 and SearchView_queryHint = 4 selects 2130772103.
   */
  public static final int[] SearchView = { 16843039, 16843296, 16843364, 2130772102, 2130772103 };
  public static int SearchView_android_imeOptions = 2;
  public static int SearchView_android_inputType = 1;
  public static int SearchView_android_maxWidth = 0;
  public static int SearchView_iconifiedByDefault = 3;
  public static int SearchView_queryHint = 4;
  /**
   * Ten consecutive ids, 2130772000 through 2130772009: umanoPanelHeight = 0 reads the first and
   * umanoInitialState = 9 reads the last.
   */
  public static final int[] SlidingUpPanelLayout = { 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009 };
  public static int SlidingUpPanelLayout_umanoAnchorPoint = 8;
  public static int SlidingUpPanelLayout_umanoClipPanel = 7;
  public static int SlidingUpPanelLayout_umanoDragView = 5;
  public static int SlidingUpPanelLayout_umanoFadeColor = 3;
  public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;
  public static int SlidingUpPanelLayout_umanoInitialState = 9;
  public static int SlidingUpPanelLayout_umanoOverlay = 6;
  public static int SlidingUpPanelLayout_umanoPanelHeight = 0;
  public static int SlidingUpPanelLayout_umanoParalaxOffset = 2;
  public static int SlidingUpPanelLayout_umanoShadowHeight = 1;
  /**
   * Six smaller ids fill slots 0 to 5 and four larger ones fill slots 6 to 9. So Spinner_prompt =
   * 6 selects 2130772093 and Spinner_disableChildrenWhenDisabled = 9 selects 2130772096.
   */
  public static final int[] Spinner = { 16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772093, 2130772094, 2130772095, 2130772096 };
  public static int Spinner_android_dropDownHorizontalOffset = 4;
  public static int Spinner_android_dropDownSelector = 1;
  public static int Spinner_android_dropDownVerticalOffset = 5;
  public static int Spinner_android_dropDownWidth = 3;
  public static int Spinner_android_gravity = 0;
  public static int Spinner_android_popupBackground = 2;
  public static int Spinner_disableChildrenWhenDisabled = 9;
  public static int Spinner_popupPromptView = 8;
  public static int Spinner_prompt = 6;
  public static int Spinner_spinnerMode = 7;
  /**
   * Eight consecutive ids, 2130771968 through 2130771975: siTextColor = 0 reads the first and
   * siRadiusMin = 7 reads the last.
   */
  public static final int[] SpringIndicator = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
  public static int SpringIndicator_siIndicatorColor = 4;
  public static int SpringIndicator_siIndicatorColors = 5;
  public static int SpringIndicator_siRadiusMax = 6;
  public static int SpringIndicator_siRadiusMin = 7;
  public static int SpringIndicator_siSelectedTextColor = 1;
  public static int SpringIndicator_siTextBg = 2;
  public static int SpringIndicator_siTextColor = 0;
  public static int SpringIndicator_siTextSize = 3;
  /**
   * Six consecutive ids, 2130772083 through 2130772088: Theme_listChoiceBackgroundIndicator = 5
   * selects 2130772088.
   */
  public static final int[] Theme = { 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088 };
  public static int Theme_actionDropDownStyle = 0;
  public static int Theme_dropdownListPreferredItemHeight = 1;
  public static int Theme_listChoiceBackgroundIndicator = 5;
  public static int Theme_panelMenuListTheme = 4;
  public static int Theme_panelMenuListWidth = 3;
  public static int Theme_popupMenuStyle = 2;
  /**
   * One smaller id at slot 0 is followed by two larger ones: View_paddingStart = 1 selects
   * 2130772068 and View_paddingEnd = 2 selects 2130772069.
   */
  public static final int[] View = { 16842970, 2130772068, 2130772069 };
  public static int View_android_focusable = 0;
  public static int View_paddingEnd = 2;
  public static int View_paddingStart = 1;
}
