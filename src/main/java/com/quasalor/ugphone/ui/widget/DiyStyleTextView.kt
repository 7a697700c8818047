/*
 * Shows text in which every match of a chosen regular expression is tinted with a chosen colour
 * and made a clickable span. setColorRegex must run before the text is set, because styling
 * happens inside setText and text already shown is not restyled. The match positions and strings
 * are gathered into two shared lists, which are cleared on each pass, and then turned into spans.
 */
package com.quasalor.ugphone.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 文本高亮点击部分
 */
class DiyStyleTextView : AppCompatTextView {
    private var colorRegex: String = ""
    private var color = 0
    private val indexArr = ArrayList<Int>()
    private val strArr = ArrayList<String>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setColorRegex(colorRegex: String, color: Int): DiyStyleTextView {
        // Clickable spans only get touch events when a link movement method is installed.
        movementMethod = LinkMovementMethod.getInstance()
        this.colorRegex = colorRegex
        this.color = color
        return this
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(setTextStyle(text,false), type)

    }

    /**
     * Empty text is returned as is, and with is_show true the result is also set directly on the
     * view.
     */
    fun setTextStyle(text: CharSequence, is_show:Boolean): CharSequence? = if (TextUtils.isEmpty(text)) {
        if (is_show){
            super.setText(text)
        }
        text
    } else {
        val spannableStringBuilder = SpannableStringBuilder(text)
        if (!TextUtils.isEmpty(colorRegex)) {
            indexArr.clear()
            strArr.clear()
            val pattern = Pattern.compile(colorRegex)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val group = matcher.group()
                strArr.add(group)
                indexArr.add(matcher.start())
            }
            for (i in 0 until indexArr.size) {
                val colorRegexStartIndex = indexArr[i]
                val colorRegexText = strArr[i]
                // For the regex \d+ on "Call 400 now", the match starts at 5 and the span covers 5
                // to 8. The exclusive flags keep text typed at either edge out of the span.
                val colorRegexEndIndex = colorRegexStartIndex + colorRegexText.length
                spannableStringBuilder.setSpan(
                    ClickableColorSpan(colorRegexText),
                    colorRegexStartIndex,
                    colorRegexEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }
        if (is_show) {
            super.setText(spannableStringBuilder)
        }
        spannableStringBuilder
    }

    inner class ClickableColorSpan(clickText: String) : ClickableSpan() {
        private val text = clickText
        override fun onClick(view: View) {
        }

        /**
         * Sets only the colour and skips the base call, so the span is drawn without the usual
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }

    }
}
