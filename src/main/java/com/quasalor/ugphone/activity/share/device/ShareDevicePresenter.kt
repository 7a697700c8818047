/*
 * Turns the view model's LiveData results for share hints, share history and device-share requests
 * into calls on an attached view. observeViewModel must run before getHint, loadShareHistory or
 * shareDevice, or those calls do nothing. Each request adds a new observer tied to the stored
 * owner's lifecycle. Results go to whichever view is attached when they arrive, so detachView
 * silences them but leaves the observers in place.
 */
package com.quasalor.ugphone.activity.share.device

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.ShareDeviceParam
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.ShareErrorRes
import com.quasalor.ugphone.api.response.ShareHintRes
import com.quasalor.ugphone.api.response.ShareHistoryRes
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel

class ShareDevicePresenter : ShareDeviceContract.Presenter {

    /**
     * These four fields are set only by observeViewModel and stay null until it runs; the null
     * checks in the request methods depend on that.
     */
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModel: ShareDeviceViewModel? = null
    private var view: ShareDeviceContract.View? = null

    override fun observeViewModel(
        owner: LifecycleOwner,
        context: Context,
        shareDeviceViewModel: ShareDeviceViewModel,
    ) {
        this.context = context
        lifecycleOwner = owner
        viewModel = shareDeviceViewModel
    }

    override fun attachView(view: ShareDeviceContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun getHint() {
        if (null != lifecycleOwner && null != viewModel) {
            viewModel?.getShareHint()?.observe(lifecycleOwner!!) { res ->
                if (null == res.code || res.code != ResponseCode.S_OK.code) {
                    view?.showMsg(res.msg)
                } else {
                    if (null != res.data) {
                        view?.showHint(res.data as ShareHintRes)
                    } else {
                        view?.showMsg(res.msg)
                    }
                }
            }
        }
    }

    override fun loadShareHistory(type: String, startTime: String?, endTime: String?) {
        if (null != lifecycleOwner && null != viewModel) {
            viewModel?.postShareHistoryList(type, startTime, endTime)?.observe(lifecycleOwner!!) { res ->
                if (null == res.code || res.code != ResponseCode.S_OK.code) {
                    view?.showMsg(res.msg)
                } else {
                    // On success, a null data or an empty list only hides the history title;
                    // showMsg is not called in that case.
                    if (null != res.data && (res.data as ShareHistoryRes).list.isNotEmpty()) {
                        view?.showHistoryTitle(true)
                        view?.showHistoryShareList((res.data as ShareHistoryRes).list)
                    } else {
                        view?.showHistoryTitle(false)
                    }

                }
            }
        }
    }

    override fun shareDevice(param: ShareDeviceParam) {
        if (null != lifecycleOwner && null != viewModel) {
            viewModel?.postShareDevice(param)?.observe(lifecycleOwner!!) { res ->
                if (null == res.code || res.code != ResponseCode.S_OK.code) {
                    val error = StringBuffer()
                    // On failure, invalid client ids are checked before invalid alias names. The
                    // offending values are joined with a trailing comma (ids a and b give "a,b,")
                    // and put into the matching string resource. With neither list present, the
                    // server message is shown.
                    val msg = if (null != res.data && !(res.data as ShareErrorRes).invalid_client_id.isNullOrEmpty()) {
                        if (null != res.data) {
                            (res.data as ShareErrorRes).invalid_client_id?.forEach {
                                error.append(it).append(",")
                            }
                        }
                        // observeViewModel sets context together with the owner and view model, so
                        // once the outer check passes, this assertion holds.
                        String.format((context?.getString(R.string.share_user_id_error)!!), error)
                    } else if (null != res.data && !(res.data as ShareErrorRes).invalid_alias_name.isNullOrEmpty()) {
                        if (null != res.data) {
                            (res.data as ShareErrorRes).invalid_alias_name?.forEach {
                                error.append(it).append(",")
                            }
                        }
                        String.format((context?.getString(R.string.share_time_error)!!), error)
                    } else {
                        res.msg
                    }
                    view?.showMsg(msg)
                } else {
                    view?.showMsg(context?.getString(R.string.share_success))
                    // After the success message, AppManager is asked to finish ShareDeviceActivity
                    // instances.
                    AppManager.getInstance().finishActivitiesOfClass(ShareDeviceActivity::class.java)
                }
            }
        }

    }
}
