/*
 * Sends a fixed message code to a callback on the main thread at a set interval. A java.util.Timer
 * task posts a Message to a main-looper Handler, and the Handler passes it on only while the
 * activity is alive. cancel() stops the timer and clears pending messages, after which start() can
 * schedule again.
 */
package com.quasalor.ugphone.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 适用于多长时间更新数据页面
 */
class TimerDateUpdateUtils(activity: Activity) {
    var tag = TimerDateUpdateUtils::class.java.simpleName

    private var task: TimerTask? = null
    private var timer: Timer? = null

    //传入actiity
    private var activityRef: WeakReference<Activity?>? = WeakReference<Activity?>(activity)
    /**
     * Kept so start() can restore activityRef after cancel() has cleared it.
     */
    private val ownerRef: WeakReference<Activity?> = WeakReference<Activity?>(activity)
    private var callback: TimerDateUpdateCallBack? = null
    private val handler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // After cancel() activityRef is null, so a message already posted is dropped here.
                if (activityRef?.get() != null && (activityRef?.get() == null || !activityRef?.get()!!.isFinishing)) {
                    if (callback != null) {
                        callback!!.timerCallBack(msg.what)
                    }
                }
            }
        }

    fun cancel() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        handler.removeCallbacksAndMessages(null)

        task = null
        activityRef = null
    }

    fun start(downDateCallBack: TimerDateUpdateCallBack, interval: Long, type: Int) {
        // A second start() while running is ignored, including its new callback and interval.
        if (task != null) {
            return
        }

        task = object : TimerTask() {
            override fun run() {
                val msg = Message.obtain()
                msg.what = type
                handler.sendMessage(msg)
            }
        }

        if (timer == null) {
            timer = Timer()
            callback = downDateCallBack
            activityRef = ownerRef
            // Delay 0 sends the first message at once, then one every interval milliseconds.
            timer!!.schedule(task, 0, interval)
        }
    }
}
