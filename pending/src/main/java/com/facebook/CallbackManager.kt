package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Receives results delivered to [android.app.Activity.onActivityResult].
 */
interface CallbackManager {
    /**
     * Parameters of an onActivityResult call.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

    /**
     * Called from [android.app.Activity.onActivityResult].
     *
     * @param requestCode [android.app.Activity.onActivityResult] request code.
     * @param resultCode [android.app.Activity.onActivityResult] result code.
     * @param data [android.app.Activity.onActivityResult] data.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        /**
         * Creates a CallbackManager.
         */
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
