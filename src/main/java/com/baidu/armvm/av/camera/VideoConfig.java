/*
 * Fixed H.264 settings: 1280x720 fallback preview size, 20 fps, key-frame interval in seconds,
 * dequeue timeout in microseconds, and bitrate divisor.
 */
package com.baidu.armvm.av.camera;

public class VideoConfig {

    // Video
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    public static final String MIME_TYPE = "video/avc";
    public static final int FRAME_RATE = 20;
    public static final int I_FRAME_INTERVAL = 120;
    public static final int TIMEOUT_US = 10000;
    public static final int BITRATE_SCALE = 512;
}
