/*
 * Holds ids of three style resources, consecutive from 2131558421.
 */
package com.obvevo.cardviewlib;

public final class R$style {
    public static int CardView = 2131558421;
    public static int CardView_Dark = 2131558422;
    public static int CardView_Light = 2131558423;
}
