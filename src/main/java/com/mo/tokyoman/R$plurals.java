package com.mo.tokyoman;

/**
 * Quantity-string id; format it with getQuantityString, passing the count.
 */
public final class R$plurals {
  public static final int alp_42447968_pmsg_connect_x_dots = 2131492864;
}
