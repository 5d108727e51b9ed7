/*
 * Holds one plurals resource id as a static, non-final int.
 */
package com.gitonway.lee.niftynotification.lib;

public final class R$plurals {
    public static int alp_42447968_pmsg_connect_x_dots = 2131492864;
}
