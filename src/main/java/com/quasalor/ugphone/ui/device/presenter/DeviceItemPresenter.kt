package com.quasalor.ugphone.ui.device.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.ui.device.contract.DeviceItemContract
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Presenter of one device card (DeviceItemFragment): loads the card's device, opens it, deletes it.
 * Requests do nothing until bindViewModel has supplied the view model and owner.
 */
class DeviceItemPresenter : DeviceItemContract.Presenter {

    private var view: DeviceItemContract.View? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var owner: LifecycleOwner? = null
    private var context: Context? = null
    private var deviceItemModel: DeviceItemModel? = null

    override fun attachView(view: DeviceItemContract.View?) {
        this.view = view
    }

    /**
     * The model keeps running after detach; its answers then reach no view, since every call goes
     * through view?.
     */
    override fun detachView() {
        view = null
    }

    /**
     * Calling it again replaces the model; observers the old model already added still answer.
     */
    override fun bindViewModel(deviceViewModel: DeviceViewModel, owner: LifecycleOwner, context: Context) {
        this.deviceViewModel = deviceViewModel
        this.owner = owner
        this.context = context
        // The model reports to whichever view is attached at the time of the answer.
        deviceItemModel = DeviceItemModel(owner, deviceViewModel, context, object : DeviceItemContract.View {
            override fun showReFresh(item: DeviceItem) {
                view?.showReFresh(item)
            }

            override fun showUpdateDeviceItem(item: DeviceItem) {
                view?.showUpdateDeviceItem(item)
            }

            override fun showReFreshGoVideo(item: DeviceItem) {
                view?.showReFreshGoVideo(item)
            }

            override fun showGone() {
                view?.showGone()
            }

            override fun showMsg(msg: String?) {
                view?.showMsg(msg)
            }
        })
    }

    /** The card was tapped: its state is read again and the device opened when it can be. */
    override fun refreshDeviceState(deviceId: String) {
        // Does nothing before bindViewModel, because the model is still null.
        deviceItemModel?.queryDeviceStatus(deviceId)
    }

    /**
     * Loads the card's device. isDeviceReFresh asks the server for a new snapshot of the screen
     * as well.
     */
    override fun refreshDevice(isShowLoading: Boolean, isDeviceReFresh: Boolean, deviceId: String) {
        // Before bindViewModel this returns without showing the loading indicator.
        val lifecycleOwner = owner ?: return
        val viewModel = deviceViewModel ?: return
        if (isShowLoading) {
            LoadingUtils.getInstance().show()
        }
        // Both requests give the same response type, so their answers are handled alike.
        val liveData = if (isDeviceReFresh) {
            viewModel.getRefreshOneDeviceBitmap(deviceId)
        } else {
            viewModel.getOneDeviceList(deviceId)
        }
        // The indicator is dismissed only here, so it stays until an answer comes.
        liveData.observe(lifecycleOwner) { response ->
            if (isShowLoading) {
                LoadingUtils.getInstance().dismiss2()
            }
            handleDeviceResponse(response)
        }
    }

    /** The same load, for the card's own service id rather than the device it shows. */
    override fun refreshOneDevice(isShowLoading: Boolean, isDeviceReFresh: Boolean, deviceId: String) {
        refreshDevice(isShowLoading, isDeviceReFresh, deviceId)
    }

    override fun deleteDevice(deviceId: String) {
        val lifecycleOwner = owner ?: return
        val viewModel = deviceViewModel ?: return
        // Deleting always shows the loading indicator, whatever the caller wants.
        LoadingUtils.getInstance().show()
        viewModel.postDeleteDevice(deviceId).observe(lifecycleOwner) { response ->
            LoadingUtils.getInstance().dismiss2()
            if (response.code == ResponseCode.S_OK.code) {
                // Without a context the message is null.
                view?.showMsg(context?.getString(R.string.success))
                // The device list is loaded again without the deleted device.
                LiveEvent.boolLiveData.postValue(true)
            } else {
                view?.showMsg(response.msg)
            }
        }
    }

    /**
     * Unlike DeviceItemModel, this never opens the device; it only updates the card and redraws
     * it.
     */
    private fun handleDeviceResponse(response: BaseResponse<DeviceListRes>) {
        if (response.code != ResponseCode.S_OK.code) {
            view?.showMsg(response.msg)
            return
        }
        val item = response.data?.list?.firstOrNull()
        if (item == null) {
            // The device is no longer on the account.
            view?.showGone()
            return
        }
        // The item is handed over first, then the card is redrawn from it.
        view?.showUpdateDeviceItem(item)
        view?.showReFresh(item)
    }
}
