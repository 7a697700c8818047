/*
 * Funnels every SWLog call into print, which fills in a null tag or message, writes the line to
 * logcat, and also hands it to nativeLog while the native switch is on. The *Type methods and
 * d(int, String) put the type id in front through typed. l splits long text into pieces before
 * printing. The first UnsatisfiedLinkError from nativeLog turns the native switch off, so later
 * lines reach logcat only until setNativeEnabled(true) is called again.
 */
package com.baidu.armvm.log;

import android.util.Log;

/**
 * The SDK's log. Every line goes to logcat. Once the engine library is loaded (setNativeEnabled),
 * lines are also handed to the engine, which writes them into its own log file next to the
 * engine's lines (see SWRuntime.init for the folder).
 */
public class SWLog implements ILogTypes {

    public static final String DEFAULT_TAG = "SWPlaySdk";

    /**
     * These values equal android.util.Log's VERBOSE to ERROR priorities, so print hands them to
     * Log.println unchanged.
     */
    private static final int LEVEL_VERBOSE = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_INFO = 4;
    private static final int LEVEL_WARN = 5;
    private static final int LEVEL_ERROR = 6;

    /**
     * Volatile, so a change made on one thread is seen by every logging thread; print also clears
     * it on its own after a failed native call.
     */
    private static volatile boolean sNativeEnabled = false;

    public static void setNativeEnabled(boolean enabled) {
        sNativeEnabled = enabled;
    }

    public static boolean isNativeEnabled() {
        return sNativeEnabled;
    }

    private static void print(int level, String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        if (msg == null) {
            msg = "null";
        }
        // Logcat is written before the native call, so the line is kept even when that call
        // throws.
        Log.println(level, tag, msg);
        if (sNativeEnabled) {
            try {
                nativeLog(level, tag, msg);
            } catch (UnsatisfiedLinkError e) {
                // The engine library was unloaded or never had the log entry: logcat only.
                sNativeEnabled = false;
            }
        }
    }

    /**
     * For example, type 12 and message "sent" give "[12] sent".
     */
    private static String typed(int type, String msg) {
        return "[" + type + "] " + msg;
    }

    public static void i(String tag, String msg) {
        print(LEVEL_INFO, tag, msg);
    }

    public static void i(String tag, Throwable e) {
        print(LEVEL_INFO, tag, Log.getStackTraceString(e));
    }

    public static void d(String tag, String msg) {
        print(LEVEL_DEBUG, tag, msg);
    }

    public static void d(int type, String msg) {
        print(LEVEL_DEBUG, DEFAULT_TAG, typed(type, msg));
    }

    public static void e(String msg) {
        print(LEVEL_ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        print(LEVEL_ERROR, tag, msg);
    }

    /**
     * Long text, such as upload bodies: logcat cuts a line at about 4000 characters, so the text is
     * printed in pieces.
     */
    public static void l(int type, String msg) {
        String text = typed(type, String.valueOf(msg));
        // Example: a 7000-character text prints as three debug lines covering 0 to 3000, 3000 to
        // 6000 and 6000 to 7000; only the first carries the type prefix. A null message becomes
        // "null", and since the prefix is never empty, at least one line is always printed.
        final int piece = 3000;
        for (int start = 0; start < text.length(); start += piece) {
            print(LEVEL_DEBUG, DEFAULT_TAG, text.substring(start, Math.min(text.length(), start + piece)));
        }
    }

    public static void debug(String tag, String msg) {
        print(LEVEL_DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(LEVEL_INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(LEVEL_WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(LEVEL_ERROR, tag, msg);
    }

    public static void debugType(int type, String msg) {
        print(LEVEL_DEBUG, DEFAULT_TAG, typed(type, msg));
    }

    public static void infoType(int type, String msg) {
        print(LEVEL_INFO, DEFAULT_TAG, typed(type, msg));
    }

    public static void errorType(int type, String msg) {
        print(LEVEL_ERROR, DEFAULT_TAG, typed(type, msg));
    }

    public static void verboseType(int type, String msg) {
        print(LEVEL_VERBOSE, DEFAULT_TAG, typed(type, msg));
    }

    public static void debugDefaultTag(String msg) {
        print(LEVEL_DEBUG, DEFAULT_TAG, msg);
    }

    public static void infoDefaultTag(String msg) {
        print(LEVEL_INFO, DEFAULT_TAG, msg);
    }

    public static void errorDefaultTag(String msg) {
        print(LEVEL_ERROR, DEFAULT_TAG, msg);
    }

    public static void logException(String where, Throwable e) {
        print(LEVEL_ERROR, DEFAULT_TAG, where + ": " + Log.getStackTraceString(e));
    }

    /**
     * Calling this before the engine library is loaded throws UnsatisfiedLinkError, which print
     * catches.
     */
    private static native void nativeLog(int level, String tag, String msg);
}
