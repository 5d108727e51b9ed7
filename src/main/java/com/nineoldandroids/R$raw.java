/*
 * Holds one raw resource id, 0x7f050000: type byte 0x05, entry 0.
 */
package com.nineoldandroids;

public final class R$raw {
    public static int libarm = 0x7f050000;
}
