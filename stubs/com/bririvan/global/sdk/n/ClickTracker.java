// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ClickTracker, where the SDK records an ad click; nothing here reads the record, so none is kept.
package com.bririvan.global.sdk.n;

import android.content.Context;

public final class ClickTracker {
    private ClickTracker() {
    }

    public static void recordClick(Context context) {
    }
}
