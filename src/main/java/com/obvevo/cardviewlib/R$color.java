/*
 * Holds ids of four color resources, consecutive from 2131165210 in field order.
 */
package com.obvevo.cardviewlib;

public final class R$color {
    public static int cardview_dark_background = 2131165210;
    public static int cardview_light_background = 2131165211;
    public static int cardview_shadow_end_color = 2131165212;
    public static int cardview_shadow_start_color = 2131165213;
}
