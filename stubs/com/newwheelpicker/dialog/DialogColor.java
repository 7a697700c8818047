// Stand-in for com.newwheelpicker (a repackaged wheel picker): dialog.DialogColor, text colours of the picker dialog's top bar.
package com.newwheelpicker.dialog;

public class DialogColor {
    private int okTextColor = 0xFF0081FF;
    private int titleTextColor = 0xFF666666;

    public DialogColor okTextColor(int color) {
        this.okTextColor = color;
        return this;
    }

    public int okTextColor() {
        return okTextColor;
    }

    public DialogColor titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public int titleTextColor() {
        return titleTextColor;
    }
}
