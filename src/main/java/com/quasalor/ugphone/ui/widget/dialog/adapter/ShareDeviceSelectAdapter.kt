/*
 * Shows ShareDeviceSelectItem rows, each with a device name and a checkbox that mirrors the item's
 * isSelected flag. selectAll writes the flag on every item and rebinds the whole list. A user tap
 * updates only that row's item, but a new check is refused with a toast once 20 items are already
 * selected.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ShareDeviceSelectItem
import com.quasalor.ugphone.utils.ToastUtils

class ShareDeviceSelectAdapter :
    BaseQuickAdapter<ShareDeviceSelectItem, BaseViewHolder>(R.layout.item_share_device_select) {

    private var isSelectAll = false//是否全选

    /**
     * Sets or clears isSelected on every item in data, then notifyDataSetChanged rebinds all rows
     * so their checkboxes follow the flags.
     */
    fun selectAll(isSelectAll: Boolean) {
        this.isSelectAll = isSelectAll
        for (bean in data) {
            bean.isSelected = isSelectAll
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ShareDeviceSelectItem?) {
        var tvName = helper.getView<TextView>(R.id.tv)
        var cb = helper.getView<CheckBox>(R.id.cb)
        if (item != null) {
            // Applied again just below from the item's own selection state.
            cb.isChecked = item.isSelected
            tvName.text = item.deviceName
        }
        //全选 反选 逻辑
        if (item?.isSelected == true) {
            cb.isChecked = true
            item?.isSelected = true
        } else {
            cb.isChecked = false
            item?.isSelected = false
        }
        // A new listener is attached on every bind so it captures the current item. A recycled
        // checkbox's old listener still fires on the isChecked writes above, and the isPressed
        // check keeps those programmatic changes from altering any item.
        cb.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                // The count is taken before the tapped item changes. With 20 already selected,
                // checking a 21st falls into the else branch, while unchecking always passes.
                var count = 0//选中了多少设备
                for (bean in this@ShareDeviceSelectAdapter.data) {
                    if (bean.isSelected) {
                        count += 1
                    }
                }
                if (!isChecked || count < 20) {
                    item?.isSelected = isChecked
                } else {
                    ToastUtils.showMessageText(
                        helper.itemView.resources.getString(
                            R.string.more_select_hint
                        )
                    )
                    // Reverting the box re-enters this listener with isChecked false. That call
                    // can only set the item's flag to false, so the flag and the box stay in
                    // agreement.
                    cb.isChecked = false
                }
            }
        }

    }
}
