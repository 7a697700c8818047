package com.quasalor.ugphone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quasalor.ugphone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 1401;
  public static final String VERSION_NAME = "1.4.0.1";
  public static final boolean ENABLE_ANALYTICS = false;
  public static final int CONFIG_VERSION = 2;
  public static final boolean ENABLE_DEBUG_TOOLS = false;
}
