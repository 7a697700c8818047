/*
 * A checkbox whose background and text colours are built from shape attributes in its layout XML
 * as it is constructed.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.quasalor.ugphone.R

/**
 * 自定义shape的CheckBox
 */
class ShapeCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        setBackground(ShapeFactory.create(context, attrs, R.styleable.ShapeCheckbox, this))
    }

    /**
     * Returns a fresh builder with every value 0, not the XML settings.
     */
    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }
}
