/*
 * Each request needs the owner, view model and context given by bindViewModel, and each answer is
 * observed on that owner, so answers stop with the screen's lifecycle. The view is nullable and
 * cleared in detachView, and every call on it is null-safe, so answers that arrive afterwards are
 * dropped. Errors become toasts with the server's message, and successes go to the matching show
 * method.
 */
package com.quasalor.ugphone.activity.vpn

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Presenter of a device's VPN page: the device's proxy state, the VPN texts of the system info,
 * and switching the proxy. Requests do nothing until bindViewModel was called.
 */
class VpnSetPresenter : VpnSetContract.Presenter {
    private var view: VpnSetContract.View? = null
    private var context: Context? = null
    private var owner: LifecycleOwner? = null
    private var deviceViewModel: DeviceViewModel? = null

    override fun attachView(view: VpnSetContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun bindViewModel(context: Context, lifecycleOwner: LifecycleOwner, deviceViewModel: DeviceViewModel) {
        this.context = context
        this.owner = lifecycleOwner
        this.deviceViewModel = deviceViewModel
    }

    override fun loadSystemInfo() {
        val lifecycleOwner = owner ?: return
        deviceViewModel?.getSystemInfo()?.observe(lifecycleOwner) { res ->
            val data = res.data
            // A success without data shows nothing and raises no message.
            if (res.code == ResponseCode.S_OK.code && data != null) {
                view?.showSystemInfo(data)
            } else if (res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
            }
        }
    }

    /** Reads the device again, with its proxy state. */
    override fun loadDeviceItem(deviceId: String) {
        val lifecycleOwner = owner ?: return
        deviceViewModel?.getOneDeviceList(deviceId)?.observe(lifecycleOwner) { res ->
            val item = res.data?.list?.firstOrNull()
            if (res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
            } else if (item == null) {
                view?.showMsg(context?.getString(R.string.no_data))
            } else {
                view?.showDeviceItem(item)
            }
        }
    }

    /** proxyType 1 switches the proxy on through the node proxyUser, 0 switches it off. */
    override fun setProxy(deviceId: String, proxyType: Int, proxyUser: String?) {
        val lifecycleOwner = owner ?: return
        // The loading indicator is closed on every answer, whether it succeeded or not.
        LoadingUtils.getInstance().show()
        deviceViewModel?.setProxy(deviceId, proxyType, proxyUser)?.observe(lifecycleOwner) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == ResponseCode.S_OK.code) {
                view?.showMsg(context?.getString(R.string.setting_success))
                // On the screen's side, showSetProxy reloads the device.
                view?.showSetProxy(res.code ?: ResponseCode.S_OK.code)
            } else {
                view?.showMsg(res.msg)
            }
        }
    }
}
