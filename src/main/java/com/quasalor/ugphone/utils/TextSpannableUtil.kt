/*
 * Turns every match of a regular expression in a TextView's text into a clickable span colored
 * from a resource, and reports the matched text to an optional listener. The text is copied into a
 * SpannableString, a span is set for each match, and the result is written back.
 * LinkMovementMethod is then installed so the spans receive touches.
 */
package com.quasalor.ugphone.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.quasalor.ugphone.utils.listener.OnTextClickListener
import java.util.regex.Pattern

object TextSpannableUtil {

    val linkifier: (TextView, String, Int, OnTextClickListener?) -> Unit =
        { textView, regular, color, onTextClickListener ->
            val text: CharSequence = textView.text.toString()
            if (text.isNotEmpty()) {
                val spannable = SpannableString(text)

                // Compiled on every call; with the pattern \d+ on "a12b3" the spans cover "12" and
                // "3".
                val pattern = Pattern.compile(regular)
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    val matched = matcher.group()
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (widget is TextView) {
                                // A transparent highlight hides the selection color shown while a
                                // span is pressed.
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            if (onTextClickListener != null) {
                                onTextClickListener.onTextClick(matched)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // color is a color resource id, not a color value.
                            ds.color = textView.context.resources.getColor(color)
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannable
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
}
