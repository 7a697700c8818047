/*
 * Loads the device list for the share dialog through DeviceViewModel and reports the outcome to
 * the view. attach stores the lifecycle owner, context and view model that observeDeviceList
 * needs, so attach must be called first. Results reach a view only after setView has supplied one,
 * and after detachView they are dropped.
 */
package com.quasalor.ugphone.ui.widget.dialog.sharedevice

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel

class ShareDeviceSelectPresenter : ShareDeviceSelectContract.Presenter {

    private var view: ShareDeviceSelectContract.View? = null

    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    private var deviceViewModel: DeviceViewModel? = null

    override fun setView(view: ShareDeviceSelectContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun attach(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        deviceViewModel: DeviceViewModel
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.deviceViewModel = deviceViewModel
    }

    override fun observeDeviceList() {
        // Returns without observing if attach has not run yet.
        val owner = lifecycleOwner ?: return
        deviceViewModel ?: return
        // The observer is tied to the owner's lifecycle, so callbacks stop once that owner is
        // destroyed.
        deviceViewModel?.getDeviceList(null,0,3,1)?.observe(owner) {
            handleDeviceListResponse(it)
        }
    }

    private fun handleDeviceListResponse(it: BaseResponse<DeviceListRes>) {
        // Any code other than S_OK shows the server's message. An OK reply with no data or an
        // empty list shows no_data, and otherwise the list goes to showDeviceList.
        if(it.code != ResponseCode.S_OK.code){
            view?.showMsg(it.msg)
        }else{
            val list = (it.data as DeviceListRes?)?.list
            if(it.data == null || list == null || list.isEmpty()){
                view?.showMsg(context?.getString(R.string.no_data))
            }else{
                view?.showDeviceList((it.data as DeviceListRes?)?.list ?: ArrayList())
            }
        }
    }
}
