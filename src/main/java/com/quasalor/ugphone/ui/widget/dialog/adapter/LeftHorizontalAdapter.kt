/*
 * Fills a horizontal strip of icon-and-label cells, each sized so that three fit across a fixed
 * 328 dp area less 32 dp. Taps on a cell go to the adapter's item-child click listener.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.LeftListBean
import com.quasalor.ugphone.utils.DensityUtil

class LeftHorizontalAdapter : BaseQuickAdapter<LeftListBean, BaseViewHolder>(R.layout.item_left_horizontal) {
    /**
     * Worked once at construction, for example at density 2: (656 - 64) / 3 = 197 px, since
     * integer division drops the remainder.
     */
    var itemW = (DensityUtil.dp2px(328) - DensityUtil.dp2px(32)) / 3

    override fun convert(helper: BaseViewHolder, bean: LeftListBean?) {
        val llItemHorizontal = helper.getView<LinearLayout>(R.id.ll_item_horizontal)
        val layoutParams = llItemHorizontal.layoutParams
        layoutParams.width = itemW
        llItemHorizontal.layoutParams = layoutParams

        val img = helper.getView<ImageView>(R.id.img)
        val tvName = helper.getView<TextView>(R.id.tv_name)

        // Requires a non-null bean with a non-null drawableId, otherwise this throws
        // NullPointerException. After this call, bean is known to be non-null on the next line.
        img.setImageResource(bean?.drawableId!!)
        tvName.text = bean.name

        helper.addOnClickListener(R.id.ll_item_horizontal)
    }
}
