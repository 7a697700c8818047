/*
 * Shows each string in an item_pup_edt_group row and makes fl_item_pup_edt_group the child-click
 * target, so the host listener handles any choice.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R

class PupEdtGroupAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pup_edt_group) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        var tv = helper.getView<TextView>(R.id.tv_name)
        // A null item is assigned as is, and a TextView shows null text as empty.
        tv.text = item
        helper.addOnClickListener(R.id.fl_item_pup_edt_group)
    }
}
