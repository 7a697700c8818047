/*
 * Binds each order-type chip from a map entry's value. The chip at the stored position gets a
 * white background and red text, and the other chips are grey. setSelectId moves the selection and
 * redraws every chip. Taps on the chip are reported through the adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.OrderTextRes
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.DensityUtil

/**
 *  订单类型列表适配器
 */
class OrderTypeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_order_type) {
    /**
     * The selected adapter position, 0 by default.
     */
    private var position = 0
    private var orderTextRes: OrderTextRes? = null
    override fun convert(holder: BaseViewHolder, o: Any?) {
        // Items must be String-to-String map entries. The cast is unchecked.
        convert(holder, o as MutableMap.MutableEntry<String, String>?)
    }

    fun setOrderTextRes(orderTextRes: OrderTextRes) {
        this.orderTextRes = orderTextRes
    }

    /**
     * The selection only changes here, and notifyDataSetChanged makes every chip restyle.
     */
    fun setSelectId(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    fun convert(helper: BaseViewHolder, entry: MutableMap.MutableEntry<String, String>?) {
        val view = helper.getView<ShapeTextView>(R.id.stv_pay_type)
        // 设置支付类型的点击事件
        helper.addOnClickListener(R.id.stv_pay_type)
        view.text = entry?.value

        // Both branches rebuild the shape with 8dp corners, so a reused chip always gets the style
        // of its current position.
        if (helper.adapterPosition == position) {
            view.shape()
                .setCornerRadius(DensityUtil.dp2px(8))
                .setBackgroundNormal(Color.WHITE)
                .build()
            view.setTextColor(Color.parseColor("#F94647"))
        } else {
            view.shape()
                .setCornerRadius(DensityUtil.dp2px(8))
                .setBackgroundNormal(Color.parseColor("#E1E3E5"))
                .build()
            view.setTextColor(Color.parseColor("#979CA8"))
        }
    }
}
