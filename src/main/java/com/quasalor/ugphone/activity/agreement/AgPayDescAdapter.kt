/*
 * Shows each AgPayDescListRes as a row with its title, number and status, and routes clicks on the
 * row layout to the adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.agreement

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R

class AgPayDescAdapter : BaseQuickAdapter<AgPayDescListRes, BaseViewHolder>(R.layout.item_agreement_order_info) {
    var selectId = 0
    set(value) {
        field = value
        // Any assignment, even of the same value, redraws every row.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AgPayDescListRes?) {
        val orderTitle = helper.getView<TextView>(R.id.tv_order_title)
        val orderNumber = helper.getView<TextView>(R.id.tv_order_num)
        val status = helper.getView<TextView>(R.id.tv_pay_status)
        helper.addOnClickListener(R.id.ll_order_layout)
        // A null item leaves the recycled views' earlier text unchanged.
        item?.apply {
            orderTitle.text = this.orderTitle
            orderNumber.text = this.orderNumber
            status.text = this.orderStatus
        }
    }
}
