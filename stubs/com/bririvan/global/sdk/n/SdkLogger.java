// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: SdkLogger, its internal log (debug lines only in debug mode).
package com.bririvan.global.sdk.n;

import android.util.Log;

import com.bririvan.global.sdk.common.core.PlatformSdk;

public final class SdkLogger {
    public static final String TAG = "DMAdSdk";

    private SdkLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        if (PlatformSdk.getPrefs().isDebug()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(String message) {
        debug(message);
    }
}
