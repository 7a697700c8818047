/*
 * Presenter for the device function menu: it runs each menu action as a request and reports the
 * result back to the menu view. attachView and initViewModels supply the view, the view models,
 * the lifecycle owner and the context. initViewModels must run first, because every request method
 * returns without doing anything while lifecycleOwner is null. Each request observes LiveData
 * returned by DeviceViewModel or ShareDeviceViewModel and treats only a code equal to
 * ResponseCode.S_OK.code as success. Results go to the view's messages or to dismissDialog, or out
 * through LiveEvent. Opening a device is handed to a DeviceItemModel built in initViewModels.
 */
package com.quasalor.ugphone.ui.widget.dialog.functionmenu

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.phone.VideoPlayActivity
import com.quasalor.ugphone.activity.updatedevice.UpdateDeviceActivity
import com.quasalor.ugphone.api.param.CheckSupportConfigParam
import com.quasalor.ugphone.api.param.ShareDeviceParam
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel
import com.quasalor.ugphone.ui.device.contract.DeviceItemContract
import com.quasalor.ugphone.ui.device.presenter.DeviceItemModel
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

class FunctionMenuPresenter : FunctionMenuContract.Presenter {
    var tag: String = FunctionMenuPresenter::class.java.simpleName
    /**
     * All callbacks reach the view through safe calls, so responses that arrive after detachView
     * are dropped.
     */
    private var view: FunctionMenuContract.View? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var shareDeviceViewModel: ShareDeviceViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    private var deviceItemModel: DeviceItemModel? = null

    override fun attachView(view: FunctionMenuContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun initViewModels(
        deviceViewModel: DeviceViewModel,
        shareDeviceViewModel: ShareDeviceViewModel,
        owner: LifecycleOwner,
        context: Context
    ) {
        this.deviceViewModel = deviceViewModel
        this.shareDeviceViewModel = shareDeviceViewModel
        this.lifecycleOwner = owner
        this.context = context
        // The anonymous DeviceItemContract.View turns DeviceItemModel callbacks into calls on this
        // presenter's view; the update and refresh callbacks do nothing here.
        deviceItemModel = DeviceItemModel(
            owner, deviceViewModel, context, object : DeviceItemContract.View {
                override fun showUpdateDeviceItem(deviceItem: DeviceItem) {
                }

                override fun showReFresh(deviceItem: DeviceItem) {
                }

                override fun showGone() {
                    // This uses the context parameter captured by initViewModels, not the nullable
                    // field.
                    view?.showMsg(context.getString(R.string.no_data))
                }

                override fun showReFreshGoVideo(deviceItem: DeviceItem) {
                    // The menu is dismissed before VideoPlayActivity is launched for the refreshed
                    // device.
                    view?.dismissDialog()
                    this@FunctionMenuPresenter.context?.let { VideoPlayActivity.launch(context, deviceItem) }
                }

                override fun showMsg(msg: String?) {
                    view?.showMsg(msg)
                }
            }
        )
    }

    override fun loadDeviceItem(service: String) {
        lifecycleOwner?.let { lifecycleOwner ->
            LoadingUtils.getInstance().show()
            // The loading indicator is shown before the request and hidden on every emission; a
            // successful list of three devices shows only the item at index 0.
            deviceViewModel?.getOneDeviceList(service)
                ?.observe(lifecycleOwner) { response ->
                    LoadingUtils.getInstance().dismiss2()
                    // A null code counts as failure, so the server's msg is shown.
                    if (response.code != null && response.code == ResponseCode.S_OK.code) {
                        val oneDeviceList: List<DeviceItem>? =
                            (response.data as DeviceListRes?)?.list
                        // A null or empty list is reported as no_data, not as an error.
                        if (oneDeviceList != null && oneDeviceList.size > 0) {
                            view?.showOneDeviceList(oneDeviceList[0])
                        } else {
                            view?.showMsg(context?.getString(R.string.no_data))
                        }
                    } else {
                        view?.showMsg(response.msg)
                    }
                }
        }
    }

    override fun openDevice(serviceId: String?) {
        // A null serviceId is passed on as an empty string.
        deviceItemModel?.openDevice(serviceId ?: "")
    }

    override fun sendDeviceAction(serviceId: String, action_type: String, successMsg: String, alias_name: String) {
        // The observer is registered forever, not bound to the lifecycle owner
        lifecycleOwner?.let {
            LoadingUtils.getInstance().show()
            // The dialog is dismissed whether the request succeeds or fails.
            deviceViewModel?.getServiceToken(serviceId, action_type, alias_name)
                ?.observeForever { response ->
                    LoadingUtils.getInstance().dismiss2()
                    if (response.code != null && response.code == ResponseCode.S_OK.code) {
                        // An empty alias_name skips the broadcast, so observers of
                        // LiveEvent.stringEvent receive only non-empty aliases.
                        if (!TextUtils.isEmpty(alias_name)) {
                            LiveEvent.stringEvent.postValue(alias_name)
                        }
                        view?.showMsg(successMsg)
                    } else {
                        view?.showMsg(response.msg)
                    }
                    view?.dismissDialog()
                }
        }
    }

    override fun cancelShare(serviceId: String) {
        lifecycleOwner?.let { lifecycleOwner ->
            val param = ShareDeviceParam(arrayOf(serviceId), "cancel", null, null)
            shareDeviceViewModel?.postShareDevice(param)
                ?.observe(lifecycleOwner) { response ->
                    if (response.code != null && response.code == ResponseCode.S_OK.code) {
                        view?.showMsg(context?.getString(R.string.cancel_share_success))
                        view?.dismissDialog()
                    } else {
                        view?.showMsg(response.msg)
                    }
                }
        }
    }

    override fun returnShare(serviceId: String) {
        lifecycleOwner?.let { lifecycleOwner ->
            val param = ShareDeviceParam(arrayOf(serviceId), "return", null, null)
            shareDeviceViewModel?.postShareDevice(param)
                ?.observe(lifecycleOwner) { response ->
                    run {
                        if (response.code != null && response.code == ResponseCode.S_OK.code) {
                            view?.showMsg(context?.getString(R.string.return_share_success))
                            view?.dismissDialog()
                        } else {
                            view?.showMsg(response.msg)
                        }
                        LiveEvent.boolLiveData.postValue(true)
                        view?.dismissDialog()
                    }
                }
        }
    }

    override fun loadSystemInfo() {
        // 获取全局表
        lifecycleOwner?.let {
            deviceViewModel?.getSystemInfo()?.observe(it) { responseString ->
                if (responseString.code != null && responseString.code == ResponseCode.S_OK.code) {
                    // Null data skips the let block, and the elvis then shows no_data instead of
                    // changing the VPN control.
                    responseString.data?.let {
                        // A missing proxy_switch falls back to 0 before it is passed to
                        // showOpenOrHideVPN.
                        val proxy_switch = (responseString.data as SystemInfoRes?)?.proxy_switch?:0
                        view?.showOpenOrHideVPN(proxy_switch)
                    } ?: view?.showMsg(context?.getString(R.string.no_data))
                }else{
                    view?.showMsg(responseString.msg)
                }
            }
        }
    }

    override fun checkSupportConfig(item: DeviceItem?) {
        // A null item gives a null service_id, and the check is sent anyway.
        val checkSupportConfigParam = CheckSupportConfigParam(service_id = item?.service_id)
        lifecycleOwner?.let {
            deviceViewModel?.checkSupportConfig(checkSupportConfigParam)
                ?.observe(it) { responseString ->
                    if (responseString.code != null && responseString.code == ResponseCode.S_OK.code) {
                        // Success opens UpdateDeviceActivity with the same item; this request
                        // shows no loading indicator.
                        UpdateDeviceActivity.launch(context, item)
                    } else {
                        view?.showMsg(responseString.msg)
                    }
                }
        }
    }

    override fun setDeviceLanguage(serviceId: String, countryCode: String, languageId: Int) {
        lifecycleOwner?.let { lifecycleOwner ->
            deviceViewModel?.setDeviceLanguage(serviceId, countryCode, languageId)
                ?.observe(lifecycleOwner) { result ->
                    if (result.code != null && result.code == ResponseCode.S_OK.code) {
                        // The setting_success text is looked up through resources, so with a null
                        // context the view gets a null message.
                        view?.showMsg(this.context?.resources?.getString(R.string.setting_success))
                    }else{
                        view?.showMsg(result.msg)
                    }
                    // The dialog closes after both a success and a failure message.
                    view?.dismissDialog()
                }
        }
    }
}
