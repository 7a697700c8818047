/*
 * Binds each payment-method row with its name, a logo and an optional corner badge. The row whose
 * position equals the stored selection gets the selected check icon. setSelectId changes the
 * selection and redraws every row. Taps on the check icon are reported through the adapter's
 * child-click listener.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.PaymentMethodItem
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

/**
 *  价格充值-支付方式列表适配器
 */
class InstantPayMethodAdapter :
    BaseQuickAdapter<PaymentMethodItem, BaseViewHolder>(R.layout.item_instant_pay_method) {

    /**
     * The selected position starts at 0. It is compared with the holder's adapter position, not
     * with an index into the data.
     */
    private var position = 0

    private var price: Double? = null

    /**
     * notifyDataSetChanged rebinds every row, so the old selection loses its check and the new one
     * gains it.
     */
    fun setSelectId(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PaymentMethodItem?) {
        val ivPayTypeIcon = helper.getView<ImageView>(R.id.iv_pay_type_icon)
        val tvPayType = helper.getView<TextView>(R.id.tv_pay_type)
        val imgCheck = helper.getView<ImageView>(R.id.img_check)
        val stvCorner = helper.getView<ShapeTextView>(R.id.stv_corner)
        // 设置选中图标的点击事件
        helper.addOnClickListener(R.id.img_check)
        tvPayType.text = item?.method
        // The logo comes from the first entry in support. If support is null or empty, a null URL
        // is passed.
        GlideImageLoaderUtils.loadImage(item?.support?.firstOrNull()?.logo, ivPayTypeIcon)
        val cornerText = item?.corner_text
        // The badge is shown only for non-empty text. Otherwise it is hidden, so a reused row
        // never keeps an old badge.
        if (cornerText != null && cornerText.length > 0) {
            stvCorner.visibility = View.VISIBLE
            stvCorner.text = cornerText
        } else {
            stvCorner.visibility = View.GONE
        }
        if (helper.adapterPosition == position) {
            imgCheck.setImageResource(R.drawable.ic_selected)
        } else {
            imgCheck.setImageResource(R.drawable.ic_select_save_pass_un)
        }

    }
}
