/*
 * Builds pagerSize dot ImageViews that share one layout params object with 10-pixel side margins.
 * Only the first dot is marked selected and shown in the selected image. Each dot is added to the
 * container when the container is not null, and the array is returned.
 */
package com.quasalor.ugphone.ui.widget.rv.horizontal.page

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quasalor.ugphone.R

object IndicatorUtils {

    fun createIndicators(context: Context?, pagerSize: Int, llPointContainer: ViewGroup?): Array<ImageView?> {
        // 创建底部指示器（Indicator）
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 设置底部小点左右间的距离
        params.setMargins(10, 0, 10, 0)

        // pagerSize 0 gives an empty array and adds nothing; a negative size throws before any
        // view is made.
        val pointViews: Array<ImageView?> = arrayOfNulls<ImageView>(pagerSize)
        for (i in 0..<pagerSize) {
            val view = ImageView(context)
            view.layoutParams = params
            view.setImageResource(R.drawable.circle_dot_white_un)
            // 初始值和viewpager的默认值同步
            view.setSelected(i == 0)
            pointViews[i] = view
            pointViews[0]!!.setImageResource(R.drawable.circle_dot_new_white_selet)
            llPointContainer?.addView(view)
        }
        return pointViews
    }

}
