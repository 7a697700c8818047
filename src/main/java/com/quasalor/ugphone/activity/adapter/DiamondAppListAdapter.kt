/*
 * Binds each trial-app row in the diamond list. It loads the rounded icon and the name, and builds
 * an HTML reward line when the app gives a reward. The button_status value picks the download
 * button's label, or replaces the button with a finished image. Taps on the button are reported
 * through the adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DiamondAppListItem
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils
import com.quasalor.ugphone.utils.text.img.HtmlTextView

/**
 *  钻石界面-试玩APP列表适配器
 */
class DiamondAppListAdapter :
    BaseQuickAdapter<DiamondAppListItem, BaseViewHolder>(R.layout.item_diamond_app_list) {
    override fun convert(helper: BaseViewHolder, item: DiamondAppListItem?) {
        val imgIcon = helper.getView<ImageView>(R.id.img_icon)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvValue = helper.getView<HtmlTextView>(R.id.tv_value)
        val btnDownload = helper.getView<TextView>(R.id.btn_download)
        val imgFinish = helper.getView<ImageView>(R.id.img_finish)
        // Uses a 5dp corner radius, and an empty URL when the item or its icon is null.
        GlideImageLoaderUtils.loadRounded(item?.icon_url ?: "", imgIcon, DensityUtil.dp2px(5))
        tvName.text = item?.app_name ?: ""
        // An is_reward of 0 clears the reward text. Any other value, including a null item, takes
        // the else branch.
        if (item?.is_reward == 0) {
            tvValue.setHtml("")
        } else {
            // For points 50 this renders the diamond drawable, a bold "+50" in #FF8158, a space,
            // and then point_desc.
            tvValue.setHtml(
                StringBuffer().append("<img src=\"drawable://ic_diamond_app\"/>")
                    .append("<font color='#FF8158'><b>+${item?.points}</b></font>").append(" ")
                    .append(item?.point_desc)
                    .toString()
            )
        }
        // 设置下载按钮的点击事件
        helper.addOnClickListener(R.id.btn_download)
        // Both views are reset before the status switch, so a reused row that last showed status 4
        // gets its button back.
        btnDownload.visibility = View.VISIBLE
        imgFinish.visibility = View.GONE

        // Statuses 1 to 3 only change the label. Any other value keeps the button visible with its
        // current text.
        when (item?.button_status) {
            1 -> btnDownload.text = helper.itemView.context.getString(R.string.go_download)
            2 -> btnDownload.text = helper.itemView.context.getString(R.string.activate)
            3 -> btnDownload.text = helper.itemView.context.getString(R.string.can_draw_down)
            4 -> {
                btnDownload.visibility = View.GONE
                imgFinish.visibility = View.VISIBLE
            }
        }

    }
}
