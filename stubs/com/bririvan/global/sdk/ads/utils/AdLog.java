// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: AdLog, the ad-side log.
package com.bririvan.global.sdk.ads.utils;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "DMAdSdk-Ad";

    private AdLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
