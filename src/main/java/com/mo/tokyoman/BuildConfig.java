package com.mo.tokyoman;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
