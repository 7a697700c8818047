package com.baidu.armvm.statistical;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.armvm.statistical";
  public static final String BUILD_TYPE = "release";
}
