/*
 * Holds the id of the one plurals resource, alp_42447968_pmsg_connect_x_dots, in the form that
 * quantity-string lookups take.
 */
package com.baoyz.swipemenulistview;

public final class R$plurals {
  public static int alp_42447968_pmsg_connect_x_dots = 2131492864;
}
