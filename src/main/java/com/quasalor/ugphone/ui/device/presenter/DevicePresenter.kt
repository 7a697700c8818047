/*
 * Turns DeviceViewModel requests into updates on the attached DeviceContract.View. Most request
 * methods first need a lifecycle owner and a view model. They may show the shared loading
 * indicator, then observe the returned LiveData. When the result arrives they dismiss the
 * indicator and pass data or the server message to the view. bindViewModels must run first: until
 * then those methods do nothing, and queryDeviceStatus has no DeviceItemModel to delegate to. The
 * three device-list loaders all end in handleDeviceListResponse, which sorts the devices and
 * builds one fragment per device.
 */
package com.quasalor.ugphone.ui.device.presenter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.phone.VideoPlayActivity
import com.quasalor.ugphone.api.response.BannerRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceGroupItem
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.NewPackageRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.ui.device.ComparatorDevice
import com.quasalor.ugphone.ui.device.adapter.DeviceGroupModelAdapter
import com.quasalor.ugphone.ui.device.contract.DeviceContract
import com.quasalor.ugphone.ui.device.contract.DeviceItemContract
import com.quasalor.ugphone.ui.device.fragment.DeviceItemFragment
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every dependency is nullable and set after construction, by bindViewModels or attachView, so
 * each use goes through a safe call.
 */
class DevicePresenter : DeviceContract.presenter {
    /**
     * This field is read when a result arrives, not when the request starts. A result that lands
     * after detachView finds null and updates nothing.
     */
    internal var view: DeviceContract.View? = null

    internal var deviceViewModel: DeviceViewModel? = null

    internal var loginViewModel: LoginViewModel? = null

    internal var lifecycleOwner: LifecycleOwner? = null

    internal var context: Context? = null

    private val tag: String = DevicePresenter::class.java.simpleName

    /**
     * This is built in bindViewModels from the same owner, view model and context. Before that,
     * queryDeviceStatus does nothing.
     */
    internal var deviceItemModel: DeviceItemModel? = null

    /**
     * This holds only the dialog built by the latest restartDevice call, because each call builds
     * a new one.
     */
    private var restartDialog: CommTextDialog? = null


    override fun attachView(view: DeviceContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * The loading indicator is dismissed when the delete result arrives. On success, the reload
     * event lets list screens refresh without this presenter knowing them.
     */
    override fun deleteDevice(serviceId: String) {
        LoadingUtils.getInstance().show()
        lifecycleOwner?.let { owner ->

            deviceViewModel?.postDeleteDevice(serviceId)?.observe(owner) { res ->
                LoadingUtils.getInstance().dismiss2()
                // Only a success code posts false to the device-list reload event. The server
                // message is toasted in both cases.
                if (res.code == ResponseCode.S_OK.code) {
                    LiveEvent.deviceListReloadEvent.postValue(false)
                }
                ToastUtils.showMessageText(res.msg)

            }
        }
    }

    /**
     * 显示群机列表
     */
    override fun refreshDeviceGroups(
        mIsFirstLoad: AtomicBoolean?,
        isRefresh: Boolean,
        currentPage: Int
    ) {
        // mIsFirstLoad is shared with the caller. Loading shows only while it is true, and the
        // first result sets it to false, so later refreshes run without the indicator. A null flag
        // means no indicator at all.
        lifecycleOwner?.let { l ->
            if (mIsFirstLoad != null && mIsFirstLoad.get()) {
                LoadingUtils.getInstance().show()
            }
            deviceViewModel?.let { viewModel ->

                viewModel.getDeviceGroupList()?.observe(l) { res ->
                    mIsFirstLoad?.let { flag ->
                        if (flag.get()) {
                            LoadingUtils.getInstance().dismiss2()
                            flag.set(false)
                        }
                    }
                    // On a non-success code, whether or not it is LOGIN_TIP, nothing reaches the
                    // view.
                    if (res.code != ResponseCode.S_OK.code) {
                        if (res.code != ResponseCode.LOGIN_TIP.code) {

                        }
                    } else {
                        // The data is checked only as a list before being cast to
                        // List<DeviceGroupItem>. Null or empty data shows the no_data string
                        // instead of the list.
                        if (res.data != null && (res.data as List<*>).isNotEmpty()) {
                            view?.showDeviceGroupList(
                                res.data as List<DeviceGroupItem>,
                                currentPage,
                                isRefresh
                            )
                        } else {
                            // Without a bound context the view receives an empty message.
                            view?.showMsg(context?.getString(R.string.no_data) ?: "")
                        }
                    }
                }
            }

        }
    }

    /**
     * 快捷重启手机
     */
    override fun restartDevice(context: Context?, serviceId: String?, actionType: String?, aliasName: String?) {
        // The dialog strings and the success message come from the context argument, not the bound
        // field. With a null argument, no dialog appears and no request is sent.
        context?.let { c ->
            restartDialog = CommTextDialog.Builder(c)
                .setContentText(c.getString(R.string.sure_restart_hint))
                .setYesText(c.getString(R.string.sure))
                .setNoText(c.getString(R.string.cancel))
                .setYesListener { dialog, _ ->
                    dialog.dismiss()
                    // The request is sent only after the user confirms. serviceId, actionType and
                    // aliasName go to getServiceToken as given. The result only produces a
                    // message: the server msg on failure, or instruction_send on success.
                    lifecycleOwner?.let { l ->
                        LoadingUtils.getInstance().show()
                        deviceViewModel?.getServiceToken(serviceId, actionType, aliasName)
                            ?.observe(l) { result ->
                                LoadingUtils.getInstance().dismiss2()
                                if (result.code != ResponseCode.S_OK.code) {
                                    view?.showMsg(result.msg)

                                } else {
                                    /**
                                     * 指令发送成功
                                     */
                                    view?.showMsg(c.getString(R.string.instruction_send))
                                }
                            }

                    }
                }
                .setNoListener { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
            // The isShowing check is made on the dialog that was just built.
            restartDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.showContent()
                }
            }
        }
    }


    override fun refreshGroupDevice(
        isFirstLoad: Boolean,
        list: MutableList<DeviceItem>?,
        position: Int,
        mAdapter: DeviceGroupModelAdapter?
    ) {
        // This let with an inner null check acts like ?.let. The request needs a non-empty list
        // and an adapter. position must be a valid index into list.
        lifecycleOwner.let { l ->
            if (l != null) {
                if (!list.isNullOrEmpty() && mAdapter != null) {
                    if (isFirstLoad) {
                        LoadingUtils.getInstance().show()
                    }
                    // A null service_id is sent as an empty string.
                    deviceViewModel?.let { viewModel ->
                        viewModel.getRefreshOneDeviceBitmap(list[position].service_id ?: "")
                            ?.observe(l) { oneRes ->
                                if (isFirstLoad) {
                                    LoadingUtils.getInstance().dismiss2()
                                }
                                // The request succeeds only with a success code and at least one
                                // returned item. The first returned item then replaces the whole
                                // entry. For example, with position 2, list[2] becomes response
                                // list[0] and row 2 is redrawn.
                                if (oneRes.code == ResponseCode.S_OK.code && oneRes.data != null && (oneRes.data as DeviceListRes?)?.list != null && (oneRes.data as DeviceListRes?)?.list?.isNotEmpty() == true
                                ) {
                                    list[position] = (oneRes.data as DeviceListRes?)?.list!![0]
                                    mAdapter?.notifyItemChanged(position)
                                } else {
                                    // LOGIN_TIP failures stay silent, as they do in loadBanner and
                                    // requestNewPackage. Any other failure code toasts the server
                                    // message.
                                    if (oneRes.code != ResponseCode.LOGIN_TIP.code) {
                                        view?.showMsg(oneRes.msg)
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * flag decides whether the loading indicator is shown and dismissed. The result handling does
     * not depend on it.
     */
    override fun loadDeviceList(flag: Boolean) {
        LogUtil.info("DeviceFragment", "getDeviceList")
        lifecycleOwner.let { l ->

            if (l != null) {
                if (flag) {
                    LoadingUtils.getInstance().show()
                }
                deviceViewModel?.let { viewModel ->
                    viewModel.getDeviceList()?.observe(l) { res ->
                        LogUtil.info("DeviceFragment", "getDeviceList---observe")
                        if (flag) {
                            LoadingUtils.getInstance().dismiss2()
                        }

                        handleDeviceListResponse(res)


                    }
                }

            }

        }

    }

    /**
     * This is shared by loadDeviceList, loadGroupDeviceList and refreshAllDevices. On success, a
     * null or empty list becomes an empty ArrayList, so the view still gets a list and a matching
     * empty fragment list. Any other code sends nulls to showDeviceList.
     */
    fun handleDeviceListResponse(res: BaseResponse<DeviceListRes>) {
        try {
            if (res.code == ResponseCode.S_OK.code) {
                if (res.data != null) {
                    val data = res.data
                    if (data != null) {
                        var list = data.list
                        if (list == null || list.size <= 0) {
                            list = ArrayList()
                        }
                        // The list is sorted before the fragments are built, so fragment i belongs
                        // to device i in sorted order.
                        Collections.sort(list, ComparatorDevice.createComparator())
                        val fragments: MutableList<DeviceItemFragment> = ArrayList()
                        for (item in list) {
                            val fragment = DeviceItemFragment()
                            val bundle = Bundle()
                            // Each fragment receives only its device's service_id, under the key
                            // service_id. A null element makes item!! throw.
                            bundle.putString("service_id", item!!.service_id)
                            fragment.arguments = bundle
                            fragments.add(fragment)
                        }
                        LogUtil.debug(tag, "每次跟新集合" + fragments.size)

                        // The tips text is delivered before the list. A null str or tip is passed
                        // through as null.
                        view?.refreshTipsText(res.data?.str?.right_slide_tips)
                        view?.showDeviceList(list, fragments)
                    }
                }

            } else {
                view?.showDeviceList(null, null)
            }
        } catch (ex: Exception) {
            // Any exception thrown while building the list is only printed. In that case neither
            // refreshTipsText nor showDeviceList runs for that response.
            ex.printStackTrace()
        }

    }

    /**
     * 获取广告页
     */
    override fun loadBanner(lang: String) {
        // Banner failures show the server message unless the code is LOGIN_TIP.
        if (lifecycleOwner != null) {

            lifecycleOwner?.let { l ->
                deviceViewModel?.getBanner(lang)
                    ?.observe(l) { res ->
                        if (res.code != ResponseCode.S_OK.code) {
                            if (res.code != ResponseCode.LOGIN_TIP.code) {
                                view?.showMsg(res.msg)
                            }
                        } else {
                            view?.showBanner(res.data as BannerRes)
                        }
                    }
            }

        }
    }

    override fun queryDeviceStatus(serviceId: String?) {
        // serviceId must be non-null here, because !! throws otherwise.
        deviceItemModel?.queryDeviceStatus(serviceId!!)
    }

    override fun refreshGroupDeviceSnapshot(
        list: MutableList<DeviceItem>?,
        position: Int,
        mAdapter: DeviceGroupModelAdapter?
    ) {
        // Unlike refreshGroupDevice, this shows no loading indicator. It needs the same non-empty
        // list, adapter and valid position.
        lifecycleOwner.let { l ->
            if (l != null && !list.isNullOrEmpty() && mAdapter != null) {
                deviceViewModel?.let { viewModel ->
                    viewModel.getGroupDeviceOneBitmap(list[position].service_id ?: "")
                        ?.observe(l) { oneRes ->
                            when (oneRes.code) {
                                ResponseCode.S_OK.code -> {
                                    if (oneRes.data != null && (oneRes.data as DeviceListRes?)?.list != null && (oneRes.data as DeviceListRes?)?.list?.isNotEmpty() == true) {
                                        // Unlike refreshGroupDevice above, only the snapshot field
                                        // is copied, so the rest of the item at position keeps its
                                        // current values. Non-success codes are ignored without a
                                        // message.
                                        list[position].snapshot = (oneRes.data as DeviceListRes?)
                                            ?.list!![0]
                                            .snapshot
                                        mAdapter.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    override fun requestNewPackage() {
        lifecycleOwner?.let { l ->
            deviceViewModel?.postNewPackage()?.observe(l) { result ->

                if (result.code != ResponseCode.S_OK.code) {
                    // Success and the two NEW_PACKAGE codes produce no message. So does LOGIN_TIP.
                    // This method never shows loading or passes data to the view.
                    if (result.code != ResponseCode.NEW_PACKAGE_RECEIVED.code && result.code != ResponseCode.NEW_PACKAGE_LOCKED.code) {
                        if (result.code != ResponseCode.LOGIN_TIP.code) {
                            view?.showMsg(result.msg)
                        }
                    }
                }

            }
        }
    }

    /**
     * This must be called before the request methods. Calling it again replaces all four
     * references and builds a new DeviceItemModel.
     */
    override fun bindViewModels(
        deviceViewModel: DeviceViewModel?, loginViewModel: LoginViewModel?,
        lifecycleOwner: LifecycleOwner?, context: Context?
    ) {

        this.deviceViewModel = deviceViewModel
        this.loginViewModel = loginViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context

        // These callbacks forward to the presenter's current view, which is looked up each time a
        // callback fires. context here is the captured parameter.
        deviceItemModel = DeviceItemModel(
            lifecycleOwner,
            deviceViewModel,
            context,
            object : DeviceItemContract.View {
                // An empty result from DeviceItemModel is shown as the no_data message.
                override fun showGone() {
                    view?.showMsg(context?.getString(R.string.no_data) ?: "")
                }

                override fun showMsg(msg: String) {
                    view?.showMsg(msg)
                }


                // Nothing is launched when the captured context is null.
                override fun showReFreshGoVideo(deviceItem: DeviceItem) {
                    context?.let {
                        VideoPlayActivity.launch(it, deviceItem)
                    }
                }

                override fun showReFresh(deviceItem: DeviceItem) {


                }

                override fun showUpdateDeviceItem(deviceItem: DeviceItem) {

                }

            })


    }

    /**
     * The loading indicator is always shown here, so a lifecycle owner is required for it to be
     * dismissed. The list fetched for serviceId and recover_type replaces the displayed list
     * through handleDeviceListResponse.
     */
    override fun loadGroupDeviceList(serviceId: String?, recover_type: Int?) {

        lifecycleOwner?.let { l ->

            LoadingUtils.getInstance().show()

            deviceViewModel?.getDeviceList(serviceId, recover_type)?.observe(l) { res ->
                LoadingUtils.getInstance().dismiss2()
                handleDeviceListResponse(res)
            }
        }


    }

    /**
     * This is the same flow as loadGroupDeviceList, but it uses getRefreshAllDeviceList.
     */
    override fun refreshAllDevices(serviceId: String?, recover_type: Int?) {

        lifecycleOwner?.let { l ->

            LoadingUtils.getInstance().show()

            deviceViewModel?.getRefreshAllDeviceList(serviceId, recover_type)?.observe(l) { res ->
                LoadingUtils.getInstance().dismiss2()
                handleDeviceListResponse(res)
            }
        }


    }

    /**
     * Unlike requestNewPackage, this shows loading and passes the data to showGetNewPackage. A
     * success with null data shows nothing.
     */
    override fun checkNewPackage() {
        lifecycleOwner?.let { monitorService ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.getNewPackage()?.observe(monitorService) { result ->
                LoadingUtils.getInstance().dismiss2()
                if (result.code != ResponseCode.S_OK.code) {
                    if (result.code != ResponseCode.LOGIN_TIP.code) {
                        view?.showMsg(result.msg)
                    }
                } else if (result.data != null) {
                    view?.showGetNewPackage(result.data!! as NewPackageRes)
                }
            }
        }
    }
}
