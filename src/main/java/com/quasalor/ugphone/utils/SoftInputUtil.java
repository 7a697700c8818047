/*
 * Hides the on-screen keyboard through the system input method service, and does nothing when the
 * context, view or service is null.
 */
package com.quasalor.ugphone.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The on-screen keyboard. */
public final class SoftInputUtil {

    private SoftInputUtil() {
    }

    /** Closes the keyboard that types into this view's window. */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token of the view's window picks the keyboard to close; a view not yet attached
            // to a window gives a null token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
