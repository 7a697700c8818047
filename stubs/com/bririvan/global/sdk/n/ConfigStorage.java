// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ConfigStorage, the configuration version and its effective time kept on the device.
package com.bririvan.global.sdk.n;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStorage {
    public static final String PREFS = "dm_sdk_config";
    public static final String KEY_VERSION = "config_version";
    public static final String KEY_EFFECTIVE_TIME = "effective_time";

    private ConfigStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String readConfigVersion(Context context) {
        return prefs(context).getString(KEY_VERSION, "");
    }

    public static long readEffectiveTime(Context context) {
        return prefs(context).getLong(KEY_EFFECTIVE_TIME, 0L);
    }
}
