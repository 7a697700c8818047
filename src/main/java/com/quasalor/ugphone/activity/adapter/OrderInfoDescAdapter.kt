/*
 * Binds rows that show a key and its value side by side. The row items are map entries held in an
 * Any-typed list. It measures both strings and splits the row's LinearLayout weights toward the
 * much longer text.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R

/**
 * 订单信息描述适配器
 */
class OrderInfoDescAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_order_desc) {
    /**
     * The ratio one width must reach over the other before the row is weighted 3:1.
     */
    private val ratioThreshold = 2
    override fun convert(holder: BaseViewHolder, o: Any?) {
        // Items must be MutableMap.MutableEntry<String, String>. The cast is unchecked, so a wrong
        // item type fails only when its fields are read as strings.
        convert(holder, o as MutableMap.MutableEntry<String, String>?)
    }

    fun convert(helper: BaseViewHolder, entry: MutableMap.MutableEntry<String, String>?) {
        val tvKey = helper.getView<TextView>(R.id.tv_key)
        val tvValue = helper.getView<TextView>(R.id.tv_value)

        // 设置文本
        val key: String = entry?.key ?: ""
        tvKey.text = key
        tvValue.text = entry?.value ?: ""

        // 计算文本宽度
        val paint = tvKey.paint
        val keyWidth = paint.measureText(key)
        // Both widths are measured with the key's paint, so they are compared at the key's text
        // size.
        val valueWidth = paint.measureText(entry?.value ?: "")

        // 调整 LayoutParams 权重
        val layoutParamsKey = tvKey.layoutParams as LinearLayout.LayoutParams
        val layoutParamsValue = tvValue.layoutParams as LinearLayout.LayoutParams

        // Key 40px and value 100px: 100 >= 2*40, so value gets 3 and key gets 1. If both strings
        // are empty, 0 >= 0 holds and the key branch wins with 3:1.
        when {
            keyWidth >= ratioThreshold * valueWidth -> { // 如果 key 文本长度远大于 value，则增加 key 的权重
                layoutParamsKey.weight = 3f
                layoutParamsValue.weight = 1f
            }

            valueWidth >= ratioThreshold * keyWidth -> { // 如果 value 文本长度远大于 key，则增加 value 的权重
                layoutParamsKey.weight = 1f
                layoutParamsValue.weight = 3f
            }

            else -> { // 如果两者差不多，保持均匀
                layoutParamsKey.weight = 1f
                layoutParamsValue.weight = 1f
            }
        }
    }

}
