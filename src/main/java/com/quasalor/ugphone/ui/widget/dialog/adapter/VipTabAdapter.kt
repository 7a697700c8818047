/*
 * Draws VIP tier tabs from ModelList2Res items and marks as selected the tab whose first
 * android_version config_id equals the id given to setSelected. The selected tab gets a 40dp
 * top-aligned label, a visible icon and underline, and a card with rounded top corners and a
 * gradient tinted by the tier name found in the icon string. Every other tab gets a grey,
 * vertically centred label on a grey strip and a white card. setSelected only stores the id, so
 * the host must notify the adapter before the change shows. ll_item_vip_rv is registered as the
 * child-click target.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ModelList2Res
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout
import com.quasalor.ugphone.ui.widget.shape.ShapeView
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class VipTabAdapter :
    BaseQuickAdapter<ModelList2Res, BaseViewHolder>(R.layout.item_vip_rv) {

    /**
     * This id is compared with TextUtils.equals, so a null configId also matches an item whose
     * android_version is null or empty.
     */
    private var configId: String? = null

    fun setSelected(configId: String?) {
        this.configId = configId
    }

    override fun convert(helper: BaseViewHolder, item: ModelList2Res?) {
        var llItem = helper.getView<LinearLayout>(R.id.ll_item_vip_rv)
        var tvName = helper.getView<TextView>(R.id.tv_vip_name)
        var ivLogo = helper.getView<ImageView>(R.id.iv_vip_logo)
        var ivSignBg = helper.getView<ShapeView>(R.id.sv_select_line)
        var clRoot = helper.getView<ShapeConstraintLayout>(R.id.cl_item_vip_rv)
        tvName.text = item?.config_name ?: ""
        helper.addOnClickListener(R.id.ll_item_vip_rv)

        // Only the first android_version entry counts. For example, configId "7" selects an item
        // whose list starts with config_id "7", whatever the later entries hold.
        if (TextUtils.equals(configId, item?.android_version?.firstOrNull()?.config_id)) {
            // New LayoutParams are built here instead of editing the old ones, so the centred
            // params from an unselected bind are fully replaced. The 40dp height and 4dp top
            // margin pin the label to the top.
            var lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp(40))
            lp.setMargins(0, DensityUtil.dp(4), 0, 0)
            lp.gravity = Gravity.TOP
            tvName.layoutParams = lp
            llItem.isSelected = true
            tvName.setTextColor(helper.itemView.context.resources.getColor(R.color.c_F84646))
            // Clears the #EFEFEF strip colour that unselected binds set, because recycled rows
            // would otherwise keep it.
            llItem.setBackgroundColor(Color.parseColor("#00000000"))

            // The icon is fixed at 20×20dp, top-aligned, with the same 4dp top margin as the
            // label.
            lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.width = DensityUtil.dp(20)
            lp.height = DensityUtil.dp(20)
            lp.gravity = Gravity.TOP
            lp.setMargins(0, DensityUtil.dp(4), 0, 0)
            ivLogo.layoutParams = lp
            // The icon is loaded only for selected tabs. Unselected binds hide the view but do not
            // clear the image.
            GlideImageLoaderUtils.loadRounded(item?.icon, ivLogo, DensityUtil.dp(2))
            // As a side effect, this when colours the label and the underline, and it yields the
            // pale hex colour that starts the card gradient. Branches are tested in order, so an
            // icon string containing both "gvip" and "svip" takes the gvip colours.
            val tColor = //背景
                when {
                    item?.icon?.contains("gvip") == true -> {
                        tvName.setTextColor(Color.parseColor("#FFBE56"))
                        ivSignBg.shape().setBackgroundNormal(Color.parseColor("#FFBE56")).setCornerRadius(
                            DensityUtil.dp(10)
                        ).build()
                        "#FFF2DD"
                    }

                    item?.icon?.contains("svip") == true -> {
                        tvName.setTextColor(Color.parseColor("#FF3D39"))
                        ivSignBg.shape().setBackgroundNormal(Color.parseColor("#FF3D39")).setCornerRadius(
                            DensityUtil.dp(10)
                        ).build()
                        "#FFE6E3"
                    }

                    item?.icon?.contains("mvip") == true -> {
                        tvName.setTextColor(Color.parseColor("#707EFF"))
                        ivSignBg.shape().setBackgroundNormal(Color.parseColor("#707EFF")).setCornerRadius(
                            DensityUtil.dp(10)
                        ).build()
                        "#EAECFF"
                    }

                    item?.icon?.contains("kvip") == true -> {
                        tvName.setTextColor(Color.parseColor("#89AACC"))
                        // Unlike the other tiers, the underline colour here differs from the label
                        // colour set just above.
                        ivSignBg.shape().setBackgroundNormal(Color.parseColor("#90B0CE")).setCornerRadius(
                            DensityUtil.dp(10)
                        ).build()
                        "#E3EBEF"
                    }
                    else -> {
                        tvName.setTextColor(Color.parseColor("#F89A6A"))
                        ivSignBg.shape().setBackgroundNormal(Color.parseColor("#F89A6A")).setCornerRadius(
                            DensityUtil.dp(10)
                        ).build()
                        "#FFF5F1"
                    }
                }
            // Both views are made visible again because unselected binds set them to GONE.
            ivSignBg.visibility = View.VISIBLE
            ivLogo.visibility = View.VISIBLE


            // Only the top corners are rounded, to 16dp. The 1dp white stroke and a gradient from
            // tColor to white finish the selected card.
            clRoot.shape()
                .setTopLeftRadius(DensityUtil.dp(16))
                .setTopRightRadius(DensityUtil.dp(16))
                .setStrokeWidth(DensityUtil.dp(1))
                .setStrokeColor(Color.WHITE)
                .setGradientTbStartNormal(Color.parseColor(tColor))
                .setGradientTbEndNormal(Color.WHITE)
                .build()


        } else {
            // The unselected label wraps its content and is centred vertically, which replaces the
            // 40dp top-aligned params a recycled row may carry.
            val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_VERTICAL
            tvName.layoutParams = lp
            llItem.isSelected = false
            tvName.setTextColor(Color.parseColor("#C0C0C0"))
            llItem.setBackgroundColor(Color.parseColor("#EFEFEF"))

            ivSignBg.visibility = View.GONE
            ivLogo.visibility = View.GONE

            // Gives the card a white normal background in place of the selected gradient.
            clRoot.shape().setBackgroundNormal(Color.WHITE).build()

        }

    }
}
