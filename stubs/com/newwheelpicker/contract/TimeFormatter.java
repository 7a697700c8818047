// Stand-in for com.newwheelpicker (a repackaged wheel picker): contract.TimeFormatter, the text of each time wheel item.
package com.newwheelpicker.contract;

public interface TimeFormatter {
    String formatHour(int hour);

    String formatMinute(int minute);

    String formatSecond(int second);
}
