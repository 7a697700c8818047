package com.quasalor.ugphone.utils.text.img.core;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.quasalor.ugphone.utils.text.img.interfase.IHtmlImageGetter;
import com.quasalor.ugphone.utils.text.img.interfase.IHtmlTagHandle;

/** HTML text to styled text, with images from the getter and unknown tags given to the handler. */
public final class HHtml {

    private HHtml() {
    }

    /** A null or empty text gives empty styled text. */
    public static Spanned fromHtml(String html, IHtmlImageGetter imageGetter, IHtmlTagHandle tagHandler) {
        // Html.fromHtml is skipped for null or empty text.
        if (html == null || html.isEmpty()) {
            return new SpannableStringBuilder();
        }
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines. This overload needs
        // API 24 or later.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
