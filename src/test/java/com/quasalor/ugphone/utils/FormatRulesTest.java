package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quasalor.ugphone.ui.bean.TtlBean;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** The text rules that lists, cards and the cashier show times and prices with. */
public class FormatRulesTest {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    @Test
    public void durationsShowTheirNonZeroUnits() {
        // With days shown, seconds are dropped; zero hours are left out; under a minute only
        // seconds show.
        assertEquals("01d 02h 05min", DateUtil.formatTime(DAY + 2 * HOUR + 5 * MINUTE + 30 * SECOND));
        assertEquals("03d 10min", DateUtil.formatTime(3 * DAY + 10 * MINUTE));
        assertEquals("45s", DateUtil.formatTime(45 * SECOND));
        // Both null and a negative duration give "0s".
        assertEquals("0s", DateUtil.formatTime(null));
        assertEquals("0s", DateUtil.formatTime(-5 * MINUTE));
        // formatDurationDhm keeps zero minutes: 1 d 30 s gives "01d 00min".
        assertEquals("01d 00min", DateUtil.formatDurationDhm(DAY + 30 * SECOND));
        // Countdown hours do not wrap at 24.
        assertEquals("26:00:07", DateUtil.formatCountdown(26 * HOUR + 7 * SECOND));
        assertEquals("00:00:00", DateUtil.formatCountdown(null));
    }

    @Test
    public void countdownSplitLeavesZeroHoursAndMinutesEmpty() {
        TtlBean full = DateUtil.splitMillis(3 * HOUR + 4 * MINUTE + 5 * SECOND);
        assertEquals("03", full.getHour());
        assertEquals("04", full.getMin());
        assertEquals("05", full.getS());
        TtlBean seconds = DateUtil.splitMillis(9 * SECOND);
        // Zero hours and minutes give empty strings, not "00".
        assertEquals("", seconds.getHour());
        assertEquals("", seconds.getMin());
        assertEquals("09", seconds.getS());
    }

    @Test
    public void pointsInTimeUseTheDeviceZone() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is global to the JVM, so it is put back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            Calendar picked = Calendar.getInstance();
            // clear() drops the current seconds and milliseconds, so the time is exactly 07:45.
            picked.clear();
            picked.set(2023, Calendar.JANUARY, 2, 7, 45);
            long millis = picked.getTimeInMillis();
            assertEquals("07", DateUtil.formatTime(millis, "HH"));
            assertEquals("45", DateUtil.formatMillis(millis, "mm"));
            assertEquals("07:45", DateUtil.formatDate(String.valueOf(millis), "HH:mm"));
            // Text that is not a number of milliseconds gives null.
            assertNull(DateUtil.formatDate("soon", "HH"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void pricesShowTheCurrencyAndItsDecimals() {
        assertEquals("$9.90", PriceTextUtil.formatPriceDouble(9.9));
        assertEquals("$0.10", PriceTextUtil.formatPriceFloat(0.1f));
        // 12.345 rounds up to 12.35; text that is no number gives $0.00.
        assertEquals("$12.35", PriceTextUtil.formatPriceText("12.345"));
        assertEquals("$0.00", PriceTextUtil.formatPriceText("free"));
        // The currency code matches in any case; JPY has no decimals, so 299.6 shows ¥300; an
        // unknown code falls back to dollars.
        assertEquals("€5.50", PriceTextUtil.formatPriceWithCurrency(5.5f, "eur"));
        assertEquals("¥300", PriceTextUtil.formatPriceWithCurrency(299.6f, "JPY"));
        assertEquals("$1.00", PriceTextUtil.formatPriceWithCurrency(1f, "??"));
    }
}
