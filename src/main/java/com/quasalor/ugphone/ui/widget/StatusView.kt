package com.quasalor.ugphone.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A spacer as tall as the status bar, put at the top of edge-to-edge screens so the content
 * starts below the bar.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always the status bar's, whatever the parent allows. The width follows the
        // spec as usual.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getStatusBarHeight(context)
        )
    }

    companion object {
        /** The status bar height in pixels from the system dimension, or 0 when there is none. */
        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // An id of 0 means the name was not found, so the spacer collapses to nothing.
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
