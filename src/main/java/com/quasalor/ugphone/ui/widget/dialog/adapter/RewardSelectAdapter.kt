/*
 * Renders ListItem names in spinner-style item_area_spinner rows for the reward region picker,
 * with tv_item_spinner as the child-click target.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ListItem

/**
 * 奖励 --区域 选择器adpater
 */
class RewardSelectAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_area_spinner) {
    override fun convert(helper: BaseViewHolder, item: ListItem?) {
        val tvName = helper.getView<TextView>(R.id.tv_item_spinner)
        // For a null item the text is left untouched, so a recycled row keeps the name it showed
        // before. A null name is shown as empty.
        if (item != null) {
            tvName.text = item.name ?: ""
        }
        helper.addOnClickListener(R.id.tv_item_spinner)
    }

}
