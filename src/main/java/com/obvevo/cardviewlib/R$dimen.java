/*
 * Holds ids of three dimension resources, consecutive from 2131230728 in field order.
 */
package com.obvevo.cardviewlib;

public final class R$dimen {
    public static int cardview_default_radius = 2131230728;
    public static int cardview_elevation = 2131230729;
    public static int cardview_shadow_size = 2131230730;
}
