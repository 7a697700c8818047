/*
 * Callback that hands a non-null link string to its implementer.
 */
package com.quasalor.ugphone.utils.listener;

import org.jetbrains.annotations.NotNull;

public interface OnTextClickListener {
    void onTextClick(@NotNull String link);
}
