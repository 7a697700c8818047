/*
 * Draws the steps of a payment result timeline: each step's title, description and status icon,
 * plus dashed connector images above and below the icon. setListSize must be called with the step
 * count for the last row to drop its connectors; with the default 0 that check is skipped.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.Process

class ProcessAdapter : BaseQuickAdapter<Process, BaseViewHolder>(R.layout.item_pay_result_process) {

    /**
     * Number of steps; a null or non-positive value disables the last-row check.
     */
    private var listSize: Int? = 0

    fun setListSize(listSize: Int?) {
        this.listSize = listSize
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Process?) {
        val ivStatus = helper.getView<AppCompatImageView>(R.id.iv_status_pay)
        val ivStatusTop = helper.getView<AppCompatImageView>(R.id.iv_status_line_top)
        val ivStatusBottom = helper.getView<AppCompatImageView>(R.id.iv_status_line_bottom)
        val tvStatusTitle: TextView = helper.getView<AppCompatTextView>(R.id.tv_pay_status_title)
        val tvStatusDes: TextView = helper.getView<AppCompatTextView>(R.id.tv_pay_status_desc)
        tvStatusTitle.text = item?.title
        tvStatusDes.text = item?.content
        // Unfinished steps show the plain icon and no connectors.
        if (item?.finish == 0) {
            ivStatus.setImageResource(R.drawable.ic_pay_status_normal);
            ivStatusTop.visibility = View.GONE;
            ivStatusBottom.visibility = View.GONE;
            ivStatusTop.setImageResource(R.drawable.pay_dash_line_gray);
            ivStatusBottom.setImageResource(R.drawable.pay_dash_line_gray);
        } else {
            //成功图标
            if (item?.finish == 1) {
                ivStatus.setImageResource(R.drawable.ic_pay_status_success);
            } else {
                //失败图标
                ivStatus.setImageResource(R.drawable.ic_pay_status_fail);
            }
            //设置连接线的位置
            if (listSize != null && listSize!! > 0) {
                // With listSize 3 the row at layout position 2 is last, so its connectors stay
                // hidden and the red lines below are never applied to it.
                if (helper.layoutPosition == listSize!! - 1) {
                    ivStatusTop.visibility = View.GONE;
                    ivStatusBottom.visibility = View.GONE;
                    return
                }
            }
            //设置连接线
            ivStatusTop.visibility = View.VISIBLE;
            ivStatusBottom.visibility = View.VISIBLE;
            ivStatusTop.setImageResource(R.drawable.pay_dash_line_red);
            ivStatusBottom.setImageResource(R.drawable.pay_dash_line_red);
        }
    }
}
