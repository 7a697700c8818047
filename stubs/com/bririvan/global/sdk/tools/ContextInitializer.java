// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ContextInitializer, holds the application context for the SDK.
package com.bririvan.global.sdk.tools;

import android.content.Context;

public final class ContextInitializer {
    private static final ContextInitializer INSTANCE = new ContextInitializer();

    private volatile Context context;

    private ContextInitializer() {
    }

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getContext() {
        return context;
    }
}
