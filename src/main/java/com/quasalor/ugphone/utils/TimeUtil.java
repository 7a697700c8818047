/*
 * Exposes a singleton whose isSameDay checks whether a timestamp in milliseconds falls on the
 * current calendar day in the device's default time zone.
 */
package com.quasalor.ugphone.utils;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public final class TimeUtil {
    @NotNull
    public static final TimeUtil INSTANCE = new TimeUtil();

    private TimeUtil() {
    }

    /**
     * 判断时间戳是否与今天是同一天
     */

    public final boolean isSameDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(timestamp);
        int timestampYear = calendar.get(Calendar.YEAR);
        int timestampDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // The year must match too, because a DAY_OF_YEAR value such as 1 repeats every year.
        return currentYear == timestampYear && currentDayOfYear == timestampDayOfYear;
    }
}
