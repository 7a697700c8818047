/*
 * Lists strings in item_paste rows with a divider view under each row, and hides the divider under
 * the last row. No click targets are registered here.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R

class PasteAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_paste) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val viewLine = helper.getView<View>(R.id.view_line)
        tvName.text = item
        // Both branches set the visibility because recycled rows keep their old state. For
        // example, with 3 items, position 2 hides the line and positions 0 and 1 show it.
        if (helper.adapterPosition == data.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }
}
