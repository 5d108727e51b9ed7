/*
 * Holds the imageview layout id as a static, non-final int.
 */
package com.gitonway.lee.niftynotification.lib;

public final class R$layout {
    public static int imageview = 2130903094;
}
