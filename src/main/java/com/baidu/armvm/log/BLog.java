package com.baidu.armvm.log;

import android.util.Log;

/**
 * Debug log that prints only while enabled. preLoad turns it on or off with its "debug" parameter;
 * it starts off.
 */
public class BLog {

    /**
     * Volatile because it is set from one thread and read from whichever thread logs.
     */
    private static volatile boolean sEnabled = false;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void debug(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        // Short name for debug; same rule.
        debug(tag, msg);
    }
}
