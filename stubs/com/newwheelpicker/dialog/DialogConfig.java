// Stand-in for com.newwheelpicker (a repackaged wheel picker): dialog.DialogConfig, the style and colours of picker dialogs.
package com.newwheelpicker.dialog;

/** Shared look of the picker dialogs made after it is set. */
public final class DialogConfig {
    /** Style 0 gives square corners; any other style rounds the dialog's top corners. */
    private static int dialogStyle;
    private static final DialogColor dialogColor = new DialogColor();

    private DialogConfig() {
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
