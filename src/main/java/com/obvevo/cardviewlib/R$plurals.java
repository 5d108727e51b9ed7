/*
 * Holds the id of the one plurals resource in this class.
 */
package com.obvevo.cardviewlib;

public final class R$plurals {
    public static int alp_42447968_pmsg_connect_x_dots = 2131492864;
}
