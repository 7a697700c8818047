package com.quasalor.ugphone.utils.text.img.interfase;

import android.text.Html;

/** Handles the HTML tags that {@link android.text.Html} does not know, for {@link com.quasalor.ugphone.utils.text.img.core.HHtml}. */
public interface IHtmlTagHandle extends Html.TagHandler {
}
