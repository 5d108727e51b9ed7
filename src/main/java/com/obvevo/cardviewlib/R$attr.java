/*
 * Holds ids of two attributes; R$styleable.CardView lists these same values.
 */
package com.obvevo.cardviewlib;

public final class R$attr {
    public static int cardBackgroundColor = 2130772010;
    public static int cardCornerRadius = 2130772011;
}
