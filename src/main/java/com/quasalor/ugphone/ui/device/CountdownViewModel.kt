package com.quasalor.ugphone.ui.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时的VM
 */
class CountdownViewModel : ViewModel() {

    // 存储所有定时器的Map
    private val timers = ConcurrentHashMap<String, CountdownTimer>()

    // 存储每个定时器对应的LiveData
    private val liveDataMap = ConcurrentHashMap<String, MutableLiveData<Long>>()

    /**
     * 获取指定InstanceId对应的LiveData
     */
    fun getLiveData(timerId: String): LiveData<Long> {
        // Creates an empty LiveData on first request, so observers can subscribe before any
        // countdown for this id has started.
        return liveDataMap.getOrPut(timerId) { MutableLiveData() }
    }

    override fun onCleared() {
        // 清理所有定时器
        timers.values.toList().forEach {
            it.cancel()
        }
        timers.clear()

        // 清理LiveData映射
        liveDataMap.clear()
    }

    /**
     * 创建或更新指定InstanceId的倒计时
     * 如果相同InstanceId的定时器已存在，会先停止再重新创建
     */
    fun startCountdown(timerId: String, durationMillis: Long) {
        // 停止已存在的相同InstanceId的定时器
        timers[timerId]?.cancel()

        // 创建并启动新定时器
        val timer = CountdownTimer(timerId, durationMillis)
        timer.setCallback { millisRemaining ->
            // 通过LiveData向上层通知剩余时间
            liveDataMap[timerId]?.postValue(millisRemaining)
        }
        // 保存定时器
        timers[timerId] = timer

        // Runs in viewModelScope, so every timer is cancelled automatically when the ViewModel is
        // cleared. It starts after the timer is stored, so a countdown that ends at once (zero or
        // negative duration on the main thread) still removes its own entry.
        timer.start(viewModelScope)
    }

    fun startCountdownIfAbsent(timerId: String, durationMillis: Long) {
        // 如果已经有相同 id 的定时器在运行，则不重新创建
        if (timers.containsKey(timerId)) return

        startCountdown(timerId, durationMillis)
    }

    /**
     * 倒计时定时器类
     */
    private inner class CountdownTimer(private val timerId: String, durationMillis: Long) {
        private var endTime = System.currentTimeMillis() + durationMillis
        private var job: Job? = null
        private var callback: ((Long) -> Unit)? = null

        fun setCallback(callback: ((Long) -> Unit)?) {
            this.callback = callback
        }

        fun start(scope: CoroutineScope) {
            job = scope.launch {
                // Ticks once per second; the first value is posted immediately, so a 2500 ms
                // countdown posts about 2500, 1500, 500, then 0.
                while (System.currentTimeMillis() < endTime) {
                    val remaining = endTime - System.currentTimeMillis()
                    callback?.invoke(remaining.coerceAtLeast(0))
                    delay(1000)
                }
                callback?.invoke(0)
                // Removing the entry lets startCountdownIfAbsent start this id again after it
                // finishes.
                timers.remove(timerId) // 倒计时结束后移除定时器
            }
        }

        fun cancel() {
            job?.cancel()
        }
    }


}
