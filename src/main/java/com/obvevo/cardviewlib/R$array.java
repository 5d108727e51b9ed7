/*
 * Holds the id of the one array resource, indicator_colors.
 */
package com.obvevo.cardviewlib;

public final class R$array {
    public static int indicator_colors = 2131099648;
}
