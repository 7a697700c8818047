package com.baidu.armvm.av.camera2;

import java.io.Serializable;

/**
 * Camera capture and H.264 encode settings for Camera2Handler.
 * <p>
 * isFacingFront names the side Camera2Handler passes over when it picks a camera: true (the
 * default) picks a back camera, false a front camera.
 */
public class Camera2ParamsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int width = 1280;
    public int height = 720;
    public int fps = 30;
    public int bitrate = 1250 * 1000;
    /**
     * Seconds between key frames.
     */
    public int iFrameInterval = 30;
    /**
     * Milliseconds; VideoEncode passes it as microseconds (3333 becomes 3,333,000).
     */
    public int repeatPreviousFrameAfter = 3333;
    public boolean isFacingFront = true;
    public boolean isSaveVideoData = false;
}
