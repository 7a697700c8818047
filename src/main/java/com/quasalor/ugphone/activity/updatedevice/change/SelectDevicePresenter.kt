/*
 * Loads the user's owned devices for selection. loadDevices must run first to store the view
 * model, lifecycle owner and context. refreshDeviceList then requests the list and observes the
 * response with that owner. Success passes the list to showDeviceList, and other codes show the
 * server message. Calls made before loadDevices do nothing.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.api.response.OwnedDeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel
import com.quasalor.ugphone.utils.LoadingUtils

class SelectDevicePresenter : SelectDeviceContract.Presenter {


    private var view: SelectDeviceContract.View? = null

    private var deviceViewModel: UpdateDeviceViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null

    /**
     * 绑定View
     * @param view 需要绑定的View
     */
    override fun attachView(view: SelectDeviceContract.View?) {
        this.view = view
    }

    /**
     * 解绑View
     */
    override fun detachView() {
        this.view = null
    }

    /**
     * 保存ViewModel、生命周期宿主和上下文
     */
    override fun loadDevices(
        localViewModel: UpdateDeviceViewModel,
        localLifeCycle: LifecycleOwner,
        context: Context
    ) {
        // Only stores references and sends no request; the list is fetched by refreshDeviceList.
        this.deviceViewModel = localViewModel
        this.lifecycleOwner = localLifeCycle
        this.context = context
    }

    override fun refreshDeviceList(isLoading: Boolean) {
        lifecycleOwner?.let {
            // The same flag controls both show and dismiss, so a call with false neither opens nor
            // closes the loading dialog.
            if (isLoading) {
                LoadingUtils.getInstance().show()
            }
            // Each call adds a new observer to the source returned by postOwnedDeviceList.
            deviceViewModel?.postOwnedDeviceList()?.observe(it) { response ->
                if (isLoading) {
                    LoadingUtils.getInstance().dismiss2()
                }
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        view?.showDeviceList((response.data as OwnedDeviceListRes).getList())
                    }

                    else -> {
                        view?.showMsg(response.msg)
                    }
                }
            }
        }
    }
}
