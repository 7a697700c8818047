/*
 * Shows the points-deduction options as a grid of selectable cells and tracks one chosen index. A
 * row with zero points shows only its str text and stays enabled. Other rows show both the price
 * and the points, and are enabled only when select is 1. When nothing has been chosen, binding
 * also picks a default: the row whose max is 1.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.PointsDeductionItem

class DiamondDeductionAdapter   // 设置布局文件 id
    : BaseQuickAdapter<PointsDeductionItem, BaseViewHolder>(R.layout.item_diamond_deduction) {
    // Index into data of the chosen option; -1 means none has been chosen yet.
    private var selectId = -1

    /**
     * 获取select
     *
     * @return select，下标无效时为 null
     */
    fun getSelectId(): PointsDeductionItem? {
        // Returns null for -1 or any index past the end of the list. A default set during binding
        // is only visible here after that row has been bound.
        return if (selectId >= 0 && selectId < data.size) data[selectId] else null
    }

    /**
     * 设置select
     *
     * @param selectId select
     */
    fun selectId(selectId: Int) {
        // Sets the chosen index and redraws all rows; the index is not checked against the data
        // size.
        this.selectId = selectId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PointsDeductionItem?) {
        val tv_dollar = helper.getView<TextView>(R.id.tv_dollar)
        val tv_diamond = helper.getView<TextView>(R.id.tv_diamond)
        val item_fl_diamond = helper.getView<FrameLayout>(R.id.item_fl_diamond)
        val diff_price = item?.diff_price ?: ""
        tv_dollar.text = diff_price
        // Zero points yields an empty string. The text is only used in the branch below that
        // handles non-zero points.
        val points = if (null != item && item.points == 0) "" else (
                item?.points.toString()
                )
        if (null != item && item.points == 0) {
            tv_dollar.text = if (null == item.str) "" else item.str
            tv_dollar.visibility = View.VISIBLE
            val layoutParams = tv_dollar.layoutParams as FrameLayout.LayoutParams
            tv_dollar.layoutParams = layoutParams
            tv_diamond.visibility = View.GONE
            item_fl_diamond.isEnabled = true
        } else {
            tv_diamond.text = points
            tv_dollar.visibility = View.VISIBLE
            val layoutParams = tv_dollar.layoutParams as FrameLayout.LayoutParams
            // Rows with points place the price at the start so there is room for the points text.
            layoutParams.gravity = Gravity.START
            tv_dollar.layoutParams = layoutParams
            tv_diamond.visibility = View.VISIBLE
            // Only select == 1 enables the row and its texts; any other value, including a missing
            // item, disables them.
            if (null != item && (item.select == 1)) {
                item_fl_diamond.isEnabled = true
                tv_dollar.isEnabled = true
                tv_diamond.isEnabled = true
            } else {
                item_fl_diamond.isEnabled = false
                tv_dollar.isEnabled = false
                tv_diamond.isEnabled = false
            }
        }
        if (selectId >= 0) {
            item_fl_diamond.isSelected = helper.layoutPosition == selectId
        } else {
            // 未手动选择时，默认选中 max == 1 的条目
            item_fl_diamond.isSelected = null != item && (item.max == 1)
            if (null != item && (item.max == 1)) {
                // This write to selectId happens during binding. The first row with max == 1 that
                // gets bound fixes the choice, and later binds compare positions instead.
                selectId = helper.layoutPosition
            }
        }
        helper.addOnClickListener(R.id.item_fl_diamond)
    }
}
