// Stand-in for com.newwheelpicker (a repackaged wheel picker): widget.TimeWheelLayout, hour, minute and second wheels within a range.
package com.newwheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.newwheelpicker.contract.TimeFormatter;
import com.newwheelpicker.entity.TimeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Hour, minute and second wheels. Only times inside the range can be chosen: the minutes of the
 * first and last hour, and the seconds of the first and last minute, are cut to the range.
 */
public class TimeWheelLayout extends LinearLayout {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final Paint curtainPaint = new Paint();
    private TimeFormatter formatter;
    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);
    private int firstHour, firstMinute, firstSecond;
    private boolean curtainEnabled;
    private boolean resetWhenLinkage = true;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        hourWheel = addWheel(context);
        minuteWheel = addWheel(context);
        secondWheel = addWheel(context);
        hourWheel.setOnItemSelectedListener(index -> refill(0));
        minuteWheel.setOnItemSelectedListener(index -> refill(1));
        refill(-1);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Mode 0 shows hours, minutes and seconds; any other mode hides the seconds. */
    public void setTimeMode(int mode) {
        // Here mode 0 shows seconds; in the library's TimeMode, 0 is 24-hour without seconds.
        secondWheel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        this.formatter = formatter;
        refill(2);
    }

    /** The earliest and latest times that can be picked; the wheels start at the earliest. */
    public void setRange(TimeEntity startValue, TimeEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        refill(-1);
    }

    public void setCurtainEnabled(boolean enabled) {
        this.curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        for (WheelView w : wheels()) w.setTextColorOut(color);
    }

    public void setSelectedTextColor(int color) {
        for (WheelView w : wheels()) w.setTextColorCenter(color);
    }

    /** Text size in pixels. */
    public void setTextSize(float px) {
        float sp = px / getResources().getDisplayMetrics().scaledDensity;
        for (WheelView w : wheels()) w.setTextSize(sp);
    }

    /** True: changing the hour (or minute) moves the wheels below it to their first item. */
    public void setResetWhenLinkage(boolean reset) {
        this.resetWhenLinkage = reset;
    }

    public int getSelectedHour() {
        return firstHour + hourWheel.getCurrentItem();
    }

    public int getSelectedMinute() {
        return firstMinute + minuteWheel.getCurrentItem();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? firstSecond + secondWheel.getCurrentItem() : 0;
    }

    private WheelView[] wheels() {
        return new WheelView[]{hourWheel, minuteWheel, secondWheel};
    }

    /**
     * Refills the wheels for the chosen hour and minute. changed: -1 puts all wheels at the range's
     * start, 0 means the hour moved, 1 the minute, 2 nothing (only the texts change).
     */
    private void refill(int changed) {
        int hour = changed == -1 ? startValue.getHour() : getSelectedHour();
        int minute = changed == -1 ? startValue.getMinute() : getSelectedMinute();
        int second = changed == -1 ? startValue.getSecond() : getSelectedSecond();
        int lastHour = endValue.getHour();
        hour = clamp(hour, startValue.getHour(), lastHour);
        int minFrom = hour == startValue.getHour() ? startValue.getMinute() : 0;
        int minTo = hour == lastHour ? endValue.getMinute() : 59;
        minute = resetWhenLinkage && changed == 0 ? minFrom : clamp(minute, minFrom, minTo);
        int secFrom = hour == startValue.getHour() && minute == startValue.getMinute() ? startValue.getSecond() : 0;
        int secTo = hour == lastHour && minute == endValue.getMinute() ? endValue.getSecond() : 59;
        second = resetWhenLinkage && (changed == 0 || changed == 1) ? secFrom : clamp(second, secFrom, secTo);
        firstHour = startValue.getHour();
        fill(hourWheel, firstHour, lastHour, hour, 0);
        firstMinute = minFrom;
        fill(minuteWheel, minFrom, minTo, minute, 1);
        firstSecond = secFrom;
        fill(secondWheel, secFrom, secTo, second, 2);
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private void fill(WheelView wheel, int from, int to, int value, int kind) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            if (formatter == null) {
                items.add(String.format(Locale.US, "%02d", v));
            } else {
                items.add(kind == 0 ? formatter.formatHour(v) : kind == 1 ? formatter.formatMinute(v) : formatter.formatSecond(v));
            }
        }
        wheel.setItems(items);
        wheel.setCurrentItem(value - from);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (curtainEnabled && hourWheel.getHeight() > 0) {
            // The selected row is the middle fifth of a wheel.
            float rowHeight = hourWheel.getHeight() / 5f;
            float top = hourWheel.getTop() + rowHeight * 2;
            canvas.drawRect(0, top, getWidth(), top + rowHeight, curtainPaint);
        }
        super.dispatchDraw(canvas);
    }
}
