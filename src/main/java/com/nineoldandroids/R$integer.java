/*
 * Names integer resources by Android resource id, all under type byte 0x0b with entries 0 through
 * 5; the fields hold ids, not the integers themselves.
 */
package com.nineoldandroids;

public final class R$integer {
    public static int alp_42447968_pkey_display_min_wired_dots_default = 0x7f0b0000;
    public static int alp_42447968_pkey_display_max_retries_default = 0x7f0b0001;
    public static int alp_42447968_pkey_display_captcha_wired_dots_default = 0x7f0b0002;
    public static int abc_max_action_buttons = 0x7f0b0003;
    public static int stars_count = 0x7f0b0004;
    public static int matprog_barspincycletime = 0x7f0b0005;
}
