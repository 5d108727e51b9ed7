/*
 * Holds one integer ID, indicator_colors, as a mutable public static field.
 */
package com.nineoldandroids;

public final class R$array {
    public static int indicator_colors = 2131099648;

    public R$array() {
    }
}
