/*
 * Extends the WebRTC SurfaceViewRenderer to subtract an offset, set by the owning view, from each
 * frame's rotation before drawing it.
 */
package com.og.rtcstreamerlibrary;

import android.content.Context;
import android.util.Log;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class StretchedRenderer extends SurfaceViewRenderer {
    private static final String TAG = "StretchedRenderer";
    private int rotation_diff = 0;

    public StretchedRenderer(Context context) {
        super(context);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // A negative result wraps to 270. With an offset of 90, a frame at 0 draws at 270 and one
        // at 90 draws at 0.
        int rotation = frame.getRotation() - rotation_diff;
        if (rotation < 0) {
            rotation = 270;
        }
        VideoFrame modFrame = new VideoFrame(frame.getBuffer(),
                rotation,
                frame.getTimestampNs());
        super.onFrame(modFrame);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i(TAG, "left=" + left + "top=" + top);
        Log.i(TAG, "right=" + right + "bottom=" + bottom);
    }

    public void setRotationDiff(int rotation_diff) {
        this.rotation_diff = rotation_diff;
    }
}
