/*
 * Reads the screen orientation from the given context's current resource configuration; the
 * context must not be null.
 */
package com.quasalor.ugphone.utils;

import android.content.Context;

/** Screen facts. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
