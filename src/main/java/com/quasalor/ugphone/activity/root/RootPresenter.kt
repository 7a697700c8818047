/*
 * Presenter for the root-permission screen: it relays requests to a DeviceViewModel and turns the
 * results into calls on an attached view. Each request method shows a loading indicator and
 * observes a LiveData result. A companion handler then dismisses the indicator and either shows
 * the response message on failure or passes the data to the view. bindDeviceViewModel must run
 * first, since every request method does nothing while lifecycleOwner is null. View calls are
 * null-safe, so results that arrive after detachView are dropped.
 */
package com.quasalor.ugphone.activity.root

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.RootListRes
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.utils.LoadingUtils

class RootPresenter : RootContract.Presenter {
    var view: RootContract.View? = null

    var deviceViewModel: DeviceViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null

    var context: Context? = null

    override fun attachView(view: RootContract.View?) {
        this.view = view
    }


    override fun detachView() {
        this.view = null
    }

    override fun loadDeviceAppList(serviceId: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // The observer is bound to lifecycleOwner, so LiveData stops delivering once that
            // owner is destroyed.
            deviceViewModel?.getDeviceAppList(serviceId)?.observe(lifecycleOwner!!) {
                handleDeviceAppList(this, it)
            }
        }
    }

    override fun checkSwitch(serviceId: String, list: List<RootAppListItem>) {
        // Only the bound state is checked here; the view shows the switch prompt without any
        // request being made.
        if (lifecycleOwner != null) {
            view?.showCheckSwitch()
        }

    }

    override fun postAllAppOrCustomApp(
        serviceId: String,
        rootStatus: Int,
        allRoot: Int,
        appList: List<RootAppListItem>?
    ) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // The list is copied with toMutableList before it goes to the view model; a null list
            // stays null.
            deviceViewModel?.postAllAppOrCustomApp(rootStatus, serviceId, allRoot, appList?.toMutableList())
                ?.observe(lifecycleOwner!!) {
                    // allRoot (1 all apps, 0 custom) is passed through as the flag so the view can
                    // tell which mode was saved.
                    handleAllAppOrCustomAppResult(this, allRoot, it)
                }
        }
    }

    override fun checkRootSwitch(
        toggleView: Boolean,
        serviceId: String,
        appList: List<RootAppListItem>?,
        allApp: Int
    ) {
        if (lifecycleOwner != null) {
            view?.showCheckRootSwitch(toggleView)
        }
    }

    override fun restartDevice(serviceId: String, action_type: String, alias_name: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // Unlike the other requests, this uses observeForever, so the callback runs whatever
            // the owner's lifecycle state is.
            deviceViewModel?.getServiceToken(serviceId, action_type, alias_name)?.observeForever {
                handleRestartResult(this, it)
            }
        }
    }

    override fun bindDeviceViewModel(
        deviceViewModel: DeviceViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context

    }


    companion object {
        /**
         * The handlers take the presenter as a parameter and dismiss the loader first, so it
         * closes on both the success and the failure path.
         */
        private fun handleRestartResult(
            root: RootPresenter,
            res: BaseResponse<*>
        ) {
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.getCode()) {
                root.view?.showMsg(res.msg)
                return
            }
            root.view?.reStartSuccess()
        }

        private fun handleAllAppOrCustomAppResult(
            root: RootPresenter,
            flag: Int,
            response: BaseResponse<*>
        ) {
            LoadingUtils.getInstance().dismiss2()
            if (response.code != ResponseCode.S_OK.getCode()) {
                root.view?.showMsg(response.msg)
                return
            }
            // The success message is shown before data is checked, so a null body gives a second
            // no_data message, but only when a context is bound.
            root.view?.showMsg(root.context?.getString(R.string.setting_success))
            response.data?.let {
                // The payload is cast to ServiceTokenRes; any other data type throws
                // ClassCastException.
                root.view?.showAllAppOrCustomApp(it as ServiceTokenRes, flag)
            } ?: run {
                root.context?.let {
                    root.view?.showMsg(it.getString(R.string.no_data))
                }
            }
        }

        private fun handleDeviceAppList(
            root: RootPresenter,
            response: BaseResponse<*>
        ) {
            LoadingUtils.getInstance().dismiss2()
            if (response.code != ResponseCode.S_OK.getCode()) {
                root.view?.showMsg(response.msg)
                return
            }
            // The nullable cast lets a null body reach the view as null instead of throwing.
            root.view?.showDeviceAppList(response.data as RootListRes?)
        }
    }
}
