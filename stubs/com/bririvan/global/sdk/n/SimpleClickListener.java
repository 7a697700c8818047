// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: SimpleClickListener, a click listener that drops repeated taps within CLICK_INTERVAL_MS.
package com.bririvan.global.sdk.n;

import android.os.SystemClock;
import android.view.View;

public abstract class SimpleClickListener implements View.OnClickListener {
    public static final long CLICK_INTERVAL_MS = 500;

    private long lastClick = -CLICK_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < CLICK_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
