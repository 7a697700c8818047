/*
 * Binds each notice row with the notice text and its creation time. A null item or a null field
 * shows an empty string.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.NoticeItem

/**
 *  通知列表适配器
 */
class NoticeListAdapter :
    BaseQuickAdapter<NoticeItem,BaseViewHolder>(R.layout.item_notice_list) {
    override fun convert(helper: BaseViewHolder, item: NoticeItem?) {
        val tvDiamondStr = helper.getView<TextView>(R.id.tv_diamond_str)
        val tvDiamondTime = helper.getView<TextView>(R.id.tv_diamond_time)
        tvDiamondStr.text=item?.notice_str?:""
        tvDiamondTime.text=item?.create_time?:""

    }
}
