package com.quasalor.ugphone.utils.thread;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class ThreadUtils {

    /**
     * Bound to the main looper once, at class load.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns. From any other thread it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Same as runOnMainThread.
     */
    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
