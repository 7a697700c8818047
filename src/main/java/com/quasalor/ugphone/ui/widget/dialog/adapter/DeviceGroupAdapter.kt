/*
 * Renders the device-group menu entries from their option_label. "all" shows a line below it,
 * "group_manage" shows a line above it, and "create_group" and ordinary groups show no line. Only
 * ordinary groups and "all" add "(count)" after the name.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceGroupItem

class DeviceGroupAdapter   // 设置布局文件 id
    : BaseQuickAdapter<DeviceGroupItem, BaseViewHolder>(R.layout.item_device_group) {

    override fun convert(helper: BaseViewHolder, item: DeviceGroupItem?) {
        val tv_device_group_name = helper.getView<TextView>(R.id.tv_device_group_name)
        val top_view_line = helper.getView<View>(R.id.top_view_line)
        val button_view_line = helper.getView<View>(R.id.button_view_line)
        // A null item leaves the text and the lines as they were, and only the click listener is
        // attached.
        if (null != item) {
            // Example: name "Work" with count 3 shows "Work(3)". A null count shows just "Work",
            // and an empty name shows "".
            tv_device_group_name.text =
                if (TextUtils.isEmpty(item.option_name)) "" else if (item.device_count == null) item.option_name else item.option_name + "(" + item.device_count + ")"
            if (TextUtils.equals(
                    item.option_label,
                    "all"
                )
            ) {
                top_view_line.visibility = View.GONE
                button_view_line.visibility = View.VISIBLE
            } else if (TextUtils.equals(
                    item.option_label,
                    "group_manage"
                )
            ) {
                top_view_line.visibility = View.VISIBLE
                button_view_line.visibility = View.GONE
                // The management entry overrides the text above so that it never shows a count.
                tv_device_group_name.text =
                    if (TextUtils.isEmpty(item.option_name)) "" else item.option_name
            } else if (TextUtils.equals(
                    item.option_label,
                    "create_group"
                )
            ) {
                top_view_line.visibility = View.GONE
                button_view_line.visibility = View.GONE
                tv_device_group_name.text =
                    if (TextUtils.isEmpty(item.option_name)) "" else item.option_name
            } else {
                top_view_line.visibility = View.GONE
                button_view_line.visibility = View.GONE
            }
        }
        // Taps on the row button go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.btn_item_device_group)
    }
}
