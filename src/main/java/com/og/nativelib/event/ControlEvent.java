/*
 * Base for control messages, in which each subclass serializes itself into a byte array whose
 * first byte is one of the TYPE codes below. ControlKeyEvent, ControlTouchEvent and
 * ControlClipboardEvent write TYPE_KEYCODE, TYPE_TOUCH and TYPE_SET_CLIPBOARD.
 */
package com.og.nativelib.event;

import androidx.annotation.NonNull;

public abstract class ControlEvent {
    public static final int TYPE_KEYCODE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TOUCH = 2;
    public static final int TYPE_SCROLL = 3;
    public static final int TYPE_BACK_OR_SCREEN_ON = 4;
    public static final int TYPE_EXPAND_NOTIFICATION_PANEL = 5;
    public static final int TYPE_EXPAND_SETTINGS_PANEL = 6;
    public static final int TYPE_COLLAPSE_NOTIFICATION_PANEL = 7;
    public static final int TYPE_GET_CLIPBOARD = 8;
    public static final int TYPE_SET_CLIPBOARD = 9;
    public static final int TYPE_SET_SCREEN_POWER_MODE = 10;
    public static final int TYPE_ROTATE_DEVICE = 11;

    /**
     * Returns the complete message, type byte included.
     */
    public abstract byte[] toBuffer();

    @Override
    @NonNull
    public abstract String toString();
}
