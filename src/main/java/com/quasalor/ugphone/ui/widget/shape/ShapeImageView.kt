/*
 * An image view that gets its background from ShapeFactory, read from the ShapeImageView styleable
 * attributes when constructed; shape() hands back a ShapeBuilder bound to this view.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quasalor.ugphone.R

class ShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Overwrites any background the superclass constructor set.
        background =
            ShapeFactory.create(context, attrs, R.styleable.ShapeImageView, this)
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
