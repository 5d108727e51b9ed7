package com.mo.tokyoman;

/**
 * These ints are resource ids (type 0x0B, from 0x7F0B0000), not the values themselves; read each
 * value with Resources.getInteger.
 */
public final class R$integer {
  public static final int abc_max_action_buttons = 2131427331;
  public static final int alp_42447968_pkey_display_captcha_wired_dots_default = 2131427330;
  public static final int alp_42447968_pkey_display_max_retries_default = 2131427329;
  public static final int alp_42447968_pkey_display_min_wired_dots_default = 2131427328;
  public static final int matprog_barspincycletime = 2131427333;
  public static final int stars_count = 2131427332;
}
