/*
 * Fills each row of a device picker with the device's alias, its pay-mode summary and its
 * remaining time, and marks the row whose service_id matches the chosen device. convert reads the
 * item's time, passes it through initDownTime into shared day/hour/minute/second fields, then
 * reads those fields to build the "d h min" text. These fields are overwritten on every bind, so
 * they are only meaningful right after initDownTime has run for the current row. setSelectId
 * stores the chosen device and rebinds every row.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout
import com.quasalor.ugphone.utils.DensityUtil

class ChooseDeviceAdapter   // 设置布局文件 id
    : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_choose_device) {
    // Currently chosen device, compared to each row by service_id rather than by object identity.
    private var item: DeviceItem? = null
    // Scratch results of initDownTime that the current convert call reads right after computing
    // them.
    private var dayTime = 0L
    private var hoursTime: Long = 0
    private var minuteTime: Long = 0
    private var secondsTime: Long = 0

    // Splits a millisecond duration into days, hours, minutes and seconds. It first converts to
    // whole seconds and adds 3. Example: 90061000 ms becomes 90064 s, which gives 1 d, 1 h, 1 min
    // and 4 s. A null time returns without touching the fields.
    private fun initDownTime(time: Long?) {
        if (time == null) return
        var times: Long = time
        times = times / 1000 + 3
        var day: Long
        var hours: Long
        var minute: Long
        var second: Long
        day = times / (24 * 60 * 60)
        hours = times % (24 * 60 * 60) / (60 * 60)
        minute = times % (60 * 60) / 60
        second = times % 60
        dayTime = day
        hoursTime = hours
        minuteTime = minute
        secondsTime = second
    }

    // Replaces the chosen device and redraws all rows so the highlight moves to the row that
    // matches it.
    fun setSelectId(item: DeviceItem?) {
        this.item = item
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DeviceItem?) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_value = helper.getView<TextView>(R.id.tv_value)
        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        val ll_item_choose_device = helper.getView<ShapeConstraintLayout>(R.id.ll_item_choose_device)
        val aliasName = if (null != item) if (TextUtils.isEmpty(item.alias_name)) "" else item.alias_name else ""
        tv_name.text = aliasName
        // A share_status of 2 takes the countdown from share_time; any other status uses ttl.
        val time =
            if (item != null && item.share_status == 2) item.share_time else item?.ttl
        initDownTime(time)
        val sb = java.lang.StringBuffer()
        sb.append(dayTime)
        sb.append("d ")
        sb.append(hoursTime)
        sb.append("h ")
        sb.append(minuteTime)
        sb.append("min")
        // Only "payasugo" and "subscription" set tv_value, each with its own format string wrapped
        // around the same "Xd Xh Xmin" text. For any other pay_mode, tv_value is not set here.
        if (TextUtils.equals(
                item?.pay_mode,
                "payasugo"
            )
        ) { //  按量计费：当前配置名称 | 默认带宽剩余时长（套餐剩余时长 d h min）
            val configName = if (null != item) if (TextUtils.isEmpty(item.config_name)) "" else item.config_name else ""
            val netWorkName = if (null != item) if (TextUtils.isEmpty(
                    item.network_name
                )
            ) "" else item.network_name else ""
            tv_value.text = configName + " | " + netWorkName + java.lang.String.format(
                helper.itemView.context.getString(R.string.payasugo_surplus),
                sb.toString()
            )
        } else if (TextUtils.equals(
                item?.pay_mode,
                "subscription"
            )
        ) { //  包月计费：当前配置名称 | 默认带宽剩余时长（套餐剩余时长 d h min）
            val configName = if (null != item) if (TextUtils.isEmpty(item.config_name)) "" else item.config_name else ""
            val netWorkName = if (null != item) if (TextUtils.isEmpty(
                    item.network_name
                )
            ) "" else item.network_name else ""
            tv_value.text = configName + " | " + netWorkName + java.lang.String.format(
                helper.itemView.context.getString(R.string.subscription_surplus),
                sb.toString()
            )
        }
        // Rows that are "rebooting" or "init" are disabled, greyed out and get a status suffix
        // after the alias. Only enabled rows go through the selection check below.
        if (TextUtils.equals(item?.device_status, "rebooting")) {
            ll_item_choose_device.isEnabled = false
            tv_name.text = (if (null != item && item.alias_name != null) item.alias_name else "") + helper.itemView.context.getString(R.string.restart)
            tv_name.setTextColor(helper.itemView.context.resources.getColor(R.color.c_999999))
        } else if (TextUtils.equals(item?.device_status, "init")) {
            ll_item_choose_device.isEnabled = false
            tv_name.text = (if (null != item && item.alias_name != null) item.alias_name else "") + helper.itemView.context.getString(R.string.initing)
            tv_name.setTextColor(helper.itemView.context.resources.getColor(R.color.c_999999))
        } else {
            ll_item_choose_device.isEnabled = true
            // TextUtils.equals treats two nulls as equal, so when nothing has been chosen, a row
            // with a null service_id also takes the selected look.
            if (TextUtils.equals(
                    this.item?.service_id,
                    item?.service_id
                )
            ) {
                iv_select.visibility = View.VISIBLE
                // The chosen row gets a tinted background with 12 dp corners; other rows get a
                // transparent background with the same radius, so the shape stays the same on
                // every rebind.
                ll_item_choose_device.shape()
                    .setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.c_66434343))
                    .setCornerRadius(DensityUtil.dp2px(12))
                    .build()
            } else {
                iv_select.visibility = View.INVISIBLE
                ll_item_choose_device.shape().setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.transparent))
                    .setCornerRadius(DensityUtil.dp2px(12))
                    .build()
            }
        }
        // Row taps go to the adapter's item-child click listener, which receives the position.
        helper.addOnClickListener(R.id.ll_item_choose_device)
    }
}
