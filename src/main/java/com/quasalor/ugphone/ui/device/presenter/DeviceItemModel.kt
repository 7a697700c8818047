package com.quasalor.ugphone.ui.device.presenter

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.ui.device.contract.DeviceItemContract
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Opening one device, shared by the device card, the device tab and the function menu: the device's
 * state is read again from the server, and the device is opened (showReFreshGoVideo) only when
 * that state allows it; otherwise the card is redrawn (showReFresh) with the reason as a message.
 * Requests are skipped while owner or view model is missing.
 */
class DeviceItemModel(
    private val owner: LifecycleOwner?,
    private val deviceViewModel: DeviceViewModel?,
    private val context: Context?,
    private val view: DeviceItemContract.View
) {

    /** Reads the device state without the loading indicator and opens the device if it can be. */
    fun queryDeviceStatus(serviceId: String) {
        query(serviceId, false)
    }

    /** Same as queryDeviceStatus, with the loading indicator shown during the request. */
    fun openDevice(serviceId: String) {
        query(serviceId, true)
    }

    private fun query(serviceId: String, showLoading: Boolean) {
        // With owner or view model missing, the call returns before the loading indicator is
        // shown.
        val lifecycleOwner = owner ?: return
        val viewModel = deviceViewModel ?: return
        // An empty id hides the card without asking the server.
        if (TextUtils.isEmpty(serviceId)) {
            view.showGone()
            return
        }
        if (showLoading) {
            LoadingUtils.getInstance().show()
        }
        // The indicator is dismissed only in this observer, so it stays until an answer comes.
        // Each call adds a new observer.
        viewModel.getOneDeviceList(serviceId).observe(lifecycleOwner) { response ->
            if (showLoading) {
                LoadingUtils.getInstance().dismiss2()
            }
            handleDeviceResponse(response)
        }
    }

    private fun handleDeviceResponse(response: BaseResponse<DeviceListRes>) {
        // A failed answer shows the server's message and leaves the card as it was.
        if (response.code != ResponseCode.S_OK.code) {
            view.showMsg(response.msg)
            return
        }
        // Only the first device of the list counts; an empty or missing list hides the card.
        val item = response.data?.list?.firstOrNull()
        if (item == null) {
            view.showGone()
            return
        }
        val reason = blockedReason(item)
        if (reason == null) {
            view.showReFreshGoVideo(item)
        } else {
            view.showReFresh(item)
            // Without a context the card is still redrawn, but no message is shown.
            context?.let { view.showMsg(it.getString(reason)) }
        }
    }

    companion object {
        /**
         * Why a device cannot be opened now, as a string resource, or null when it can: an expired
         * device (status 2), one in maintenance or marked invalid cannot be opened, nor one that is
         * rebooting or still being set up.
         */
        @JvmStatic
        fun blockedReason(item: DeviceItem): Int? {
            // The first match wins. An expired device that is also in maintenance reports
            // device_expired.
            return when {
                item.status == 2 -> R.string.device_expired
                item.isMaintenance || item.isSpecialInvalid -> R.string.device_unavailable
                TextUtils.equals(item.device_status, "rebooting") -> R.string.resume_please_wait
                TextUtils.equals(item.device_status, "init") -> R.string.init
                else -> null
            }
        }
    }
}
