/*
 * Lists feedback options, showing each item's str in tv_name and routing taps on that text to the
 * adapter's item-child click listener.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.FeedbackModelItem

class FeedBackEmailAdapter : BaseQuickAdapter<FeedbackModelItem,BaseViewHolder>(R.layout.item_feedback_email) {

    override fun convert(helper: BaseViewHolder, item: FeedbackModelItem?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        // A null item leaves the text as it was.
        item?.let {
            tvName.text = it.str
        }
        helper.addOnClickListener(R.id.tv_name)
    }
}
