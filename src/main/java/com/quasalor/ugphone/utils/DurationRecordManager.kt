/*
 * Schedules repeating duration reports on the main-thread Handler for the types "app_online" and
 * "flowing". scheduleReport cancels the type's pending Runnable, stores a new one and posts it
 * after 30 s. When the Runnable fires, submitDuration reports through EventUpdateManager and
 * schedules again, so reports repeat until the stored Runnable is removed. The active flags record
 * which recording restartRecording should resume.
 */
package com.quasalor.ugphone.utils

import android.os.Handler
import android.os.Looper
import com.quasalor.ugphone.base.UserManager

object DurationRecordManager {
    /**
     * These hold the exact instances that were posted, so removeCallbacks can cancel them.
     */
    private var onlineRunnable: Runnable? = null
    private var flowingRunnable: Runnable? = null
    private var flowingActive = false
    private var onlineActive = false
    private val eventUpdateManager: Lazy<EventUpdateManager> =
        lazy { EventUpdateManager() }
    private val handler: Handler =
        Handler(Looper.getMainLooper())
    /**
     * 30000 ms means one report every 30 seconds per active type.
     */
    const val RECORD_INTERVAL_MS = 30000L

    /**
     * Any other type string does nothing.
     */
    fun cancelPendingCallback(type: String) {
        when (type) {
            "app_online" -> onlineRunnable?.let { handler.removeCallbacks(it) }
            "flowing" -> flowingRunnable?.let { handler.removeCallbacks(it) }
        }
    }

    fun getEventUpdateManager(): EventUpdateManager = eventUpdateManager.value

    fun clearAllCallbacks() {
        clearOnlineCallback()
        clearFlowingCallback()
    }

    /**
     * when takes only the first match, so if both flags are set, only online recording restarts.
     */
    fun restartRecording() {
        when {
            onlineActive -> startOnlineRecord()
            flowingActive -> startFlowingRecord()
        }
    }

    fun storeCallback(type: String, runnable: Runnable) {
        when (type) {
            "app_online" -> onlineRunnable = runnable
            "flowing" -> flowingRunnable = runnable
        }
    }

    /**
     * Scheduling again after each report keeps the chain running.
     */
    fun submitDuration(type: String) {
        getEventUpdateManager().reportEventType(type)
        scheduleReport(type)
    }

    fun startFlowingRecord() {
        // This cancels online's pending report but leaves onlineActive true.
        clearOnlineCallback()

        flowingRunnable?.let { handler.removeCallbacks(it) }
        flowingRunnable = null

        flowingActive = true
        scheduleReport("flowing")
    }

    fun startOnlineRecord() {
        // A login id containing "visitor" stops everything. A null id is not equal to true, so
        // recording starts.
        if (UserManager.getInstance().loginId?.contains("visitor") == true) {
            stopAllRecording()
            return
        }

        onlineRunnable?.let { handler.removeCallbacks(it) }
        onlineRunnable = null

        onlineActive = true
        scheduleReport("app_online")
    }

    // Reports the duration for the given type again after each interval
    fun scheduleReport(type: String) {
        // Cancelling first keeps at most one pending Runnable per type.
        cancelPendingCallback(type)

        val runnable = Runnable {
            submitDuration(type)
        }

        storeCallback(type, runnable)
        handler.postDelayed(runnable, RECORD_INTERVAL_MS)
    }

    fun stopAllRecording() {
        stopOnlineRecord()
        clearFlowingCallback()
        flowingActive = false
    }

    fun stopFlowingRecord() {
        clearFlowingCallback()
        flowingActive = false
    }

    fun clearFlowingCallback() {
        flowingRunnable?.let { handler.removeCallbacks(it) }
        flowingRunnable = null
    }

    fun stopOnlineRecord() {
        clearOnlineCallback()
        onlineActive = false
    }

    fun clearOnlineCallback() {
        onlineRunnable?.let { handler.removeCallbacks(it) }
        onlineRunnable = null
    }
}
