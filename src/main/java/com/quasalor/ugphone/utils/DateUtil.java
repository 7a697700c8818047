package com.quasalor.ugphone.utils;

import com.quasalor.ugphone.ui.bean.TtlBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text. Durations (ttl, remaining time; milliseconds) use the units of
 * {@link DownDateUtils}: two-digit days, hours and minutes ("01d 02h 05min"). Points in time
 * (epoch milliseconds) are formatted with a pattern in the device's time zone.
 */
public final class DateUtil {

    /** Hours of the day (local time) when ads are held back for users under the CCPA setting: 00:00 to 06:00. */
    private static final int RESTRICTED_START_HOUR = 0;
    private static final int RESTRICTED_END_HOUR = 6;

    private DateUtil() {
    }

    /**
     * Only values under 10 get a leading zero; larger ones print as they are, so 123 gives "123".
     */
    private static String pad(long v) {
        return v >= 10 ? String.valueOf(v) : "0" + v;
    }

    /**
     * Days, hours and minutes that are not zero ("01d 05min"); under a minute, the seconds ("45s").
     * A null or negative duration counts as 0.
     */
    public static String formatTime(Long millis) {
        // Seconds are dropped once a larger unit shows: 90 061 000 ms is 1 d 1 h 1 min 1 s and
        // gives "01d 01h 01min".
        long seconds = millis == null ? 0 : Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(pad(days)).append("d ");
        if (hours > 0) sb.append(pad(hours)).append("h ");
        if (minutes > 0) sb.append(pad(minutes)).append("min ");
        if (sb.length() == 0) {
            // The seconds are not padded: 5 s gives "5s".
            sb.append(seconds % 60).append("s");
        }
        // Drops the space after the last unit.
        return sb.toString().trim();
    }

    public static String formatDuration(Long millis) {
        return formatTime(millis);
    }

    public static String formatRemainingTime(Long millis) {
        return formatTime(millis);
    }

    public static String formatTtl(Long millis) {
        return formatTime(millis);
    }

    /** Days and hours that are not zero, and always the minutes: "01d 00min" has no hours, 30 s gives "00min". */
    public static String formatDurationDhm(Long millis) {
        long seconds = millis == null ? 0 : Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(pad(days)).append("d ");
        if (hours > 0) sb.append(pad(hours)).append("h ");
        // The minutes always show, so a duration of 0 gives "00min".
        sb.append(pad(minutes)).append("min");
        return sb.toString();
    }

    /** HH:mm:ss of the whole time left (hours are not cut at a day): 3 723 000 ms gives "01:02:03". */
    public static String formatCountdown(Long millis) {
        long seconds = millis == null ? 0 : Math.max(0, millis) / 1000;
        // Hours keep growing past two digits: 100 h gives "100:00:00".
        return pad(seconds / 3600) + ":" + pad(seconds / 60 % 60) + ":" + pad(seconds % 60);
    }

    /**
     * The hours, minutes and seconds of a duration as two-digit text, as a countdown shows them:
     * hours and minutes are "" when zero, seconds always show.
     */
    public static TtlBean splitMillis(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // Hours wrap at a day, and days are not kept: 25 h shows as "01".
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        TtlBean bean = new TtlBean();
        bean.setHour(hours > 0 ? pad(hours) : "");
        bean.setMin(minutes > 0 ? pad(minutes) : "");
        bean.setS(pad(seconds % 60));
        return bean;
    }

    /** A point in time (epoch milliseconds) in the device's time zone, e.g. pattern "HH:mm". */
    public static String formatTime(long timeMillis, String pattern) {
        // The formatter is made fresh on each call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatMillis(long timeMillis, String pattern) {
        return formatTime(timeMillis, pattern);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return formatTime(timeMillis, pattern);
    }

    /** Like {@link #formatDate(long, String)} for a time given as text; text that is not a number gives null. */
    public static String formatDate(String timeMillis, String pattern) {
        if (timeMillis == null) {
            return null;
        }
        try {
            return formatTime(Long.parseLong(timeMillis.trim()), pattern);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True during the nightly hours (local time) in which ads are held back. */
    public static boolean isInRestrictedPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The end hour is excluded: 05:59 is restricted and 06:00 is not.
        return hour >= RESTRICTED_START_HOUR && hour < RESTRICTED_END_HOUR;
    }
}
