/*
 * Maps boolean resource names to int ids for Android Resources lookups. The ids are not assigned
 * in name order: the two alp_42447968_pkey entries hold the lowest values, 2131361792 and
 * 2131361793.
 */
package com.baoyz.swipemenulistview;

public final class R$bool {
  public static int abc_action_bar_embed_tabs_pre_jb = 2131361794;
  public static int abc_action_bar_expanded_action_views_exclusive = 2131361795;
  public static int abc_config_actionMenuItemAllCaps = 2131361799;
  public static int abc_config_allowActionMenuItemTextWithIcon = 2131361798;
  public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361797;
  public static int abc_split_action_bar_is_narrow = 2131361796;
  public static int alp_42447968_pkey_display_stealth_mode_default = 2131361793;
  public static int alp_42447968_pkey_sys_auto_save_pattern_default = 2131361792;
}
