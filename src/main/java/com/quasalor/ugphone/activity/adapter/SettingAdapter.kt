/*
 * Binds settings rows with a name, a value, an optional tip, and either a right arrow or a switch.
 * setSwitch lets the host force one row's switch state, which overrides that item's switch_status
 * until another call changes it. Switch rows report clicks on the switch itself; other rows report
 * clicks on the whole row container.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.MeBean

class SettingAdapter : BaseQuickAdapter<MeBean, BaseViewHolder>(R.layout.item_select_the_standby_time) {

    //需要切换的位置
    private var changePosition:Int? = null
    //开关状态
    private var status:Boolean = false

    fun setSwitch(changePosition: Int?, status: Boolean) {
        this.changePosition = changePosition
        this.status = status
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MeBean?) {
        //布局名称
        val tvStandbyTime = helper.getView<TextView>(R.id.tv_setting_name)
        //布局值
        val tvValue = helper.getView<TextView>(R.id.tv_setting_value)
        //右边箭头图标
        val ivIcon = helper.getView<ImageView>(R.id.iv_right_icon)
        //开关
        val cbCheck = helper.getView<CheckBox>(R.id.cb_switch)
        //提示信息
        val tvTips = helper.getView<TextView>(R.id.tv_notice_content)

        if (item != null) {
            tvStandbyTime.text = item.name
            tvValue.text = item.value
        }

        if (item != null) {
            // Rows with isCheck false hide the arrow; switch rows below hide it as well.
            if (!item.isCheck) {
                ivIcon.visibility = View.GONE
            }
        }
        if (item != null && item.isSwitch) {
            //显示开关
            cbCheck.visibility = View.VISIBLE
            ivIcon.visibility = View.GONE
            //保留当前的选择状态
            if (helper.adapterPosition == changePosition) {
                cbCheck.isChecked = status
            } else {
                // switch_status must be non-null on switch rows, except on the overridden row.
                cbCheck.isChecked = (item.switch_status!!)
            }
            helper.addOnClickListener(R.id.cb_switch)
        } else {
            cbCheck.visibility = View.GONE
            helper.addOnClickListener(R.id.fl_standby_time)
        }

        // Tips show only when non-empty.
        if (item?.tips != null && item.tips!!.isNotEmpty() && item.tips!!.length > 0) {
            tvTips.visibility = View.VISIBLE
            tvTips.text = item.tips
        } else {
            tvTips.visibility = View.GONE
        }
    }
}
