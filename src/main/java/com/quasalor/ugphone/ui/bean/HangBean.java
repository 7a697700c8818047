/*
 * Describes one time option with its amount, unit and label. The amount is converted to
 * milliseconds when the unit matches the localized minute or hour string. The five-argument
 * constructor also sets isClick by comparing that duration with a total millisecond budget, or
 * sets it to true outright for the custom-time label.
 */
package com.quasalor.ugphone.ui.bean;

import android.content.Context;
import android.text.TextUtils;

import com.quasalor.ugphone.R;

public class HangBean {
    public Long period_time;
    public String unit;
    public Long period_time_ms;
    private Long all_time_ms;
    public boolean isClick = false;//是否可点击
    public String period_time_str;

    /**
     * @param period_time 时间(number类型)
     * @param unit        单位
     */
    public HangBean(Context context, Long period_time, String unit, String period_time_str) {
        this.period_time = period_time;
        this.unit = unit;
        this.period_time_str = period_time_str;
        // Units are matched against localized resource text, so a null context or any other unit
        // leaves period_time_ms at 0. For example, 30 with the minute string gives 30*60*1000 =
        // 1,800,000. A null period_time with a matching unit throws NullPointerException on
        // unboxing.
        if (context != null && TextUtils.equals(unit, context.getString(R.string.minute))) {
            this.period_time_ms = period_time * 60 * 1000;
        } else if (context != null && TextUtils.equals(unit, context.getString(R.string.hour))) {
            this.period_time_ms = period_time * 60 * 60 * 1000;
        } else {
            this.period_time_ms = 0L;
        }

    }

    /**
     * @param period_time 时间(number类型)
     * @param unit        单位
     * @param all_time_ms 总挂机毫秒数
     */
    public HangBean(Context context, Long period_time, String unit, String period_time_str, Long all_time_ms) {
        this.period_time = period_time;
        this.unit = unit;
        this.period_time_str = period_time_str;
        if (context != null && TextUtils.equals(unit, context.getString(R.string.minute))) {
            this.period_time_ms = period_time * 60 * 1000;
        } else if (context != null && TextUtils.equals(unit, context.getString(R.string.hour))) {
            this.period_time_ms = period_time * 60 * 60 * 1000;
        } else {
            this.period_time_ms = 0L;
        }
        // The custom-time label is always clickable. Otherwise the option is clickable only when
        // its duration fits within all_time_ms; for example, 2 hours (7,200,000 ms) against
        // 3,600,000 gives false. A null all_time_ms on that path throws on unboxing.
        if (context != null && TextUtils.equals(context.getString(R.string.custom_time),period_time_str)) {
            isClick = true;
        }else {
            this.isClick = this.period_time_ms <= all_time_ms;
        }
    }
}
