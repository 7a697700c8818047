/*
 * Fills pending-payment rows with three text fields: config name, period and count.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.WaitPayItem

class WaittingPayProductAdapter :
    BaseQuickAdapter<WaitPayItem, BaseViewHolder>(R.layout.item_wait_pay) {

    override fun convert(helper: BaseViewHolder, t: WaitPayItem?) {
        val tvSpecificationDesc: TextView = helper.getView(R.id.tv_specification_desc)
        val tvDurationDesc: TextView = helper.getView(R.id.tv_duration_desc)
        val tvQuantityDesc: TextView = helper.getView(R.id.tv_quantity_desc)
        tvSpecificationDesc.text = t?.config_name
        tvDurationDesc.text = t?.period_time
        // The string template turns the numeric count into text for the TextView.
        tvQuantityDesc.text = "${t?.count}"
    }
}
