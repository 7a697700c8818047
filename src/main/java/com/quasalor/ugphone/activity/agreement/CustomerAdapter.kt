/*
 * Binds each customer-service channel row to its name and icon, and registers both views for child
 * clicks. A tap on either one reaches the adapter's item child click listener with the row
 * position. A null item gets an empty name, and its null icon value is passed to the image loader
 * as it is.
 */
package com.quasalor.ugphone.activity.agreement

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.CustomerServiceItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

/**
 * Customer-service channels in CustomerDialog: icon and name; a tap on either goes to the
 * dialog's child-click listener.
 */
class CustomerAdapter : BaseQuickAdapter<CustomerServiceItem, BaseViewHolder>(R.layout.item_customer) {

    override fun convert(helper: BaseViewHolder, item: CustomerServiceItem?) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvName = helper.getView<TextView>(R.id.tv_item_str)
        tvName.text = item?.name ?: ""
        GlideImageLoaderUtils.loadImage(item?.icon, ivIcon)
        helper.addOnClickListener(R.id.iv_icon)
        helper.addOnClickListener(R.id.tv_item_str)
    }
}
