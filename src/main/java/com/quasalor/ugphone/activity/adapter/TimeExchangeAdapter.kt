/*
 * Lists time-exchange options, each showing a duration and a points cost. The row whose layout
 * position equals selectId is highlighted. setSelectId changes the selection and redraws every
 * row. Taps on the row container are sent to the base adapter's child-click listener, where the
 * host can pick a new position.
 */
package com.quasalor.ugphone.activity.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DiamondItem

class TimeExchangeAdapter : BaseQuickAdapter<DiamondItem, BaseViewHolder>(R.layout.item_diamond) {

    /**
     * Selection is a row position, not an item id; it starts at 0, so the first row is highlighted
     * until changed, and a value outside the rows highlights none.
     */
    private var selectId = 0

    fun setSelectId(selectId: Int) {
        this.selectId = selectId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DiamondItem?) {
        val tvItemExchangeTime: TextView = helper.getView(R.id.tv_item_exchange_time)
        val tvItemExchangeDiamond: TextView = helper.getView(R.id.tv_item_exchange_diamond)
        val ivSelect : ImageView = helper.getView(R.id.iv_select)
        val llItemExchange : ConstraintLayout = helper.getView(R.id.ll_item_exchange)
        helper.addOnClickListener(R.id.ll_item_exchange)

        tvItemExchangeTime.text = item?.time_str ?: ""
        tvItemExchangeDiamond.text = item?.points?.toString() ?: ""
        llItemExchange.isSelected = selectId == helper.layoutPosition
        // Both branches set the background, the icon visibility and the text color, so a reused
        // view never keeps another row's highlight.
        if (selectId == helper.layoutPosition){
            llItemExchange.setBackgroundResource(R.drawable.selector_bay_item_bg_sel)
            ivSelect.visibility = View.VISIBLE
            tvItemExchangeDiamond.setTextColor(Color.parseColor("#F94647"))
        } else {
            llItemExchange.setBackgroundResource(R.drawable.selector_bay_item_bg_un)
            ivSelect.visibility = View.GONE
            tvItemExchangeDiamond.setTextColor(Color.parseColor("#252525"))
        }
    }
}
