/*
 * A RelativeLayout whose background ShapeFactory builds from ShapeRelativeLayout styleable
 * attributes at construction; applyShapeAttributes stays public so it can be run again with
 * another attribute set.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.quasalor.ugphone.R

class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        applyShapeAttributes(attrs)
    }

    fun applyShapeAttributes(attrs: AttributeSet?) {
        val background = ShapeFactory.create(
            context,
            attrs,
            R.styleable.ShapeRelativeLayout,
            this
        )
        // The local val hides the background property, hence the explicit setBackground call.
        setBackground(background)
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
