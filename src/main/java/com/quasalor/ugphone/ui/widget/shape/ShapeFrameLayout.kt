/*
 * A FrameLayout whose background is built from shape attributes in its layout XML as it is
 * constructed.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quasalor.ugphone.R

class ShapeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initAttributes(attrs)
    }

    /**
     * Public, so calling it again with other attributes rebuilds the background.
     */
    fun initAttributes(attrs: AttributeSet?) {
        background = ShapeFactory.create(context, attrs, R.styleable.ShapeFrameLayout, this)
    }
    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
