/*
 * Lists the user's owned devices: each row shows the alias name, a "config | network" subtitle and
 * the remaining ttl formatted by DateUtil.formatDurationDhm, and clicks on the row layout are
 * forwarded as child clicks.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.OwnedDeviceListItem
import com.quasalor.ugphone.utils.DateUtil

class OwnedDeviceAdapter : BaseQuickAdapter<OwnedDeviceListItem, BaseViewHolder>(R.layout.item_owned_device) {

    private var selectId = 0

    fun setSelectId(position: Int) {
        this.selectId = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: OwnedDeviceListItem?) {
        val title = helper.getView<TextView>(R.id.tv_device_name)
        val subtitle = helper.getView<TextView>(R.id.tv_device_desc)

        val duration = helper.getView<TextView>(R.id.tv_remaining_time)
        helper.addOnClickListener(R.id.ll_owned_layout)
        // 设置标题和副标题
        if (item != null) {
            title.text = item.getAliasName()
            // For example, configName "A" and networkName "B" give "A | B".
            subtitle.text ="${item.configName} | ${item.networkName}"
            duration.text = DateUtil.formatDurationDhm(item.ttl)
        }
    }
}
