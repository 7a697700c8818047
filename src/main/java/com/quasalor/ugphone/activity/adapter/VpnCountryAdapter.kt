/*
 * Shows country names as rounded text chips. The row whose layout position equals selectedId gets
 * a 1dp red stroke and a translucent red fill, and every other row gets a plain gray fill. The
 * selection changes through setSelectedId, which redraws all rows. Chip taps go to the base
 * adapter's child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.ProxyItem
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.DensityUtil

class VpnCountryAdapter : BaseQuickAdapter<ProxyItem, BaseViewHolder>(R.layout.item_vpn_country) {
    /**
     * This is a row position, starting at 0, so the first country is selected until changed.
     */
    private var selectedId = 0
    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ProxyItem?) {
        val tvBayItem: ShapeTextView = helper.getView(R.id.tv_bay_item)

        tvBayItem.text = item?.country_name ?: ""
        tvBayItem.isSelected = selectedId == helper.layoutPosition
        // The shape is rebuilt on every bind, so a reused chip switches between the selected and
        // plain styles; both styles use a 12dp corner radius.
        if (tvBayItem.isSelected) {
            tvBayItem.shape().setStrokeWidth(
                DensityUtil.dp2px(1)
            ).setStrokeColor(Color.parseColor("#F94647"))
                .setBackgroundNormal(Color.parseColor("#1AF94647"))
                .setCornerRadius(DensityUtil.dp2px(12))
                .build()
            tvBayItem.setTextColor(Color.parseColor("#F94647"))
        } else {
            tvBayItem.shape().setBackgroundNormal(Color.parseColor("#F0F1F2"))
                .setCornerRadius(DensityUtil.dp2px(12))
                .build()
            tvBayItem.setTextColor(Color.parseColor("#262222"))
        }
        helper.addOnClickListener(R.id.tv_bay_item)

    }


}
