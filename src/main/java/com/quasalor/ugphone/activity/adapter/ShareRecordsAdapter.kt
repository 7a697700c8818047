/*
 * Binds share-history records into rows showing the device name, a client ID, and start and end
 * times, each with a label taken from the item's tran_str. The mIsMeShare flag decides whether the
 * row shows share_client_id or client_id. When the row's button is tapped, the flag is copied onto
 * the item, which is then posted to LiveEvent.shareHistoryEvent for observers elsewhere.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ShareHistoryItem
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class ShareRecordsAdapter : BaseQuickAdapter<ShareHistoryItem, BaseViewHolder>(R.layout.item_share_records) {


    /**
     * Starts as true; isMeShare only stores the flag and does not redraw, so set it before the
     * data is bound.
     */
    private var mIsMeShare = true
    fun isMeShare(mIsMeShare: Boolean) {
        this.mIsMeShare = mIsMeShare
    }

    override fun convert(helper: BaseViewHolder, item: ShareHistoryItem?) {
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvUserId: TextView = helper.getView(R.id.tv_user_id)
        val tvStartTime: TextView = helper.getView(R.id.tv_start_time)
        val tvEndTime: TextView = helper.getView(R.id.tv_end_time)
        val btnInputId: TextView = helper.getView(R.id.btn_input_id)
        tvName.text = item?.deviceName ?: ""

        if (mIsMeShare) {
            tvUserId.text = item?.tran_str?.client_id_str + "：" + item?.share_client_id
        } else {
            tvUserId.text = item?.tran_str?.client_id_str + "：" + item?.client_id
        }
        // A null or empty time leaves just the label followed by the full-width colon.
        tvStartTime.text = item?.tran_str?.create_time_str + "："+(if (item?.create_time.isNullOrEmpty()) "" else item?.create_time)
        tvEndTime.text = item?.tran_str?.end_time_str +"："+(if (item?.end_time.isNullOrEmpty()) "" else item?.end_time)
        btnInputId.setOnClickListener {
            if (item != null) {
                // The toast is shown before the item is posted; postValue hands the item to
                // observers on the main thread.
                ToastUtils.showMessageText(helper.itemView.context.getString(R.string.input_id_success))
                item.isMeShare = mIsMeShare
                LiveEvent.shareHistoryEvent.postValue(item)
            }
        }
    }
}
