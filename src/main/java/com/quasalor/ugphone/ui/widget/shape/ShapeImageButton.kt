/*
 * An image button whose background is built by ShapeFactory from its ShapeImageButton styleable
 * attributes during construction; shape() returns a ShapeBuilder bound to this view.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.quasalor.ugphone.R

class ShapeImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        background = ShapeFactory.create(context, attrs, R.styleable.ShapeImageButton, this)
    }

    fun shape(): ShapeBuilder {
        // Each call makes a new builder.
        return ShapeBuilder(this)
    }
}
