/*
 * Holds one SSID string in a static field. The singleton's getter and setter read and write that
 * field, so all callers share one value, which starts as "" and may be set to null.
 */
package com.quasalor.ugphone.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiSsidObject {
    @NotNull
    public static final WifiSsidObject INSTANCE = new WifiSsidObject();
    @Nullable
    public static String ssid = "";

    private WifiSsidObject() { }

    /**
     * 获取ssid名字
     */
    @Nullable
    public final String getSsid() {
        return ssid;
    }
    /**
     * 设置ssid
     */
    public final void setSsid(@Nullable String ssid) {
        WifiSsidObject.ssid = ssid;
    }
}
