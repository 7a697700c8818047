/*
 * A TextView that shows an HTML string by passing it to HHtml.fromHtml with a new HtmlGetter bound
 * to this view, which resolves image sources, and the current tag handler, then setting the result
 * as text.
 */
package com.quasalor.ugphone.utils.text.img;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quasalor.ugphone.utils.text.img.core.HHtml;
import com.quasalor.ugphone.utils.text.img.core.HtmlGetter;
import com.quasalor.ugphone.utils.text.img.interfase.IHtmlTagHandle;

@SuppressLint("AppCompatCustomView")
public class HtmlTextView extends TextView {
    /**
     * Read on each setHtml call, so it must be assigned before setHtml to take effect; null is
     * passed through unchanged.
     */
    public IHtmlTagHandle tagHandler = null;

    public HtmlTextView(Context context) {
        super(context);
        init(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
    }

    public void setHtml(String html) {
        setText(HHtml.fromHtml(html, new HtmlGetter(this), tagHandler));
    }
}
