package com.og.nativelib;

import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.og.nativelib.event.ControlClipboardEvent;
import com.og.nativelib.event.ControlKeyEvent;
import com.og.nativelib.event.ControlTouchEvent;
import com.og.nativelib.event.KeyEventHelper;
import com.og.nativelib.event.MotionEventHelper;

/**
 * Turns Android key, touch and text input into control messages for NativeLib.
 */
public class EventHandler {
    private static final String TAG = "EventHandler";

    private final NativeLib nativeLib;

    public EventHandler(NativeLib nativeLib) {
        this.nativeLib = nativeLib;
    }

    public void sendKeyEvent(KeyEvent keyEvent) {
        ControlKeyEvent controlKeyEvent = KeyEventHelper.translateKeyEvent(keyEvent);
        // keyEvent must not be null. Action, code, repeat count and meta state are copied into the
        // message.
        send(controlKeyEvent.toBuffer());
    }

    /**
     * Touch in a view that the picture fills; width and height are the viewport size.
     */
    public void sendMotionEvent(MotionEvent motionEvent, int width, int height, int rotation) {
        // One motion event can yield several control messages. They are sent in the order the
        // helper returns them.
        for (ControlTouchEvent event : MotionEventHelper.createControlTouchEvent(motionEvent, width, height, rotation)) {
            send(event.toBuffer());
        }
    }

    /**
     * Touch in a letterboxed picture: the offsets are the bars left and above the viewport.
     */
    public void sendMotionEvent(MotionEvent motionEvent, int xOffset, int yOffset, int width, int height, int rotation) {
        for (ControlTouchEvent event : MotionEventHelper.createControlTouchEvent(motionEvent, xOffset, yOffset,
                width, height, rotation)) {
            send(event.toBuffer());
        }
    }

    /**
     * Text goes to the remote clipboard and is pasted there. With forceSendScancode it is typed as
     * key presses instead, for characters the virtual keyboard map knows; others are skipped.
     */
    public void sendInputString(String input, boolean forceSendScancode) {
        if (input == null || input.isEmpty()) {
            return;
        }
        if (!forceSendScancode) {
            send(new ControlClipboardEvent(input, true).toBuffer());
            return;
        }
        // getEvents returns null for a character this map cannot type.
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (int i = 0; i < input.length(); i++) {
            // Each character is looked up on its own. getEvents on the whole array would return
            // null if any one character failed, and the whole string would be dropped.
            KeyEvent[] events = map.getEvents(new char[]{input.charAt(i)});
            if (events == null) {
                continue;
            }
            for (KeyEvent event : events) {
                sendKeyEvent(event);
            }
        }
    }

    /**
     * Failures are logged rather than thrown, so one failed message does not stop the remaining
     * key events of a string.
     */
    private void send(byte[] message) {
        try {
            nativeLib.SendControlMessage(message);
        } catch (Exception e) {
            Log.e(TAG, "Error sending control data", e);
        }
    }
}
