package com.og.nativelib.event;

import android.view.KeyEvent;

/**
 * Turns an Android key event into the key control message.
 */
public class KeyEventHelper {

    public static ControlKeyEvent translateKeyEvent(KeyEvent keyEvent) {
        // The meta state carries Shift, Ctrl and the like, so chorded keys arrive combined.
        return new ControlKeyEvent(keyEvent.getAction(), keyEvent.getKeyCode(), keyEvent.getRepeatCount(),
                keyEvent.getMetaState());
    }
}
