package com.quasalor.ugphone.utils.text.img.interfase;

import android.text.Html;

/** Gives the drawable of an {@code <img src>} in HTML text shown by {@link com.quasalor.ugphone.utils.text.img.core.HHtml}. */
public interface IHtmlImageGetter extends Html.ImageGetter {
}
