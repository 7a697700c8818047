package com.quasalor.ugphone.plugins

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Optional store plug-ins: the in-app review prompt and intents handed on by the hosting screen.
 */
interface PluginsApi {
    fun requestReview(mActivity: Activity, callback: ReviewCallback)

    fun handleIntent(intent: Intent?)

    /**
     * Like handleIntent, but the extras come separately; both the intent and the bundle may be
     * null.
     */
    fun handleIntentWithExtras(intent: Intent?, bundle: Bundle?)
}
