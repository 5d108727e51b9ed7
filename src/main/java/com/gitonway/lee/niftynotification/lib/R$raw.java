/*
 * Holds one raw resource id, libarm, as a static, non-final int.
 */
package com.gitonway.lee.niftynotification.lib;

public final class R$raw {
    public static int libarm = 2131034112;
}
