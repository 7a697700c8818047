// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.TimePickerView): date/time wheels shown in a decor view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Six wheels (year, month, day, hour, minute, second) in the builder's layout; the shown columns
 * come from the builder's type. Days follow the chosen year and month, and year, month and day
 * keep within the builder's range. {@link #returnData()} hands the picked date to the listener.
 */
public class TimePickerView {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final View rootView;
    private final ViewGroup decorView;
    private final WheelView[] wheels = new WheelView[6];
    /** Value of each wheel's first item (months counted from 0 as Calendar does). */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;
    private OnDismissListener onDismissListener;
    private boolean showing;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = copyOrDefault(options.startDate, 1900);
        end = copyOrDefault(options.endDate, 2100);
        if (options.layoutRes == 0) {
            // Without a layout this stub throws, while the library falls back to its own time
            // layout with confirm and cancel buttons.
            throw new IllegalStateException("TimePickerBuilder.setLayoutRes was not called");
        }
        rootView = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
        rootView.setBackgroundColor(options.bgColor);
        rootView.setClickable(true);
        if (options.customListener != null) {
            options.customListener.customLayout(rootView);
        }
        // With no decor view set, this stub uses the activity's content view, where the library
        // uses the activity window's decor view. A context with no activity behind it gives null
        // here, and show then adds nothing.
        decorView = options.decorView != null ? options.decorView : contentOf(context);
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            WheelView wheel = id == 0 ? null : rootView.findViewById(id);
            wheels[i] = wheel;
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.contentTextSize);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setLabel(options.labels[i]);
            if (options.dividerColor != null) wheel.setDividerColor(options.dividerColor);
            if (options.textColorCenter != null) wheel.setTextColorCenter(options.textColorCenter);
            if (options.textColorOut != null) wheel.setTextColorOut(options.textColorOut);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onColumnChanged(column));
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        setTime(date);
    }

    private static Calendar copyOrDefault(Calendar c, int year) {
        if (c != null) {
            return (Calendar) c.clone();
        }
        Calendar d = Calendar.getInstance();
        d.set(year, year == 1900 ? Calendar.JANUARY : Calendar.DECEMBER, year == 1900 ? 1 : 31);
        return d;
    }

    private static ViewGroup contentOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).findViewById(android.R.id.content);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Puts the wheels at this date. */
    private void setTime(Calendar date) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        fillWheels(values);
    }

    private void fillWheels(int[] values) {
        int year = values[0];
        int month = values[1];
        int firstMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
        int lastMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month, 1);
        int firstDay = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)
                ? end.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year, "%d", 0);
        fill(1, firstMonth, lastMonth, month, "%d", 1);
        fill(2, firstDay, lastDay, values[2], "%d", 0);
        fill(3, 0, 23, values[3], "%02d", 0);
        fill(4, 0, 59, values[4], "%02d", 0);
        fill(5, 0, 59, values[5], "%02d", 0);
    }

    /** Fills one wheel with first..last (shown plus shift) and selects value, kept in range. */
    private void fill(int column, int first, int last, int value, String format, int shift) {
        firstValue[column] = first;
        WheelView wheel = wheels[column];
        if (wheel == null) {
            pending[column] = Math.max(first, Math.min(last, value));
            return;
        }
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            items.add(String.format(Locale.US, format, v + shift));
        }
        wheel.setItems(items);
        wheel.setCurrentItem(Math.max(first, Math.min(last, value)) - first);
    }

    /** Values of columns that have no wheel in the layout. */
    private final int[] pending = new int[6];

    private int valueOf(int column) {
        WheelView wheel = wheels[column];
        return wheel == null ? pending[column] : firstValue[column] + wheel.getCurrentItem();
    }

    private void onColumnChanged(int column) {
        if (column <= 1) {
            int[] values = new int[6];
            for (int i = 0; i < 6; i++) {
                values[i] = valueOf(i);
            }
            fillWheels(values);
        }
    }

    /** The date the wheels show now. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(valueOf(0), valueOf(1), 1, valueOf(3), valueOf(4), valueOf(5));
        c.set(Calendar.DAY_OF_MONTH, Math.min(valueOf(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Hands the date the wheels show to the select listener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected().getTime(), null);
        }
    }

    /** Adds the picker to its decor view. */
    public void show(boolean withAnim) {
        // withAnim is ignored and the picker appears at once, whereas the library plays its in
        // animation when it is true.
        if (showing || decorView == null) {
            return;
        }
        ViewGroup.LayoutParams params;
        if (decorView instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, options.gravity);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        decorView.addView(rootView, params);
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Takes the picker out of its decor view and tells the dismiss listener. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Removal is immediate here; the library first plays its out animation and removes the
        // view when that ends.
        decorView.removeView(rootView);
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }
}
