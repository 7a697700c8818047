/*
 * Calls a callback on the main thread at a fixed interval until cancelled, and keeps no countdown
 * state. startWithInterval starts a Timer whose task posts message 1 to a main-looper Handler. The
 * handler passes each tick on only while the weakly held activity still exists and is not
 * finishing.
 */
package com.quasalor.ugphone.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class DownDateUpdateUtils(activity: Activity) {

    /**
     * Weak, so the activity can be collected; once it is gone, ticks keep arriving until cancel
     * but are dropped.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    private var timerTask: TimerTask? = null

    private var timer: Timer? = null

    private var callback: DownDateUpdateCallBack? = null

    private var tag = DownDateUpdateUtils::class.java.simpleName

    fun cancel() {
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        timerTask = null
        // With the reference cleared, any tick the handler still receives is ignored.
        activityRef = null
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef?.get() != null) {
                if (activityRef?.get()?.isFinishing == true) {
                    return
                }
                val message = msg.what
                when (message) {
                    1 -> {
                        callback?.downTimeCallBack()
                    }
                }
            }
        }
    }

    fun startWithInterval(downDateCallBack: DownDateUpdateCallBack, interval: Long) {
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
            timer = Timer()
            callback = downDateCallBack
            timer!!.schedule(timerTask, 0, interval)
        }
    }
}
