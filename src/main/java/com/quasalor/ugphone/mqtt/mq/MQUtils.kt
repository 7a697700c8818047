/*
 * Checks whether an activity is the top of the running task by comparing its class name with the
 * ActivityManager's reported top activity.
 */
package com.quasalor.ugphone.mqtt.mq

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils

class MQUtils {
    companion object {
        fun isCurrentActivity(activity: Activity?): Boolean {
            // A null activity becomes an empty name, which isTopActivity rejects with false.
            return isTopActivity(activity, activity?.javaClass?.name ?: "")
        }

        fun isTopActivity(activity: Activity?, topActivityName: String): Boolean {
            if (activity == null || TextUtils.isEmpty(topActivityName)) {
                return false
            }
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // 获取栈顶Activity
            val taskInfos = am.getRunningTasks(1)
            taskInfos?.forEach { task ->
                val className = task.topActivity?.className ?: ""
                if (topActivityName == className) {
                    return true
                }
            }
            return false
        }

    }

}
