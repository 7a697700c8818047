/*
 * Maps an Android MotionEvent from the view onto the stream's resolution. It passes up to eight
 * point positions, a simplified action code and pressures to IView.onTouchEvent. View and stream
 * sizes come from the PlayInfo singleton. The coordinate arrays are static and reused across
 * calls, so slots at or beyond count keep values from earlier events.
 */
package com.nortetec.play.webrtc;

import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.webrtc.PlayInfo;
import com.baidu.armvm.videorender.webrtc.widget.IView;

import java.util.Arrays;

public class HandlerTouchEvent {

    private static final String TAG = "HandlerTouchEvent";

    /**
     * Pointers beyond this many are ignored.
     */
    public static final int MAX_TOUCH_POINT = 8;
    private static final int[] X_POS = new int[MAX_TOUCH_POINT];
    private static final int[] Y_POS = new int[MAX_TOUCH_POINT];
    private static final float[] FORCE = new float[MAX_TOUCH_POINT];

    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_CANCEL = 3;
    public static final int ACTION_ROLLER = 4;


    public static boolean handlerMotionEvent(MotionEvent event, boolean isPortrait, IView view) {
        int action;
        PlayInfo playInfo = PlayInfo.getInstance();
        int width = playInfo.getWidth();
        int height = playInfo.getHeight();
        int ww = playInfo.getViewWidth();
        int hh = playInfo.getViewHeight();
        // Returns false without touching the arrays when any size is unset or zero.
        if (width <= 0 || height <= 0 || ww <= 0 || hh <= 0) {
            SWLog.e(TAG, "handlerMotionEvent resolution error！");
            return false;
        }
        int count = event.getPointerCount();
        count = Math.min(count, MAX_TOUCH_POINT);
        float newX;
        float newY;
        float x;
        float y;
        float scaleX;
        float scaleY;
        // Masking drops the pointer-index bits, so pointer down/up for any pointer matches the
        // cases below.
        action = event.getAction() & MotionEvent.ACTION_MASK;

        for (int i = 0; i < count && i < MAX_TOUCH_POINT; i++) {
            x = event.getX(i);
            y = event.getY(i);
            // Fraction across the view, e.g. x=320 in a 1280-wide view gives 0.25.
            scaleX = (x / (ww * 1.0f));
            scaleY = (y / (hh * 1.0f));

            // A landscape stream, or a portrait stream shown in a portrait view, is scaled
            // directly.
            if (width > height) {
                X_POS[i] = (int)(width * scaleX);
                Y_POS[i] = (int)(height * scaleY);
            } else {
                if (isPortrait) {
                    X_POS[i] = (int)(width * scaleX);
                    Y_POS[i] = (int)(height * scaleY);
                } else {
                    // landscape view over a portrait stream: rotate the coordinates
                    newX = 1 - scaleY;
                    newY = scaleX;
                    X_POS[i] = (int)(width * newX);
                    Y_POS[i] = (int)(height * newY);
                }
            }
            // Only Y is clamped; X can still fall outside 0..width when the touch lies outside the
            // view.
            if (Y_POS[i] < 0) {
                Y_POS[i] = 0;
            }
            try {
                // If getPressure throws, the slot keeps its previous value.
                FORCE[i] = event.getPressure(i);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        int arrowStatus = -1;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                arrowStatus = ACTION_DOWN;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling marks every reported slot -1 and reports ACTION_UP.
                Arrays.fill(X_POS, 0, count, -1);
                Arrays.fill(Y_POS, 0, count, -1);
                Arrays.fill(FORCE, 0, count, -1f);
                arrowStatus = ACTION_UP;
                break;

            case MotionEvent.ACTION_MOVE:
                arrowStatus = ACTION_MOVE;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                int index = event.getActionIndex();
                // The slot is cleared by pointer index, the same way slots are filled.
                // Indices at or beyond count are skipped.
                if (index >= 0 && index < count) {
                    X_POS[index] = -1;
                    Y_POS[index] = -1;
                    FORCE[index] = -1f;
                }
                // The remaining pointers are still sent with count unchanged, the lifted slot
                // holding -1.
                arrowStatus = ACTION_UP;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                arrowStatus = ACTION_DOWN;
                break;
            default:
                break;
        }

        // Other actions, such as hover, send nothing and return false.
        if (arrowStatus > -1) {
            if (view != null) {
                view.onTouchEvent(arrowStatus, count, X_POS, Y_POS, FORCE);
            }
            return true;
        }

        return false;
    }
}
