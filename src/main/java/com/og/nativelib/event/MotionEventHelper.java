/*
 * Turns an Android multi-touch event into one ControlTouchEvent per pointer. Each touch is mapped
 * to video pixel coordinates, optionally shifted by letterbox padding, rotated for quarter turns
 * and clamped to the video bounds. The two overloads differ only in that padding subtraction.
 */
package com.og.nativelib.event;

import android.view.MotionEvent;

public class MotionEventHelper {

    /**
     * Coordinates are taken relative to the view origin, with the given video size as bounds; the
     * array is filled in pointer-index order.
     */
    public static ControlTouchEvent[] createControlTouchEvent(MotionEvent e, int videoWidth, int videoHeight, int rotation) {
        int action = e.getActionMasked();
        int targetPointerId = e.getPointerId(e.getActionIndex());
        int pointerCount = e.getPointerCount();
        ControlTouchEvent[] controlEvents = new ControlTouchEvent[e.getPointerCount()];

        int width = videoWidth;
        int height = videoHeight;
        for (int i = 0; i < pointerCount; ++i) {
            int pointerId = e.getPointerId(i);
            int pointerAction;
            // Only the pointer that caused the event carries its action, with POINTER_DOWN and
            // POINTER_UP mapped to plain DOWN and UP so that each pointer goes out as its own down
            // or up. All other pointers are reported as MOVE at their current position.
            if (pointerId == targetPointerId) {
                pointerAction = action;
                if (pointerAction == MotionEvent.ACTION_POINTER_DOWN) {
                    pointerAction = MotionEvent.ACTION_DOWN;
                } else if (pointerAction == MotionEvent.ACTION_POINTER_UP) {
                    pointerAction = MotionEvent.ACTION_UP;
                }
            } else {
                pointerAction = MotionEvent.ACTION_MOVE;
            }

            float x = e.getX(i);
            float y = e.getY(i);
            final float pressure = e.getPressure(i);
            int screenWidth = width;
            int screenHeight = height;
            // 90 and 270 apply the same mapping: x takes the old y, y becomes width minus the old
            // x, and the bounds swap. Example: width 1080, height 1920 and a touch at (100, 200)
            // give (200, 980) within 1920x1080.
            if (rotation == 90) {
                float temp = x;
                x = y;
                y = width - temp;
                // the reported size is swapped for every pointer
                screenWidth = height;
                screenHeight = width;
            } else if (rotation == 270) {
                float temp = x;
                x = y;
                y = width - temp;
                screenWidth = height;
                screenHeight = width;
            }
            // Clamps each coordinate to [0, size], so a touch outside the video lands on its edge.
            x = Math.max(0, Math.min(screenWidth, x));
            y = Math.max(0, Math.min(screenHeight, y));
            Point point = new Point((int) x, (int) y);
            Position position = new Position(point, new Dimension(screenWidth, screenHeight));
            // The float pressure is cast to short, and buttons is always 0.
            controlEvents[i] = new ControlTouchEvent(pointerAction, pointerId, position, (short) pressure, 0);
        }

        return controlEvents;
    }

    /**
     * Handles a letterboxed video: the bar offsets are subtracted first. With xPadding 656, a
     * touch at x=700 becomes 44, and one at x=600 in the bar becomes -56, which is clamped to 0.
     */
    public static ControlTouchEvent[] createControlTouchEvent(MotionEvent e, int xPadding, int yPadding, int videoWidth, int videoHeight, int rotation) {
        int action = e.getActionMasked();
        int targetPointerId = e.getPointerId(e.getActionIndex());
        int pointerCount = e.getPointerCount();
        ControlTouchEvent[] controlEvents = new ControlTouchEvent[e.getPointerCount()];

        int width = videoWidth;
        int height = videoHeight;
        for (int i = 0; i < pointerCount; ++i) {
            int pointerId = e.getPointerId(i);
            int pointerAction;
            if (pointerId == targetPointerId) {
                pointerAction = action;
                if (pointerAction == MotionEvent.ACTION_POINTER_DOWN) {
                    pointerAction = MotionEvent.ACTION_DOWN;
                } else if (pointerAction == MotionEvent.ACTION_POINTER_UP) {
                    pointerAction = MotionEvent.ACTION_UP;
                }
            } else {
                pointerAction = MotionEvent.ACTION_MOVE;
            }

            // Padding is removed before rotation, so the rotation works in video coordinates.
            float x = e.getX(i) - xPadding;
            float y = e.getY(i) - yPadding;


            final float pressure = e.getPressure(i);
            int screenWidth = width;
            int screenHeight = height;
            if (rotation == 90) {
                float temp = x;
                x = y;
                y = width - temp;
                // the reported size is swapped for every pointer
                screenWidth = height;
                screenHeight = width;
            } else if (rotation == 270) {
                float temp = x;
                x = y;
                y = width - temp;
                screenWidth = height;
                screenHeight = width;
            }
            x = Math.max(0, Math.min(screenWidth, x));
            y = Math.max(0, Math.min(screenHeight, y));
            Point point = new Point((int) x, (int) y);
            Position position = new Position(point, new Dimension(screenWidth, screenHeight));
            controlEvents[i] = new ControlTouchEvent(pointerAction, pointerId, position, (short) pressure, 0);
        }

        return controlEvents;
    }
}
