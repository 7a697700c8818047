/*
 * Suspends for 3500 ms and then posts true to LiveEvent.boolLiveData. If the caller is cancelled
 * during the wait, nothing is posted.
 */
package com.quasalor.ugphone.ui.device.fragment

import com.quasalor.ugphone.utils.LiveEvent
import kotlinx.coroutines.delay

/**
 * 延时3.5s后发送 true
 */
suspend fun DeviceFragmentShowDelayCoroutine() {
    delay(3500) // 延时发送
    LiveEvent.boolLiveData.postValue(true)
}
