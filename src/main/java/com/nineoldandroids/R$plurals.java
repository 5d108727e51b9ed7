/*
 * Holds one plurals resource id, type byte 0x0c, entry 0.
 */
package com.nineoldandroids;

public final class R$plurals {
    public static int alp_42447968_pmsg_connect_x_dots = 0x7f0c0000;
}
