/*
 * Counts down days, hours, minutes and seconds on the main thread for an activity, calling the
 * callback on each step and when the count runs out. setFromMillis fills the fields, and start or
 * startWithInterval begins a Timer whose task posts message 1 to a main-looper Handler. That
 * handler decrements, notifies downTimeCallBack, and at all zeros calls cancel and then finished.
 * A tick is applied only while the softly held activity exists and is not finishing, and the
 * format and getter methods read the fields as the last applied tick left them.
 */
package com.quasalor.ugphone.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.TtlBean
import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask

/**
 *
 * 计时工具类
 * 使用handler和timer实现
 * 注意有使用必须保证在activity中使用，如果在fragment中使用，请传入当前所在的activity
 */
class DownDateUtils(activity: Activity) {
    /**
     * Soft, so the activity can still be reclaimed under memory pressure; cancel sets it to null,
     * after which every tick is dropped.
     */
    private var activityRef: SoftReference<Activity>? = SoftReference(activity)

    /**
     * Set while a countdown is scheduled so a second start returns early; cleared by cancel.
     */
    private var timerTask: TimerTask? = null

    /**
     * A cancelled Timer cannot be reused, so cancel nulls it and start creates a new one.
     */
    private var timer: Timer? = null

    private  var callback: DownDateCallBack? = null

    private var tag = DownDateUtils::class.java.simpleName

    /**
     * Remaining time split into fields; for non-negative input, hours stay within 0..23 and
     * minutes and seconds within 0..59.
     */
    private var days: Long = 0

    // 时
    private var hours: Long = 0

    // 分
    private var minutes: Long = 0

    // 秒
    private var seconds: Long = 0

    fun cancel() {
        timer?.cancel()
        timer = null
        // Clears ticks already queued, so no callback follows cancel.
        handler.removeCallbacksAndMessages(null)
        timerTask = null
        activityRef = null
    }

    /**
     * Borrow chain: 2d 0h 0min 0s becomes 1d 23h 59min 59s; borrowing below zero days sets every
     * field to zero.
     */
    private fun decrement() {
        seconds--
        if (seconds < 0) {
            minutes--
            seconds = 59
            if (minutes < 0) {
                minutes = 59
                hours--
                if (hours < 0) {
                    hours = 23
                    days--
                    if (days < 0) {
                        hours = 0
                        minutes = 0
                        seconds = 0
                        days = 0
                    }
                }
            }
        }
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // When the activity is gone or finishing, the tick is skipped before decrement, so the
            // count stays where it was instead of advancing.
            if (activityRef?.get() != null) {
                if (activityRef?.get()?.isFinishing == true) {
                    return
                }
                when (msg.what) {
                    1 -> {
                        decrement()
                        callback?.downTimeCallBack()
                        // Checked after decrementing and after downTimeCallBack, so the final step
                        // is reported before finished; cancel runs first, so no timer is running
                        // when finished is called.
                        if (seconds <= 0 && minutes <= 0 && hours <= 0 && days <= 0) {
                            LogUtil.debug("DownDateUtils", "秒$seconds")
                            LogUtil.debug("DownDateUtils", "时$hours")
                            LogUtil.debug("DownDateUtils", "分$minutes")
                            LogUtil.debug("DownDateUtils", "天$days")

                            cancel()
                            callback?.finished()
                        }
                    }
                }
            }
        }
    }

    fun start(downDateCallBack: DownDateCallBack) {
        if (timerTask != null) {
            return
        }
        timerTask = object : TimerTask() {
            override fun run() {
                val message = Message.obtain()
                message.what = 1
                handler.sendMessage(message)
            }
        }
        if (timer == null) {
            LogUtil.debug(tag, "当前对象$this")
            timer = Timer()
            LogUtil.debug(tag, "当前对象时间$timer")
            callback = downDateCallBack
            // The first tick fires at once, so the count drops one second immediately on start;
            // the callback is stored only when a new Timer is made.
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    fun startWithInterval(downDateCallBack: DownDateCallBack, interval: Long) {
        if (timerTask != null) {
            return
        }
        timerTask = object : TimerTask() {
            override fun run() {
                val message = Message.obtain()
                message.what = 1
                handler.sendMessage(message)
            }
        }
        if (timer == null) {
            LogUtil.debug(tag, "当前对象$this")
            timer = Timer()
            LogUtil.debug(tag, "当前对象时间$timer")
            callback = downDateCallBack
            // interval only sets how often ticks come; each tick still removes one second.
            timer!!.schedule(timerTask, 0, interval)
        }
    }

    /**
     * 格式化输出，显示天时分
     */
    fun formatDaysHoursMinutes(): String {
        // Nonzero units only, two digits each; seconds never appear, so 0d 0h 0min 30s gives an
        // empty string.
        val buffer = StringBuffer()
        if (days > 0) {
            buffer.append(padTwoDigits(days)).append("d ")
        }
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append("h ")
        }
        if (minutes > 0) {
            buffer.append(padTwoDigits(minutes)).append("min ")
        }
        if (days > 0 || hours > 0 || minutes > 0 || seconds < 0) {
            // 不显示秒
        } else {
            buffer.append("")
        }
        return buffer.toString()
    }

    // 返回小时
    fun getHoursOfDay(): Int {
        // The hour within the day, not total hours.
        return hours.toInt()
    }

    // 返回分钟
    fun getMinutesOfHour(): Int {
        return minutes.toInt()
    }

    // 自定义时间
    fun toTtlBean(): TtlBean {
        // Days are not carried over, and hour and min keep their TtlBean defaults when zero; s is
        // set whenever seconds is non-negative, so 0h 4min 9s sets min to "04" and s to "09".
        val buffer = TtlBean()
        if (hours > 0) {
            buffer.hour = padTwoDigits(hours)
        }
        if (minutes > 0) {
            buffer.min = padTwoDigits(minutes)
        }
        if (seconds >= 0) {
            buffer.s = padTwoDigits(seconds)
        }
        return buffer
    }

    /**
     * 格式化输出，显示天时分秒
     */
    fun formatFull(): String {
        // Days appear only if nonzero, hours and minutes always (as "00" when zero), and seconds
        // unpadded: 0d 2h 0min 8s gives "02h 00min 8s".
        val buffer = StringBuffer()
        if (days > 0) {
            buffer.append(padTwoDigits(days)).append("d ")
        }
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append("h ")
        } else {
            buffer.append("00").append("h ")
        }
        if (minutes > 0) {
            buffer.append(padTwoDigits(minutes)).append("min ")
        } else {
            buffer.append("00").append("min ")
        }
        if (seconds < 0) {
            buffer.append("00").append("s")
        } else {
            buffer.append(seconds).append("s")
        }
        return buffer.toString()
    }

    /**
     * 格式化输出，显示天时分
     */
    fun formatToMinutes(): String {
        // Minutes appear even at zero, so an expired count gives "00min ".
        val buffer = StringBuffer()
        if (days > 0) {
            buffer.append(padTwoDigits(days)).append("d ")
        }
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append("h ")
        }
        if (minutes >= 0) {
            buffer.append(padTwoDigits(minutes)).append("min ")
        }
        return buffer.toString()
    }

    /**
     * 格式化输出，显示天时分秒
     */
    fun formatWithSeconds(): String {
        // Seconds are shown only when days, hours and minutes are all zero, giving for example
        // "42s".
        val buffer = StringBuffer()
        if (days > 0) {
            buffer.append(padTwoDigits(days)).append("d ")
        }
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append("h ")
        }
        if (minutes > 0) {
            buffer.append(padTwoDigits(minutes)).append("min ")
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            // 不显示秒
        } else if (seconds >= 0) {
            buffer.append(seconds).append("s")
        }
        return buffer.toString()
    }

    /**
     * 格式化输出，显示时分
     */
    fun formatHoursMinutes(context: Context): String {
        // Unit labels come from string resources; days are omitted.
        val buffer = StringBuffer()
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append(context.getString(R.string.hours_str))
        }
        if (minutes >= 0) {
            buffer.append(padTwoDigits(minutes)).append(context.getString(R.string.minute_str))
        }
        return buffer.toString()
    }

    /**
     * 格式化输出，显示时分秒
     */
    fun formatHoursMinutesSeconds(): String {
        // Days are ignored: 1d 2h 3min 4s gives "02h 03min 4s", with seconds printed unpadded.
        val buffer = StringBuffer()
        if (hours > 0) {
            buffer.append(padTwoDigits(hours)).append("h ")
        }
        if (minutes > 0) {
            buffer.append(padTwoDigits(minutes)).append("min ")
        }
        if (seconds >= 0) {
            buffer.append(seconds).append("s")
        }
        return buffer.toString()
    }

    /**
     * 格式化输出，显示分秒
     */
    fun formatMinutesSeconds(context: Context): String {
        // Seconds are padded: 0min 5s gives "05" followed by the seconds label.
        val buffer = StringBuffer()
        if (minutes > 0) {
            buffer.append(padTwoDigits(minutes)).append(context.getString(R.string.minute_str))
        }
        if (seconds >= 0) {
            buffer.append(padTwoDigits(seconds)).append(context.getString(R.string.seconds_str))
        }
        return buffer.toString()
    }

    /**
     * 左边补零，满足两位
     *
     * @param pcs 数值
     * @return 两位数字字串
     */
    private fun padTwoDigits(pcs: Long): String {
        // Only single digits are padded: 7 gives "07", and 120 stays "120".
        return if (pcs >= 10) {
            pcs.toString()
        } else {
            "0$pcs"
        }
    }

    /**
     * Null keeps the current fields. Example: 3725000 ms gives mss 3725, days 0, hours 1, minutes
     * 62 mod 60 = 2, seconds 5.
     */
    fun setFromMillis(millis: Long?) {
        if (millis != null) {
            var mss = millis / 1000
            days = mss / (60 * 60 * 24)
            hours = mss / (60 * 60) % 24
            minutes = mss / 60 % 60
            seconds = mss % 60
        }
    }
}
