package com.quasalor.ugphone.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications, and the way to the system page that changes it.
 */
object NotificationUtil {

    fun isNotificationEnabled(context: Context?): Boolean {
        if (context == null) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens the app's notification settings; where that page is missing, the app's details page.
     */
    fun openNotificationSettings(context: Context?) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Starting an activity from a non-Activity context needs NEW_TASK; without it the start
        // throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // This page exists from Android 8 on. Where nothing handles it, the exception leads to
            // the details page.
            context.startActivity(intent)
        } catch (e: Exception) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
            if (context !is Activity) details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(details)
            } catch (e2: Exception) {
                // When neither page opens, the caller is not told; the failure is only logged.
                LogUtil.debug("NotificationUtil", "no settings page: " + e2.message)
            }
        }
    }
}
