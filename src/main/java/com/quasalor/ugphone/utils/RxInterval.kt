/*
 * Keeps a list of keyed polling tasks driven by one shared RxJava interval. start() emits ticks on
 * an io scheduler and delivers them on the Android main thread, where dispatch() fires each task
 * whose due time has passed. Tasks are added, removed and queried under the instance lock. reset()
 * both stops the ticks and drops all tasks, so start() must be called again afterwards.
 */
package com.quasalor.ugphone.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Built only through create(); period and unit set the shared tick, not any task's period.
 */
class RxInterval private constructor(
        val period: Long,
        val unit: TimeUnit,
) {

    interface IntervalCallback {

        /**
         * 当前第[firedCount]次触发
         * [repeatTimes] 总共触发次数
         * [key] 回调标记。
         */
        fun onInterval(key: String, firedCount: Long, repeatTimes: Long)
    }

    private val models = ArrayList<IntervalModel>()
    private var disposable: Disposable? = null

    data class IntervalModel(
            val key: String,
            val period: Long,
            val unit: TimeUnit,

            /**
             * 第几次触发
             */
            var count: Long,

            /**
             * 总共触发几次，小于等于0即一直循环触发
             */
            var repeat: Long,

            var nextTime: Long,
            val callback: IntervalCallback
    ) {
        override fun toString(): String {
            return "Model(key='$key', period=$period, unit=$unit, count=$count, repeat=$repeat, nextTime=$nextTime)"
        }
    }

    /**
     * 重置所有操作
     */
    @Synchronized
    fun reset() {
        if (disposable?.isDisposed == false) disposable?.dispose()
        models.clear()
    }

    /**
     * 判断当前是否正在轮询指定的[key]
     */
    @Synchronized
    fun contains(key: String): Boolean {
        for (i in models.size - 1 downTo 0) {
            if (key == models[i].key)
                return true
        }
        return false
    }

    /**
     * 添加一个轮询任务。
     * @param       key: 任务标记，目的是用来移除指定任务。
     * @param   period: 触发时间间隔。
     * @param repeat: 总共触发几次，小于等于0即一直循环触发。
     */
    @Synchronized
    fun add(key: String, period: Long, unit: TimeUnit, repeat: Long, callback: IntervalCallback) {
        // The first firing is one task period from now, rounded up to the next tick: with a 1000
        // ms tick and a 2500 ms period it fires at about the 3000 ms tick, then at the 5000 ms
        // tick.
        models.add(IntervalModel(
                key = key, period = period, unit = unit,
                count = 0, repeat = repeat, callback = callback,
                nextTime = System.currentTimeMillis() + unit.toMillis(period)))
    }

    /**
     * 移除指定回调。
     */
    @Synchronized
    fun removeCallback(callback: IntervalCallback) {
        for (i in models.size - 1 downTo 0) {
            if (models[i].callback == callback) {
                models.remove(models[i])
            }
        }
    }

    /**
     * 根据[key]移除当前任务。
     */
    @Synchronized
    fun removeByKey(key: String) {
        for (i in models.size - 1 downTo 0) {
            if (key == models[i].key)
                models.remove(models[i])
        }
    }

    /**
     * 触发已到时间的任务，达到总次数的任务会被移除。
     */
    @Synchronized
    fun dispatch() {
        val curTime = System.currentTimeMillis()
        // The loop runs over a snapshot, so finished models can be removed from models inside it
        // without skipping the next one.
        val snapshot = ArrayList(models)
        for (i in snapshot.size - 1 downTo 0) {
            val model = snapshot[i]
            // A callback may have removed this model while the loop was running.
            if (models.none { it === model }) continue
            if (curTime >= model.nextTime) {
                try {
                    model.callback.onInterval(model.key, ++model.count, model.repeat)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Advances from the previous due time, not from curTime, so a late tick doesn't
                // shift the schedule; a tick that is several periods late fires once and catches
                // up on later ticks.
                model.nextTime += model.unit.toMillis(model.period)
            }
            // With repeat 3 the task is removed right after the call that sets count to 3; a
            // repeat of 0 or below never matches, so that task runs until removed.
            if (model.repeat > 0 && model.repeat == model.count)
                models.remove(model)
        }

    }

    /**
     * 开始定时，在主线程中分发任务。
     */
    fun start() {
        // Each emission calls dispatch on the main thread, so every onInterval call happens there.
        disposable = Observable.interval(period, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dispatch() }
    }

    companion object {

        const val TAG = "RxInterval"

        @JvmStatic
        fun create(period: Long = 1000L, unit: TimeUnit = TimeUnit.MILLISECONDS): RxInterval {
            return RxInterval(period, unit)
        }
    }
}
