/*
 * Binds the price tiers of one payment method: the price, a highlight on the selected tier, and
 * either a rebate label or a points badge. The host calls setSelectId on tier clicks. Each row
 * registers its background as a clickable child, so those clicks reach the host's child-click
 * listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.PriceItem
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.DensityUtil

class RechargeAdapter : BaseQuickAdapter<PriceItem,BaseViewHolder>(R.layout.item_rechage_level) {

    /**
     * Index of the highlighted tier, compared with helper.layoutPosition; starts at the first
     * tier.
     */
    private var position:Int = 0
    fun setSelectId(position:Int){
        this.position = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PriceItem?) {
        //等级
        val rechargeLevel = helper.getView<ShapeLinearLayout>(R.id.ll_recharge_level_bg)
        val tvLevel = helper.getView<TextView>(R.id.tv_recharge_level)
        //折扣
        val stvRebate = helper.getView<ShapeTextView>(R.id.stv_rebate)
        //点数
        val stvPoint = helper.getView<ShapeTextView>(R.id.stv_point)
        val ivPoint = helper.getView<ImageView>(R.id.iv_point)

        //设置价格
        tvLevel.text = item?.price.toString()
        // The selected tier gets a pale red fill with a 1dp red stroke, and the others get a gray
        // fill with no stroke, so rebinding clears the old highlight.
        if (helper.layoutPosition == position) {
            rechargeLevel.shape()
                .setCornerRadius(DensityUtil.dp(8))
                .setBackgroundNormal(Color.parseColor("#FFE8E8"))
                .setStrokeWidth(DensityUtil.dp(1))
                .setStrokeColor(Color.parseColor("#F94647"))
                .build();
        } else {
            rechargeLevel.shape()
                .setCornerRadius(DensityUtil.dp(8))
                .setBackgroundNormal(Color.parseColor("#F1F3F5"))
                .build();
        }

        // A non-null, non-zero rebate takes priority over points: its text comes from rebate_str
        // and the points badge is hidden.
        if (item?.rebate != null && item?.rebate != 0.00) {
            //有折扣
            val rebate = item?.rebate_str ?: ""
            stvRebate.text = rebate
            stvRebate.visibility = View.VISIBLE
            stvPoint.visibility = View.GONE
            ivPoint.visibility = View.GONE
        } else {
            stvRebate.visibility = View.GONE
            // Points show only when set and non-zero, as "+" followed by the number, so 50 becomes
            // "+50".
            if (item?.point != null) {
                if (item?.point == 0) {
                    //没有积分
                    stvPoint.visibility = View.GONE
                    ivPoint.visibility = View.GONE
                } else {
                    //有积分
                    stvPoint.visibility = View.VISIBLE
                    ivPoint.visibility = View.VISIBLE
                    stvPoint.text = "+" + item?.point
                }
            } else {
                stvPoint.visibility = View.GONE
                ivPoint.visibility = View.GONE
            }
        }

        helper.addOnClickListener(R.id.ll_recharge_level_bg)
    }
}
