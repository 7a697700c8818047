/*
 * Binds each AgDeviceItem to an item_ag_device_desc row. The device id and status text are copied
 * in, and the go button is registered as a child click, so the adapter's item-child click listener
 * receives its taps.
 */
package com.quasalor.ugphone.activity.agreement

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.AgDeviceItem

class AgDeviceAdapter() :
    BaseQuickAdapter<AgDeviceItem, BaseViewHolder>(R.layout.item_ag_device_desc) {

    override fun convert(helper: BaseViewHolder, item: AgDeviceItem?) {
        val tv_device_id = helper.getView<TextView>(R.id.tv_device_id)
        val tv_device_status = helper.getView<TextView>(R.id.tv_device_status)
        val ll_btn_go = helper.getView<LinearLayout>(R.id.ll_btn_go)

        helper.addOnClickListener(R.id.ll_btn_go)

        if (item != null) {
            tv_device_id.text = item.device_id
            tv_device_status.text = item.status_str

            // Only an is_expire of exactly 0 shows the go button; null or any other value, such as
            // 1, hides it.
            if ((item.is_expire != null) && (item.is_expire!! == 0)) {
                ll_btn_go.visibility = View.VISIBLE
            } else {
                ll_btn_go.visibility = View.GONE
            }
        }

    }


}
