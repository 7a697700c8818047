/*
 * Contract for reading the run mode code, the debug and log flags, and the SDK version.
 */
package com.bririvan.global.sdk.common.interfaces;

public interface ConfigInterface {
    int getModeCode();

    boolean isDebug();

    boolean isShowLog();

    String getSdkVersion();
}
