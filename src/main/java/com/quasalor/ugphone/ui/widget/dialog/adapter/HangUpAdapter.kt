/*
 * Lists hang-up durations, one per row. Rows whose isClick is true are enabled, and the row at
 * selectId gets the accent color. Rows whose isClick is not true are disabled and grey, even if
 * their position equals selectId.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.HangBean

class HangUpAdapter : BaseQuickAdapter<HangBean, BaseViewHolder>(R.layout.item_hang_up) {
    /**
     * Position of the chosen duration; -1 highlights no row.
     */
    private var selectId = -1

    /**
     * Takes a layout position and redraws all rows; it does not check isClick.
     */
    fun selectId(selectId: Int){
        this.selectId = selectId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, bean: HangBean?) {
        val tvItemHangTime = helper.getView<TextView>(R.id.tv_item_hang_time)

        tvItemHangTime.text = bean?.period_time_str

        // A null bean or a null isClick takes the disabled branch.
        if (bean?.isClick == true){
            tvItemHangTime.isEnabled = true
            if (helper.layoutPosition == selectId){
                tvItemHangTime.setTextColor(helper.itemView.context.resources.getColor(R.color.c_F28C5A))
            }else{
                tvItemHangTime.setTextColor(helper.itemView.context.resources.getColor(R.color.white))
            }
        }else{
            tvItemHangTime.isEnabled = false
            tvItemHangTime.setTextColor(helper.itemView.context.resources.getColor(R.color.c_999999))
        }

        helper.addOnClickListener(R.id.tv_item_hang_time)
    }
}
