// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ClickTracker, remembers the ad clicks of this process (count and time of the last).
package com.bririvan.global.sdk.n;

import android.content.Context;

public final class ClickTracker {
    private static int clicks;
    private static long lastClickTime;

    private ClickTracker() {
    }

    public static synchronized void recordClick(Context context) {
        clicks++;
        lastClickTime = System.currentTimeMillis();
    }

    public static synchronized int getClicks() {
        return clicks;
    }

    public static synchronized long getLastClickTime() {
        return lastClickTime;
    }
}
