package com.quasalor.ugphone.pay;

import java.util.Calendar;
import java.util.Date;

/**
 * Small helpers for the billing code: empty-string test and the time window in which stored
 * purchases are sent again for confirmation.
 */
public class ApiUtil {

    /** How many days back a store purchase is still sent again for confirmation. */
    public static final int CONFIRM_RANGE_DAYS = 3;

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " is empty.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Start of the re-confirmation window that ends at {@code end}.
     */
    public static Date getRangeStart(Date end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        // Subtracts calendar days in the default time zone; an end at 12:00 on the 10th gives
        // 12:00 on the 7th.
        calendar.add(Calendar.DAY_OF_YEAR, -CONFIRM_RANGE_DAYS);
        return calendar.getTime();
    }

    /**
     * Whether {@code date} lies between {@code begin} and {@code end}, both ends included.
     */
    public static boolean isBetween(Date date, Date begin, Date end) {
        // A null date is outside the window instead of throwing.
        if (date == null || begin == null || end == null) {
            return false;
        }
        return !date.before(begin) && !date.after(end);
    }
}
