package com.obvevo.cardviewlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
