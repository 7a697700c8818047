/*
 * A LinearLayout whose background ShapeFactory builds from ShapeLinearLayout styleable attributes,
 * applied at construction; applyShapeAttributes is public, so callers can rebuild it from other
 * attributes.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.quasalor.ugphone.R

open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        applyShapeAttributes(attrs)
    }

    fun applyShapeAttributes(attrs: AttributeSet?) {
        val background = ShapeFactory.create(
            context,
            attrs,
            R.styleable.ShapeLinearLayout,
            this
        )
        // The local val shadows the background property, so the setter is called explicitly.
        setBackground(background)
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
