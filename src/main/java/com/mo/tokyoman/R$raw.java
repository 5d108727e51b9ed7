package com.mo.tokyoman;

/**
 * Raw resource id 0x7F050000; open it with Resources.openRawResource.
 */
public final class R$raw {
  public static final int libarm = 2131034112;
}
