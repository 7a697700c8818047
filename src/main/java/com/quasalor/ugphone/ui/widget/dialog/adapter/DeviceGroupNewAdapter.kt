/*
 * Single-choice list of device groups that checks the row whose option_name equals the stored
 * selection. When no selection has been stored, the row at position 0 is checked instead. A
 * checked row shows its CheckBox and uses the highlight text color; every other row hides its box.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceGroupItem

class DeviceGroupNewAdapter   // 设置布局文件 id
    : BaseQuickAdapter<DeviceGroupItem, BaseViewHolder>(R.layout.item_share_device_select) {
    // Empty means "nothing chosen yet", which selects the row at position 0.
    private var select_option_name: String = ""

    // Stores the chosen name and redraws all rows. Rows are matched by name, so two groups with
    // the same name would both show as checked.
    fun setSelectOptionName(option_name: String) {
        this.select_option_name = option_name
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DeviceGroupItem?) {
        val tv = helper.getView<TextView>(R.id.tv)
        val cb = helper.getView<CheckBox>(R.id.cb)
        tv.text = item?.option_name
        if (select_option_name.isNotEmpty()) {
            // Example: with "Family" stored, only rows whose option_name is "Family" are checked.
            // A null option_name never matches, because the stored name is non-empty here.
            if ((item?.option_name ?: null) == select_option_name) {
                cb.isChecked = true
                cb.visibility = View.VISIBLE
                tv.setTextColor(Color.parseColor("#F94647"))
            } else {
                cb.isChecked = false
                cb.visibility = View.GONE
                tv.setTextColor(Color.parseColor("#262222"))
            }
        } else {
            if (helper.layoutPosition == 0) {
                cb.isChecked = true
                cb.visibility = View.VISIBLE
                tv.setTextColor(Color.parseColor("#F94647"))
            } else {
                cb.isChecked = false
                cb.visibility = View.GONE
                tv.setTextColor(Color.parseColor("#262222"))
            }
        }
        helper.addOnClickListener(R.id.btn_item)
    }
}
