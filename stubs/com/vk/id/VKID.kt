// Stand-in for the VK ID sign-in SDK (com.vk.id): VKID, the sign-in entry point; it reaches no VK account, so authorize reports a failure and logout finds no session.
package com.vk.id

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail
import com.vk.id.logout.VKIDLogoutParams

class VKID private constructor(private val appContext: Context) {
    private val main = Handler(Looper.getMainLooper())

    fun authorize(
        lifecycleOwner: LifecycleOwner,
        callback: VKIDAuthCallback,
        params: VKIDAuthParams = VKIDAuthParams.Builder().build()
    ) {
        log("authorize scopes=${params.scopes}")
        deliver(lifecycleOwner) {
            // This stub always fails without opening any sign-in screen, unlike VK ID, which signs
            // in through the VK app or the browser.
            callback.onFail(VKIDAuthFail.FailedApiCall("VK ID sign-in is not available on this device", null))
        }
    }

    fun logout(
        callback: VKIDLogoutCallback,
        lifecycleOwner: LifecycleOwner,
        params: VKIDLogoutParams = VKIDLogoutParams.Builder().build()
    ) {
        log("logout")
        deliver(lifecycleOwner) { callback.onFail(VKIDLogoutFail.NotAuthenticated("Not signed in with VK ID")) }
    }

    /** Results reach the owner on the main thread, and only while it is not destroyed. */
    private fun deliver(owner: LifecycleOwner, block: () -> Unit) {
        main.post {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) block()
        }
    }

    companion object {
        @Volatile
        private var sdk: VKID? = null

        @Volatile
        private var logsEnabled = true

        fun init(context: Context) {
            synchronized(this) {
                if (sdk == null) sdk = VKID(context.applicationContext)
            }
        }

        fun setLogsEnabled(enabled: Boolean) {
            logsEnabled = enabled
        }

        val instance: VKID
            get() = sdk ?: throw IllegalStateException("VKID is not initialised: call VKID.init(context) first")

        internal fun log(message: String) {
            if (logsEnabled) Log.d("VKID", message)
        }
    }
}
