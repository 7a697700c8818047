package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem
import com.quasalor.ugphone.utils.LiveEvent

/**
 * 用户取消未完成订单选择列表
 */
class  CancelOrdersSelectAdapter :
    BaseQuickAdapter<UnFinishedOrdersItem, BaseViewHolder>(R.layout.item_cancel_orders_select) {
    /**
     * Rows toggle a select flag on the item itself and post deletedEvent so observers can recount
     * the selection.
     */
    override fun convert(helper: BaseViewHolder, item: UnFinishedOrdersItem?) {
        val checkbox = helper.getView(R.id.checkbox) as CheckBox
        val createTime = helper.getView(R.id.tv_value) as TextView
        val name = helper.getView(R.id.tv_name) as TextView
        checkbox.setOnCheckedChangeListener(null)
        // This throws if the item or its select flag is null.
        checkbox.isChecked = item?.select!!
        var str1 = item?.str1 ?: ""
        name.text = str1

        val str = StringBuffer()
        str.append(item?.str2 ?: "")
        str.append("|")
        str.append(item?.create_time ?: "")

        createTime.text = str.toString()
        // The listener is attached after isChecked is set, so binding does not post an event. On a
        // recycled view, the old listener is removed before isChecked is set, so it cannot fire
        // for the previous item.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            item?.select = isChecked
            LiveEvent.deletedEvent.postValue(true)
        }

        // A tap anywhere on the row toggles the checkbox and goes through the same listener.
        helper.itemView.setOnClickListener {
            checkbox.performClick()
        }
    }
}
