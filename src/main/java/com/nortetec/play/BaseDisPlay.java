/*
 * Contract for a video display that binds a TcpVideoRender and a Surface, forwards key events,
 * tracks orientation and video size changes, and supports pause, resume, attach, detach and
 * release.
 */
package com.nortetec.play;

import android.view.Surface;

import com.baidu.armvm.videorender.TcpVideoRender;

public interface BaseDisPlay{
    void init(int width, int height);

    void release(boolean useKeepViews);

    /**
     * attach takes a slot index and a display id; detach needs only the index.
     */
    boolean attach(int index,int displayId);

    boolean detach(int index);

    void pauseOrResume(boolean pause);

    void setSurfaceView(TcpVideoRender surfaceView);

    void setKeyEventHandler(SWKeyEvent keyEventHandler);

    Surface getSurface();

    long getRef();

    void setOrientation(int orientation);

    void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener onScreenRotationChangedListener);

    boolean isVideoSizeChanged(int w,int h);

    void resetVideoSize(int w,int h);

    void removeFirstFrameTimeout();
}
