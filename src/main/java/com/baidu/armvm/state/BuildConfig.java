package com.baidu.armvm.state;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.armvm.state";
  public static final String BUILD_TYPE = "release";
}
