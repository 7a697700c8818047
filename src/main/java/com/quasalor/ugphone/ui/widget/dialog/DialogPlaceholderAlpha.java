/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.quasalor.ugphone.ui.widget.dialog;

public final class DialogPlaceholderAlpha {
}
