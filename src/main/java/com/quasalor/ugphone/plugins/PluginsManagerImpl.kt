/*
 * Implements PluginsApi as a no-op: review requests return without calling the callback, and
 * incoming intents and bundles are ignored.
 */
package com.quasalor.ugphone.plugins

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PluginsManagerImpl : PluginsApi {
    override fun requestReview(mActivity: Activity, callback: ReviewCallback) {
        //TODO 空实现  不申请评分
    }

    override fun handleIntent(intent: Intent?) {

    }

    override fun handleIntentWithExtras(intent: Intent?, bundle: Bundle?) {

    }

}
