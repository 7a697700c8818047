package com.baidu.armvm.videorender.webrtc.widget;

import android.view.MotionEvent;

/**
 * What the WebRTC view reports: raw touches (with whether the picture is shown upright), touches
 * mapped to stream pixels (action, pointer count, x, y, pressure; released pointers at -1), each
 * drawn frame, the first frame and changes of the frame size.
 */
public interface IView {
    /**
     * isPortrait is true when the view's orientation setting is even.
     */
    void onTouchEvent(MotionEvent event, boolean isPortrait);

    void onTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure);

    void onDrawFrame();

    void onFirstFrameRendered();

    /**
     * rotation is passed on as the renderer reports it with the frame size.
     */
    void onVideoResolutionChanged(int videoWidth, int videoHeight, int rotation);
}
