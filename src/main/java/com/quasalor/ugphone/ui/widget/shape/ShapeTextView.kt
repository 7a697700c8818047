/*
 * A text view whose background ShapeFactory builds from ShapeTextView attributes at construction.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quasalor.ugphone.R

open class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    /**
     * Runs from the init block, so subclass overrides execute before subclass properties are
     * initialised.
     */
    open fun init(attrs: AttributeSet?) {
        val background = ShapeFactory.create(context, attrs, R.styleable.ShapeTextView, this)
        setBackground(background)
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
