package com.baidu.armvm.videorender.webrtc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.armvm.videorender.webrtc.PlayInfo;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;

/**
 * The view of the WebRTC stream inside SdkView. It keeps PlayInfo up to date with the frame and
 * view sizes and reports touches, drawn frames, the first frame and size changes to its IView
 * (the WebRTC data source).
 */
public class WebRtcViewRender extends SurfaceViewRenderer {

    /**
     * The field is volatile, and each callback copies it to a local first. A setITouch(null)
     * between the check and the call then cannot cause a NullPointerException.
     */
    private volatile IView iView;
    private int orientation = 0;

    public WebRtcViewRender(Context context) {
        super(context);
    }

    public WebRtcViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setITouch(IView iView) {
        this.iView = iView;
    }

    /**
     * 0 shows the picture as it comes (touches map straight), 1 means a portrait stream in a
     * landscape view.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The superclass handles the change first, and then the shared PlayInfo gets the new view
        // size.
        PlayInfo.getInstance().setViewSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IView view = iView;
        if (view != null) {
            // An even orientation counts as upright: 0 gives true, 1 gives false.
            view.onTouchEvent(event, orientation % 2 == 0);
            // The event is consumed whenever a listener is set; without one, default handling
            // applies.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFrameSizeChanged(int frameWidth, int frameHeight, int rotation) {
        // PlayInfo is updated before the listener is told, so the listener already sees the new
        // size.
        PlayInfo.getInstance().setVideoSize(frameWidth, frameHeight, rotation);
        IView view = iView;
        if (view != null) {
            view.onVideoResolutionChanged(frameWidth, frameHeight, rotation);
        }
    }

    @Override
    protected void onFirstFrameDrawn() {
        IView view = iView;
        if (view != null) {
            view.onFirstFrameRendered();
        }
    }

    @Override
    protected void onFrameDrawn() {
        IView view = iView;
        if (view != null) {
            view.onDrawFrame();
        }
    }
}
