/*
 * Lists unfinished orders as a name line and a value line in item_unfinish_orders rows, with
 * btn_item_unfinished_orders as the child-click target.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem

/**
 * 未完成订单adapter
 */
class UnFinishedOrdersAdapter :
    BaseQuickAdapter<UnFinishedOrdersItem, BaseViewHolder>(R.layout.item_unfinish_orders) {
    override fun convert(helper: BaseViewHolder, item: UnFinishedOrdersItem?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        helper.addOnClickListener(R.id.btn_item_unfinished_orders)
        tvName.text = item?.str1 ?: ""
        // str2 and create_time are joined with "|". For example, "a" and "t" give "a|t". A null
        // str2 gives "|t", and a null create_time is interpolated as the text null.
        tvValue.text = "${item?.str2 ?: ""}|${item?.create_time}"
    }

}
