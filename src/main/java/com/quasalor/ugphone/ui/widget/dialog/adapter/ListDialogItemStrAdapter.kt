/*
 * Shows each string in tv_item_str and registers that same TextView as the child-click target, so
 * the visible text is the tap area.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R

class ListDialogItemStrAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_str) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        var tv = helper.getView<TextView>(R.id.tv_item_str)
        // A null entry is shown as empty text, so a recycled row does not keep its old string.
        tv.text = item ?: ""
        helper.addOnClickListener(R.id.tv_item_str)
    }
}
