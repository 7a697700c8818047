/*
 * Binds each OrderDescBean's title and value into a two-text row of an order detail list.
 */
package com.quasalor.ugphone.activity.agreement

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.OrderDescBean

class OrderDescAdapter : BaseQuickAdapter<OrderDescBean, BaseViewHolder>(R.layout.item_order_desc_info) {
    override fun convert(helper: BaseViewHolder, item: OrderDescBean?) {
        val titleTV = helper.getView<TextView>(R.id.tv_title)
        val valTV = helper.getView<TextView>(R.id.tv_value)
        // A null item skips binding, so a recycled row keeps its previous text.
        item?.apply {
            titleTV.text = title
            valTV.text = value
        }
    }
}
