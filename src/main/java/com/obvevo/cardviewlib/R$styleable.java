/*
 * Maps positions in the CardView array to R$attr ids: index 0 is cardBackgroundColor, 1 is
 * cardCornerRadius.
 */
package com.obvevo.cardviewlib;

public final class R$styleable {
    public static final int[] CardView = {2130772010, 2130772011};
    public static int CardView_cardBackgroundColor = 0;
    public static int CardView_cardCornerRadius = 1;
}
