/*
 * Binds each standby-time option row by turning the bean's number into a label and checking the
 * box from the bean's flag. Taps on the checkbox button are reported through the adapter's
 * child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.MeBean

/**
 * 设置机器待机时间选项的适配器
 */
class AutoStandbyTimeAdapter :
    BaseQuickAdapter<MeBean, BaseViewHolder>(R.layout.item_auto_standby_time) {
    override fun convert(helper: BaseViewHolder, bean: MeBean?) {
        val view = helper.getView<TextView>(R.id.tv_auto_standby_time)
        // drawableId holds the minute count. The NO_STANDBY_TIME value shows the no_time string,
        // and any other value, say 30, becomes "30" followed by minute_str.
        view.text = if (bean?.drawableId == Constant.NO_STANDBY_TIME) {
            mContext.getString(R.string.no_time)
        } else
            StringBuffer().append(bean?.drawableId)
                .append(helper.itemView.context.getString(R.string.minute_str)).toString()
        // 设置 CheckBox 的点击事件
        helper.addOnClickListener(R.id.btn_checkbox)

        val cb = helper.getView<CheckBox>(R.id.cb_item_auto_standby_time)
        // The box is checked only when isCheck is exactly true, so a null bean or a null flag
        // leaves it unchecked.
        cb.isChecked = bean?.isCheck == true
    }

}
