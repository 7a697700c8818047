package com.quasalor.ugphone.ext

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import com.quasalor.ugphone.utils.FastClickUtil

/**
 * Click listener that drops taps coming within [FastClickUtil.clickInterval] of the last accepted
 * or dropped tap (the app-wide rule of [FastClickUtil.isFastClick]).
 */
fun View.singleClick(action: (View) -> Unit) {
    // isFastClick is not given the view, so its answer cannot depend on which view was tapped.
    setOnClickListener { view ->
        if (!FastClickUtil.isFastClick()) {
            action(view)
        }
    }
}

/**
 * Both aliases behave exactly like singleClick.
 */
fun View.onSingleClick(action: (View) -> Unit) = singleClick(action)

fun View.setThrottleClickListener(action: (View) -> Unit) = singleClick(action)

/** True when the view's own visibility is VISIBLE. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** True when the web view is shown and no part of it is off screen or clipped by its parents. */
fun WebView.isFullyVisible(): Boolean {
    // isShown also requires every ancestor to be visible; a zero width or height counts as not
    // visible.
    if (!isShown || width == 0 || height == 0) return false
    val rect = Rect()
    // Comparing sizes catches partial clipping: a 1080x600 view of which only 1080x420 shows gives
    // false.
    return getGlobalVisibleRect(rect) && rect.width() == width && rect.height() == height
}
