/*
 * Lists DeviceItem rows in item_change_device, each with the alias name and a line combining
 * config, network and a remaining-time string. initDownTime splits a millisecond count into the
 * shared dayTime, hoursTime and minuteTime fields, which convert reads right afterwards, so within
 * each bind the two must run in that order. Rows whose device_status is rebooting or init are
 * disabled and grey. Other rows are enabled, and the one matching the item given to setSelectId is
 * highlighted.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout

/**
 * 修改设备列表
 */
class ChangeDeviceAdapter : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_change_device) {

    /**
     * The selected device, matched by service_id rather than by reference or position;
     * TextUtils.equals treats two nulls as equal.
     */
    private var item: DeviceItem? = null

    fun setSelectId(item: DeviceItem?) {
        this.item = item
        notifyDataSetChanged()
    }

    /**
     * Scratch values that initDownTime writes and the same convert call reads; they are not kept
     * per row.
     */
    private var dayTime = 0L
    private var hoursTime:Long = 0
    private var minuteTime:Long = 0
    private var secondsTime:Long = 0

    override fun convert(helper: BaseViewHolder, item: DeviceItem?) {
        val titleTextView = helper.getView<TextView>(R.id.tv_name)
        val contentTextView = helper.getView<TextView>(R.id.tv_value)
        val viewLine = helper.getView<View>(R.id.view_line)
        val layoutConstraintLayout = helper.getView<ShapeConstraintLayout>(R.id.ll_item_choose_device)
        val _txt =  item?.alias_name ?: ""
        titleTextView.text = _txt

        // Uses share_time when share_status is 2, otherwise ttl. A null item or null time skips
        // the update, so the fields keep the previous bind's values.
        initDownTime(if (item != null && item.share_status == 2) item.share_time else item?.ttl)

        val desBu = StringBuffer()
        desBu.append(dayTime)
        desBu.append("d ")
        desBu.append(hoursTime)
        desBu.append("h ")
        desBu.append(minuteTime)
        desBu.append("min")

        // Only the payasugo and subscription modes write the content line; each puts the "Xd Yh
        // Zmin" string into its own format resource.
        if (TextUtils.equals(item?.pay_mode, "payasugo")) {
            contentTextView.text = "${item?.config_name ?: ""} | ${item?.network_name ?: ""}" + String.format(helper.itemView.context.getString(R.string.payasugo_surplus), desBu.toString())
        } else if (TextUtils.equals(item?.pay_mode, "subscription")) {
            contentTextView.text = "${item?.config_name ?: ""} | ${item?.network_name ?: ""}" + String.format(helper.itemView.context.getString(R.string.subscription_surplus), desBu.toString())
        }

        if (TextUtils.equals(item?.device_status, "rebooting")) {
            layoutConstraintLayout.setEnabled(false)
            titleTextView.text = (item?.alias_name ?: "") + helper.itemView.context.getString(R.string.restart)
            titleTextView.setTextColor(helper.itemView.context.getResources().getColor(R.color.c_999999))
        } else if (TextUtils.equals(item?.device_status, "init")) {
            layoutConstraintLayout.setEnabled(false)
            titleTextView.text = (item?.alias_name ?: "") + helper.itemView.context.getString(R.string.initing)
            titleTextView.setTextColor(helper.itemView.context.getResources().getColor(R.color.c_999999))
        } else {
            layoutConstraintLayout.setEnabled(true)
            if (TextUtils.equals(this.item?.service_id, item?.service_id)) {
                titleTextView.setTextColor(helper.itemView.context.getResources().getColor(R.color.c_F94647))
            } else {
                titleTextView.setTextColor(helper.itemView.context.getResources().getColor(R.color.white))
            }
        }
        // The last row hides its divider; INVISIBLE still reserves the divider's space.
        if (helper.layoutPosition == (data.size - 1)) {
            viewLine.visibility = View.INVISIBLE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }

    private fun initDownTime(time: Long?){
        if(time!=null) {
            // 计算剩余的总秒数、分钟数、小时数和天数
            var totalSeconds: Long = time / 1000
            // Adds 3 seconds before splitting. Example: 86,397,000 ms is 86,397 s, plus 3 is
            // 86,400 s, which is 24 hours, so the row shows 1d 0h 0min.
            totalSeconds += 3

            val totalHours = totalSeconds / 3600
            dayTime = totalHours / 24
            hoursTime = totalHours % 24
            // 计算剩余的分钟数和秒数
            val totalMinutes = totalSeconds / 60
            minuteTime = totalMinutes % 60
            secondsTime = totalSeconds % 60
        }
    }
}
