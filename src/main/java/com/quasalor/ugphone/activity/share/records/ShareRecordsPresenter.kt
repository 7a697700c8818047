package com.quasalor.ugphone.activity.share.records

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel

/**
 * Loads one page of sharing records: "share" gives the devices this user shared, "be_shared" the
 * ones shared with this user. Requests do nothing until observeViewModel was called.
 */
class ShareRecordsPresenter : ShareRecordsContract.Presenter {

    private var view: ShareRecordsContract.View? = null
    /**
     * Set only by observeViewModel. Until then, loadShareRecords returns without asking.
     */
    private var owner: LifecycleOwner? = null
    private var context: Context? = null
    private var viewModel: ShareDeviceViewModel? = null

    override fun attachView(view: ShareRecordsContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun observeViewModel(
        lifecycleOwner: LifecycleOwner,
        mContext: Context?,
        mViewModel: ShareDeviceViewModel
    ) {
        owner = lifecycleOwner
        context = mContext
        viewModel = mViewModel
    }

    /** type is "share" or "be_shared"; page counts from 1. */
    override fun loadShareRecords(type: String, page: String?, limit: String?) {
        val lifecycleOwner = owner ?: return
        // Each call starts a new observation tied to the owner's lifecycle. Results that arrive
        // after detachView go nowhere, because view is then null.
        viewModel?.postShareHistoryList(type, page, limit)?.observe(lifecycleOwner) { res ->
            if (res.code != ResponseCode.S_OK.code) {
                // On failure only the server message is shown, and the displayed records stay as
                // they were.
                view?.showMsg(res.msg)
                return@observe
            }
            // A missing list is an empty page.
            val list = res.data?.list ?: mutableListOf()
            // The flag is true only for TYPE_SHARE. Any other type, TYPE_BE_SHARED included, is
            // shown as shares received.
            view?.showShareHistory(list, type == TYPE_SHARE)
        }
    }

    companion object {
        const val TYPE_SHARE = "share"
        const val TYPE_BE_SHARED = "be_shared"
    }
}
