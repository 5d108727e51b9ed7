/*
 * Holds integer resource ids as static, non-final fields read at run time; each field is an id to
 * resolve through Resources.getInteger, not the integer itself.
 */
package com.gitonway.lee.niftynotification.lib;

public final class R$integer {
    public static int abc_max_action_buttons = 2131427331;
    public static int alp_42447968_pkey_display_captcha_wired_dots_default = 2131427330;
    public static int alp_42447968_pkey_display_max_retries_default = 2131427329;
    public static int alp_42447968_pkey_display_min_wired_dots_default = 2131427328;
    public static int matprog_barspincycletime = 2131427333;
    public static int stars_count = 2131427332;
}
