/*
 * Binds each customer service entry into a rounded list card: the entry's icon and name go to one
 * text view, the card registers a child click, and the row's place in the list sets its background
 * and divider.
 */
package com.quasalor.ugphone.ui.me.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.CustomerServiceItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class ContactCustomerServiceAdapter :
    BaseQuickAdapter<CustomerServiceItem, BaseViewHolder>(R.layout.item_customer_service) {
    override fun convert(helper: BaseViewHolder, item: CustomerServiceItem?) {
        var tv_customer_service: TextView = helper.getView(R.id.tv_customer_service)
        var cl_service_item: ConstraintLayout = helper.getView(R.id.cl_service_item)
        var view_line: View = helper.getView(R.id.view_line)
        // The icon's edge is one and a half times the text size, so a 28px font gives a 42px
        // square icon.
        val iconWidthPixel = (tv_customer_service.textSize * 1.5f)

        // 加载图片并绘制名称
        if (!App.currentActivity.isFinishing) {
            // A null item falls back to empty strings for both the icon address and the name.
            GlideImageLoaderUtils.loadIconIntoTextView(
                App.currentActivity,
                iconWidthPixel.toInt(),
                iconWidthPixel.toInt(),
                item?.icon ?: "",
                false,
                tv_customer_service,
                item?.name ?: ""
            )
        }
        helper.addOnClickListener(R.id.cl_service_item)
        // Branch order matters because a lone row is also position 0, so the single-item case must
        // come first. With three rows, row 0 gets top corners and a divider, row 1 a plain white
        // fill and a divider, and row 2 bottom corners and no divider.
        when {
            itemCount == 1 -> {
                cl_service_item.setBackgroundResource(R.drawable.shape_round_white_12)
                view_line.visibility = View.GONE
            }

            helper.adapterPosition == 0 -> {
                cl_service_item.setBackgroundResource(R.drawable.shape_top_left_right_white_12)
                view_line.visibility = View.VISIBLE

            }

            helper.adapterPosition == itemCount - 1 -> {
                cl_service_item.setBackgroundResource(R.drawable.shape_bottom_left_right_white_12)
                view_line.visibility = View.GONE

            }

            else -> {
                cl_service_item.setBackgroundColor(Color.parseColor("#ffffff"))
                view_line.visibility = View.VISIBLE
            }
        }
    }
}
