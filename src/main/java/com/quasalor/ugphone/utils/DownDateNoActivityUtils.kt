/*
 * Counts down a days/hours/minutes/seconds value one step per timer tick and reports each step and
 * the end to a callback, without holding any activity. setFromMillis loads the four fields, and
 * start or startWithInterval begins a Timer whose background task only posts message 1 to a
 * main-looper Handler. That handler runs decrement, calls downTimeCallBack, and once every field
 * is zero calls cancel and then finished. Every change to the fields happens inside the handler,
 * so they are read and written on the main thread, and the format methods read whatever the last
 * tick left.
 */
package com.quasalor.ugphone.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quasalor.ugphone.R
import java.util.Timer
import java.util.TimerTask

/**
 * 倒计时工具类，不依赖activity
 */
class DownDateNoActivityUtils {
    /**
     * Non-null while a countdown is scheduled; start and startWithInterval return at once when it
     * is set, and cancel clears it so a new start is allowed.
     */
    private var timerTask: TimerTask? = null

    /**
     * A cancelled Timer cannot be rescheduled, so cancel nulls it and the next start builds a
     * fresh one.
     */
    private var timer: Timer? = null

    /**
     * Not cleared by cancel, so it stays set until a later start replaces it.
     */
    private  var callback: DownDateNoActivityCallBack? = null

    private var tag = DownDateNoActivityUtils::class.java.simpleName

    /**
     * Days, together with the hours, minutes and seconds below, hold the remaining time; for
     * non-negative input, setFromMillis and decrement keep hours in 0..23 and minutes and seconds
     * in 0..59.
     */
    private var days: Long = 0

    // 时
    private var hours: Long = 0

    // 分
    private var minutes: Long = 0

    // 秒
    private var seconds: Long = 0

    /**
     * Stops future ticks and removes messages already queued on the handler, so no
     * downTimeCallBack arrives after it returns; the handler calls it before finished, so finished
     * may start a new countdown.
     */
    fun cancel() {
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        timerTask = null
    }

    /**
     * Subtracts one second with borrow: 0d 1h 0min 0s becomes 0d 0h 59min 59s. Borrowing below
     * zero days resets every field to zero, so from all zeros the result stays all zeros.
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

    /**
     * Receives ticks posted from the Timer thread and runs them on the main thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val message = msg.what
            when (message) {
                1 -> {
                    decrement()
                    callback?.downTimeCallBack()
                    // Checked after the step, so a count holding 1 second finishes on the tick
                    // that brings it to 0; because the first tick fires at once,
                    // setFromMillis(1000) followed by start finishes right away.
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

    fun start(downDateCallBack: DownDateNoActivityCallBack) {
        if (timerTask != null) {
            return
        }
        // The task does no counting itself; it only hands message 1 to the handler.
        timerTask = object : TimerTask() {
            override fun run() {
                val message = Message.obtain()
                message.what = 1
                handler.sendMessage(message)
            }
        }
        // The callback is stored only inside this block, that is, only when a new Timer is made;
        // the first tick runs with no delay, then every 1000 ms.
        if (timer == null) {
            LogUtil.debug(tag, "当前对象$this")
            timer = Timer()
            LogUtil.debug(tag, "当前对象时间$timer")
            callback = downDateCallBack
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Same as start, but ticks every interval milliseconds while each tick still removes one
     * second from the count.
     */
    fun startWithInterval(downDateCallBack: DownDateNoActivityCallBack, interval: Long) {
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
            timer!!.schedule(timerTask, 0, interval)
        }
    }

    /**
     * 格式化输出，显示天时分
     */
    fun formatDaysHoursMinutes(): String {
        // Shows only nonzero units, each padded to two digits: 0d 2h 5min gives "02h 05min "; when
        // days, hours and minutes are all zero the result is empty, whatever the seconds.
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
        // The hour within the current day, not total hours; days are not added in.
        return hours.toInt()
    }

    // 返回分钟
    fun getMinutesOfHour(): Int {
        return minutes.toInt()
    }

    /**
     * 格式化输出，显示天时分秒
     */
    fun formatFull(): String {
        // Hours and minutes always appear, as "00" when zero, days only when nonzero, and seconds
        // unpadded: 1d 0h 3min 5s gives "01d 00h 03min 5s".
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
        // Minutes are printed even at zero, so 0d 0h 0min gives "00min ".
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
        // Seconds appear only when days, hours and minutes are all zero: 0h 3min 42s gives "03min
        // ", while 0h 0min 42s gives "42s".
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
        // Unit labels come from string resources, so the context decides their wording; days are
        // not included.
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
     * 格式化输出，显示分秒
     */
    fun formatMinutesSeconds(context: Context): String {
        // Seconds are padded here: 0min 7s gives "07" followed by the seconds label.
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
        // Values of 10 and above are returned as is, so 125 stays "125"; 7 becomes "07".
        return if (pcs >= 10) {
            pcs.toString()
        } else {
            "0$pcs"
        }
    }

    /**
     * Null leaves the previous fields untouched. Example: 90061000 ms gives mss 90061, days 1,
     * hours 90061/3600 = 25 mod 24 = 1, minutes 1501 mod 60 = 1, seconds 1.
     */
    fun setFromMillis(millis: Long?) {
        if (millis != null) {
            // Integer division drops any part below one second.
            var mss = millis / 1000
            days = mss / (60 * 60 * 24)
            hours = mss / (60 * 60) % 24
            minutes = mss / 60 % 60
            seconds = mss % 60
        }
    }
}
