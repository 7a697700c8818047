// Stand-in for the Open Measurement SDK as bundled by the bririvan ad SDK (com.iab.omid.library.domobcn): no verification script runs; Omid, the activation switch.
package com.iab.omid.library.domobcn;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static synchronized void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static synchronized boolean isActive() {
        return active;
    }
}
