/*
 * Turns Android key and touch input into control messages and sends them as bytes through
 * RtcStreamer.sendByteData. Each button helper builds a down and then an up KeyEvent for one key
 * code and passes both through sendKeyEvent, which translates them with KeyEventHelper. Touch
 * input goes through MotionEventHelper, which may produce several control events for one
 * MotionEvent.
 */
package com.og.rtcstreamerlibrary;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.og.nativelib.event.ControlKeyEvent;
import com.og.nativelib.event.ControlTouchEvent;
import com.og.nativelib.event.KeyEventHelper;
import com.og.nativelib.event.MotionEventHelper;

public class EventHandler {
    private RtcStreamer rtcStreamer;
    public EventHandler(RtcStreamer rtcStreamer) {
        this.rtcStreamer = rtcStreamer;
    }

    /**
     * Down must precede up so the remote side sees one complete press; the same pair pattern
     * repeats in every press method below.
     */
    public void pressAppSwitch() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH));
    }

    public void pressBack() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public void pressHome() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME));
    }

    public void pressMenu() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }

    public void pressVolumeDown() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    public void pressVolumeUp() {
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
    }

    /**
     * Send errors are logged and swallowed, so callers never see a failure. If the RtcStreamer has
     * been released, sendByteData returns without sending.
     */
    public void sendKeyEvent(KeyEvent keyEvent) {
        ControlKeyEvent controlKeyEvent = KeyEventHelper.translateKeyEvent(keyEvent);
        try {
            rtcStreamer.sendByteData(controlKeyEvent.toBuffer());
        } catch (Exception e) {
            Log.e("stream_pull_error", "Error sending control data", e);
        }
    }

    /**
     * Events are sent in array order. An exception aborts the remaining ones and is discarded
     * without logging. The video size and rotation are passed on to MotionEventHelper to map the
     * touch.
     */
    public void sendMotionEvent(MotionEvent motionEvent, int videoWidth, int videoHeight, int rotation) {
        ControlTouchEvent controlTouchEvent[] = MotionEventHelper.createControlTouchEvent(motionEvent, videoWidth, videoHeight, rotation);
        try {
            for (ControlTouchEvent event : controlTouchEvent) {
                rtcStreamer.sendByteData(event.toBuffer());
            }
        } catch (Exception e) {
        }
    }
    /**
     * Same as the overload above, but also hands the original video size to MotionEventHelper.
     */
    public void sendMotionEvent(MotionEvent motionEvent, int videoWidth, int videoHeight, int rotation, int orgVideoWidth, int orgVideoHeight) {
        ControlTouchEvent controlTouchEvent[] = MotionEventHelper.createControlTouchEvent(motionEvent, videoWidth, videoHeight, rotation, orgVideoWidth, orgVideoHeight);
        try {
            for (ControlTouchEvent event : controlTouchEvent) {
                rtcStreamer.sendByteData(event.toBuffer());
            }
        } catch (Exception e) {
        }
    }
}
