// Stand-in for com.newwheelpicker (a repackaged wheel picker): entity.TimeEntity, an hour, minute and second.
package com.newwheelpicker.entity;

public class TimeEntity {
    private final int hour;
    private final int minute;
    private final int second;

    private TimeEntity(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(hour, minute, second);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Seconds since midnight, for comparing times. */
    public int toSeconds() {
        return hour * 3600 + minute * 60 + second;
    }
}
