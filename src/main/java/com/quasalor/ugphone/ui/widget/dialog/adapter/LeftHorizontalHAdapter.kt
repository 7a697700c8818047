/*
 * Binds LeftListBean items into equal-width item_left_horizontal cells. Each bind forces the
 * container to itemW, shows the bean's drawable and name, and registers the container as a
 * child-click target for the host's item-child-click listener.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.LeftListBean
import com.quasalor.ugphone.utils.DensityUtil

class LeftHorizontalHAdapter : BaseQuickAdapter<LeftListBean, BaseViewHolder>(R.layout.item_left_horizontal) {

    /**
     * The pixel result of dp(32) is subtracted from that of dp(320), and the difference is divided
     * by 4 using integer division, so any remainder is dropped. It is a public var, so a new value
     * affects only rows bound after the change.
     */
    var itemW = (DensityUtil.dp(320) - DensityUtil.dp(32)) / 4

    override fun convert(helper: BaseViewHolder, item: LeftListBean?) {
        val llItem = helper.getView<LinearLayout>(R.id.ll_item_horizontal)
        val lp: ViewGroup.LayoutParams = llItem.layoutParams
        // The width is reassigned on every bind because a recycled row keeps the layout params
        // from its previous use.
        lp.width = itemW
        llItem.setLayoutParams(lp)

        var img = helper.getView<ImageView>(R.id.img)
        var tvName = helper.getView<TextView>(R.id.tv_name)
        // A null entry in the data throws a NullPointerException at item!!.
        img.setImageResource(item!!.drawableId)
        tvName.text = item.name

        helper.addOnClickListener(R.id.ll_item_horizontal)
    }

}
