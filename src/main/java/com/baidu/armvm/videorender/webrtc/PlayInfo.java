package com.baidu.armvm.videorender.webrtc;

/**
 * What the WebRTC view shows, shared by the view and the touch mapping: the decoded frame size
 * (videoWidth x videoHeight), the picture as shown after its rotation (width x height, the space
 * touches are mapped into) and the view size.
 */
public class PlayInfo {

    /**
     * One shared instance, so the view and the touch mapping read the same sizes.
     */
    private static final PlayInfo INSTANCE = new PlayInfo();

    /**
     * Each field is volatile on its own; a reader may see one pair updated before the other.
     */
    private volatile int videoWidth;
    private volatile int videoHeight;
    private volatile int width;
    private volatile int height;
    private volatile int viewWidth;
    private volatile int viewHeight;

    public static PlayInfo getInstance() {
        return INSTANCE;
    }

    public void setVideoSize(int frameWidth, int frameHeight, int rotation) {
        videoWidth = frameWidth;
        videoHeight = frameHeight;
        // A 1280x720 frame at rotation 90 or 270 gives width 720 and height 1280; at 0 or 180 it
        // stays 1280x720.
        boolean turned = rotation % 180 != 0;
        width = turned ? frameHeight : frameWidth;
        height = turned ? frameWidth : frameHeight;
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
