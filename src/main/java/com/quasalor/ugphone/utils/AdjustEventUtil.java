/*
 * Holds one instance handed out by getInstance and forwards each non-empty token to Adjust as a
 * new event.
 */
package com.quasalor.ugphone.utils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/** Reports app events to Adjust by their event token. */
public final class AdjustEventUtil {

    private static final AdjustEventUtil INSTANCE = new AdjustEventUtil();

    private AdjustEventUtil() {
    }

    public static AdjustEventUtil getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventToken) {
        // Null and empty tokens are dropped before reaching Adjust.
        if (eventToken == null || eventToken.isEmpty()) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }
}
