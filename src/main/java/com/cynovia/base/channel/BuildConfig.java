package com.cynovia.base.channel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.cynovia.base.channel";
  public static final String BUILD_TYPE = "debug";
}
