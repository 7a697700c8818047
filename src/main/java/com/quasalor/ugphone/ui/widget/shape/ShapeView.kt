/*
 * A plain View that draws nothing itself in this code; its background comes from ShapeFactory
 * using ShapeView styleable attributes, applied at construction and again whenever
 * applyShapeAttributes is called.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quasalor.ugphone.R

class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        applyShapeAttributes(attrs)
    }

    fun applyShapeAttributes(attrs: AttributeSet?) {
        val background = ShapeFactory.create(
            context,
            attrs,
            R.styleable.ShapeView,
            this
        )
        setBackground(background)
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
