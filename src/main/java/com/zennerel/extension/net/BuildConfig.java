package com.zennerel.extension.net;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.zennerel.extension.net";
  public static final String BUILD_TYPE = "debug";
}
