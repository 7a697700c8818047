package com.nortetec.play;

import android.view.MotionEvent;

/**
 * Input sink of a display: key presses and releases, and touches already mapped to video pixels
 * (up to eight pointers; a released pointer has -1 coordinates).
 */
public interface SWKeyEvent {
    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);

    /**
     * xs, ys and forces hold one entry per pointer; pointerCount tells how many are in use.
     */
    void onTouchEvent(int action, int pointerCount, int[] xs, int[] ys, float[] forces, MotionEvent event);
}
