/*
 * An edit text whose background and text colours are built from shape attributes in its layout XML
 * when it is created.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.quasalor.ugphone.R

open class ShapeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        background = ShapeFactory.create(context, attrs, R.styleable.ShapeEditText, this)
    }

    /**
     * The builder starts with every value at 0, so building from it replaces the XML look.
     */
    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
