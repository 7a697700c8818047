/*
 * Forwards debug and info messages to one IBaseLog installed by setLogger, dropping them until a
 * logger is set.
 */
package com.nortetec.base.log;

public final class HandlerBaseLog {

    private static IBaseLog sLogger;

    public static void debug(int type, String content) {
        if (sLogger == null) {
            return;
        }

        sLogger.d(type, content);
    }

    public static void info(int type, String content) {
        if (sLogger == null) {
            return;
        }

        sLogger.i(type, content);
    }

    public static void setLogger(IBaseLog logger) {
        sLogger = logger;
    }

}
