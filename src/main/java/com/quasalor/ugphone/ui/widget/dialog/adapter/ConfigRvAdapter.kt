/*
 * Lays out configuration cards four to a screen width, each showing a title and a name. The name
 * text is painted with a two-color horizontal gradient, and the title gets a solid color. Both are
 * picked from vipLevel: values 1 to 4 have their own colors, and any other value falls back to a
 * default pair. setVipLevel only stores the level, so rows already bound keep their old colors
 * until they are rebound.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.ConfigAdapterItemBean
import com.quasalor.ugphone.utils.DensityUtil

class ConfigRvAdapter   // 设置布局文件 id
    : BaseQuickAdapter<ConfigAdapterItemBean, BaseViewHolder>(R.layout.item_config_rv) {
    // Tier number read on every bind; the values 1 to 4 are recognised.
    private var vipLevel = 0

    // Sets the shader on the TextView's own paint, so it tints the whole text rather than a span.
    // The gradient runs from x = 0 to x = textSize and then clamps, so text beyond one text-size
    // width is drawn in the end color. A null text is shown as empty.
    private fun setTextGradient(view: TextView, text: String?) {
        val str_text = if (null == text) "" else text
        val spannableString = SpannableString(str_text)
        var start_color = Color.parseColor("#DE8F67")
        var end_color = Color.parseColor("#F89A6A")
        when (vipLevel) {
            1 -> {
                start_color = Color.parseColor("#D18B49")
                end_color = Color.parseColor("#FFBE56")
            }

            2 -> {
                start_color = Color.parseColor("#FF3D39")
                end_color = Color.parseColor("#F18797")
            }

            3 -> {
                start_color = Color.parseColor("#7280FF")
                end_color = Color.parseColor("#A995FF")
            }

            4 -> {
                start_color = Color.parseColor("#89AACC")
                end_color = Color.parseColor("#B7D0DB")
            }
        }
        val shader: Shader = LinearGradient(
            0f, 0f, view.textSize, 0f,
            start_color, end_color, Shader.TileMode.CLAMP
        )
        val paint = view.paint
        paint.shader = shader
        view.text = spannableString
    }

    // Does not call notifyDataSetChanged, so call it before data is set or refresh the list
    // afterwards.
    fun setVipLevel(vipLevel: Int) {
        this.vipLevel = vipLevel
    }

    override fun convert(helper: BaseViewHolder, bean: ConfigAdapterItemBean?) {
        val ll_item_config = helper.getView<LinearLayout>(R.id.ll_item_config)
        val tv_config_title = helper.getView<TextView>(R.id.tv_config_title)
        val tv_config_name = helper.getView<TextView>(R.id.tv_config_name)
        // Screen width minus 41 dp and 20 dp, split into four, applied as the item's width.
        val viewItemWidth =
            (DensityUtil.getScreenWidth(helper.itemView.context) - DensityUtil.dp2px(41) - DensityUtil.dp2px(20)) / 4
        // Example: a 1080 px screen at density 3 gives (1080 - 123 - 60) / 4 = 224 px, since
        // integer division drops the remainder.
        val layoutParams = ll_item_config.layoutParams
        layoutParams.width = viewItemWidth
        ll_item_config.layoutParams = layoutParams
        val name = bean?.name ?: ""
        tv_config_name.text = name
        tv_config_title.text = bean?.title ?: ""
        helper.addOnClickListener(R.id.ll_item_config)
        // Sets the same name again, this time with the gradient shader applied to the paint.
        setTextGradient(tv_config_name, if (null == bean) "" else bean.name)
        // The title color follows the same tier switch as the gradient, with its own default for
        // other levels.
        when (vipLevel) {
            1 -> {
                tv_config_title.setTextColor(Color.parseColor("#C5853F"))
            }

            2 -> {
                tv_config_title.setTextColor(Color.parseColor("#CC7575"))
            }

            3 -> {
                tv_config_title.setTextColor(Color.parseColor("#7675CC"))
            }

            4 -> {
                tv_config_title.setTextColor(Color.parseColor("#88A2BE"))
            }

            else -> {
                tv_config_title.setTextColor(Color.parseColor("#AF8D7C"))
            }
        }
    }
}
