/*
 * Binds each group row of the list, showing the group name with its device count in brackets, and
 * registers the edit button so its clicks reach the adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.group.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.GroupManagerItem

class GroupManagerAdapter : BaseQuickAdapter<GroupManagerItem, BaseViewHolder>(R.layout.item_group_manager) {


    override fun convert(helper: BaseViewHolder, item: GroupManagerItem?) {
        helper.getView<TextView>(R.id.tv_name).setText(StringBuffer().apply {
            append(item?.group_name ?:"")
            append("(")
            // A missing item or device count appends the text null here, while a missing name
            // appends nothing.
            append(item?.device_count)
            append(")")
        })
        helper.addOnClickListener(R.id.btn_edt)
    }
}
