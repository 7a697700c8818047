/*
 * Lists BitRateItem options in item_change_pixel rows. The row whose id equals selectedId is
 * colored, and its id is persisted through FlowConfigUtils under the serviceId given to the
 * constructor.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BitRateItem
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout
import com.quasalor.ugphone.utils.FlowConfigUtils

/**
 * 修改分辨率列表
 */
 class ChangePixelAdapter(val serviceId: String) : BaseQuickAdapter<BitRateItem, BaseViewHolder>(R.layout.item_change_pixel) {
    var selectedId: String? = null

    /**
     * Redraws all rows, so the newly matching row saves its id when it is bound.
     */
    fun setSelectId(selectedId: String?) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

     override fun convert(helper: BaseViewHolder, item: BitRateItem?) {
        val titleTextView = helper.getView<TextView>(R.id.tv_name)
        val viewLine = helper.getView<View>(R.id.view_line)
        val layoutConstraintLayout = helper.getView<ShapeConstraintLayout>(R.id.ll_item_choose_device)
        // TextUtils.equals treats two nulls as equal, so with no selection an item whose id is
        // null counts as checked and saves an empty string.
        val isChecked = TextUtils.equals(item?.id, selectedId)
        if (isChecked) {
            titleTextView.setTextColor(Color.parseColor("#FFF94647"))
            FlowConfigUtils.saveSelectedId(serviceId, item?.id ?: "")
        } else {
            titleTextView.setTextColor(titleTextView.context.resources.getColor(R.color.white))
        }
        titleTextView.text = item?.name ?: ""
        // The last row hides its divider.
        if (helper.layoutPosition == (data.size - 1)) {
            viewLine.visibility = View.INVISIBLE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }
}
