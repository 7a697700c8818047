/*
 * A ConstraintLayout whose background is built from shape attributes in its layout XML during
 * construction.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quasalor.ugphone.R

open class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        init(attrs)
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own property
     * initialisers.
     */
    open fun init(attrs: AttributeSet?) {
        setBackground(ShapeFactory.create(context, attrs, R.styleable.ShapeConstraintLayout, this))
    }

    fun shape(): ShapeBuilder {
        return ShapeBuilder(this)
    }

}
