/*
 * Wraps android.util.Log behind one static enabled flag. Each level method checks the flag, drops
 * the call when the tag or message is null or empty, and otherwise forwards to the matching Log
 * level. The two-argument overloads pass a null throwable.
 */
package com.quasalor.ugphone.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    /**
     * Starts false, so nothing is logged until some caller sets it to true; disable() only ever
     * clears it.
     */
    public static boolean enabled;

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(msg)) {
                    // An empty message is dropped even when a throwable is given, so its stack
                    // trace is not logged either.
                    Log.d(tag, msg, throwable);
                }
            }
        }
    }

    public static void disable() {
        enabled = false;
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(msg)) {
                    Log.e(tag,msg, throwable);
                }
            }
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(msg)) {
                    Log.i(tag,msg, throwable);
                }
            }
        }
    }

    public static void printConsole(String msg) {
        if (enabled) {
            if (!TextUtils.isEmpty(msg)) {
                // Writes to standard output instead of Log and needs no tag, but still requires
                // the flag and a non-empty message.
                System.out.println(msg);
            }
        }
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(msg)) {
                    Log.v(tag,msg, throwable);
                }
            }
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(msg)) {
                    Log.w(tag,msg, throwable);
                }
            }
        }
    }
}
