/*
 * Holds the consecutive int identifiers 2131623942 to 2131623944 for clamp, mirror and repeat.
 */
package com.makeramen.roundedimageview;

public final class R$id {
  public static int clamp = 2131623942;
  public static int mirror = 2131623943;
  public static int repeat = 2131623944;
}
