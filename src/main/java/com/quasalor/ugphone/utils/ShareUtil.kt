package com.quasalor.ugphone.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Hands text to the apps that can share it. */
object ShareUtil {

    /** Opens the share chooser for this link, titled title; nothing happens when no app can share. */
    fun share(activity: Activity?, url: String?, title: String?) {
        // A finishing activity or an empty link shares nothing.
        if (activity == null || activity.isFinishing || url.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        try {
            // A null title leaves the chooser with the system's own title.
            activity.startActivity(Intent.createChooser(send, title))
        } catch (e: ActivityNotFoundException) {
            LogUtil.error("ShareUtil", "no app to share with", e)
        }
    }
}
