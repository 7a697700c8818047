/*
 * Lets horizontal drags pass through to child views while keeping vertical pull-to-refresh. The
 * down position is recorded, and each later move is compared against it.
 */
package com.quasalor.ugphone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class DirectionalSwipeRefreshLayout @JvmOverloads constructor(
     context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var startX = 0f
    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Only a move past the touch slop that is more horizontal than vertical is left
                // alone, for example dx 20 and dy 5 with a slop of 8. Anything else goes to the
                // normal refresh check.
                if (dx > touchSlop && dx > dy) {
                    // 横向滑动，不拦截
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
