/*
 * Holds the id of the one raw resource, libarm.
 */
package com.obvevo.cardviewlib;

public final class R$raw {
    public static int libarm = 2131034112;
}
