/*
 * Lists replacement reasons: each row shows the item's text, forwards clicks on its row layout as
 * child clicks, and marks its select button when its layout position equals the chosen id.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ReplaceRes

class ChangeReasonAdapter : BaseQuickAdapter<ReplaceRes.ReplaceType, BaseViewHolder>(R.layout.item_change_reason) {

   var type=0

    /**
     * Null means no row is chosen; the id is compared with layout position, not with any field of
     * the item.
     */
    private var selectId: Int? = null

    /**
     * 设置ID
     */
    fun setSelectId(id: Int) {
        this.selectId = id
        // Rebinds every row, so the previously chosen button is cleared.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ReplaceRes.ReplaceType?) {
        val selectBtn = helper.getView<TextView>(R.id.btn_select_reason)
        val nameTv = helper.getView<TextView>(R.id.tv_select_reason)
        nameTv.text = item?.str
        helper.addOnClickListener(R.id.ll_select_reason)
        val position = helper.layoutPosition
        selectBtn.isSelected = (selectId != null && position == selectId)
    }
}
