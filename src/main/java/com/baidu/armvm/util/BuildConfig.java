package com.baidu.armvm.util;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.armvm.util";
  public static final String BUILD_TYPE = "release";
}
