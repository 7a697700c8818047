package com.quasalor.ugphone.ui.widget.fliptimeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quasalor.ugphone.R

/**
 * A text view that centres its text on its top edge, its middle or its bottom edge (attribute
 * `alignment`: top, center, bottom). Top and bottom leave only half of each glyph inside the
 * view, which is how a flip digit shows the upper and lower halves of a number.
 */
class AlignedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var alignment: Int = ALIGN_CENTER
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AlignedTextView)
        alignment = a.getInt(R.styleable.AlignedTextView_alignment, ALIGN_CENTER)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Draws the text itself without super.onDraw: one line only, with gravity and padding
        // ignored.
        val paint = paint
        paint.color = currentTextColor
        paint.textAlign = Paint.Align.CENTER
        val text = text?.toString() ?: return
        val centerY = when (alignment) {
            ALIGN_TOP -> 0f
            ALIGN_BOTTOM -> height.toFloat()
            else -> height / 2f
        }
        val fm = paint.fontMetrics
        // Puts the middle of the glyph box on centerY. Example: ascent -30 and descent 8 give a
        // baseline of centerY + 11.
        val baseline = centerY - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text, width / 2f, baseline, paint)
    }

    companion object {
        const val ALIGN_TOP = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_BOTTOM = 2
    }
}
