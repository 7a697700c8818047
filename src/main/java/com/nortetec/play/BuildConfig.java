package com.nortetec.play;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nortetec.play";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tcpWebrtc";
  public static final String VERSION_NAME = "2.33.0";
  public static final String VERSION_CODE = "91";
  public static final String UP_LOG_URL = "https://collector.example/collect/collect.html";
  public static final boolean USE_WEBRTC = true;
}
