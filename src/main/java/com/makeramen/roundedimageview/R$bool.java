/*
 * Holds int identifiers for boolean resources, eight non-final static fields whose values cover
 * 2131361792 through 2131361799 with none repeated.
 */
package com.makeramen.roundedimageview;

public final class R$bool {
  /**
   * Declaration order is not value order: this field is 2131361794, while the last-declared field
   * holds 2131361792.
   */
  public static int abc_action_bar_embed_tabs_pre_jb = 2131361794;
  public static int abc_action_bar_expanded_action_views_exclusive = 2131361795;
  public static int abc_config_actionMenuItemAllCaps = 2131361799;
  public static int abc_config_allowActionMenuItemTextWithIcon = 2131361798;
  public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361797;
  public static int abc_split_action_bar_is_narrow = 2131361796;
  public static int alp_42447968_pkey_display_stealth_mode_default = 2131361793;
  public static int alp_42447968_pkey_sys_auto_save_pattern_default = 2131361792;
}
