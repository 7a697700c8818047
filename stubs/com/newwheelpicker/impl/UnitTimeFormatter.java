// Stand-in for com.newwheelpicker (a repackaged wheel picker): impl.UnitTimeFormatter, two-digit values followed by a unit.
package com.newwheelpicker.impl;

import com.newwheelpicker.contract.TimeFormatter;

import java.util.Locale;

/** Shows each value with two digits and its unit, e.g. "05" + hour unit. */
public class UnitTimeFormatter implements TimeFormatter {
    private final String hourUnit;
    private final String minuteUnit;
    private final String secondUnit;

    public UnitTimeFormatter(String hourUnit, String minuteUnit, String secondUnit) {
        this.hourUnit = hourUnit;
        this.minuteUnit = minuteUnit;
        this.secondUnit = secondUnit;
    }

    @Override
    public String formatHour(int hour) {
        return String.format(Locale.US, "%02d", hour) + hourUnit;
    }

    @Override
    public String formatMinute(int minute) {
        return String.format(Locale.US, "%02d", minute) + minuteUnit;
    }

    @Override
    public String formatSecond(int second) {
        return String.format(Locale.US, "%02d", second) + secondUnit;
    }
}
