/*
 * Plain holder of media settings: max size, bitrate, frame rate, iFrameInterval, direction, video
 * and audio cache sizes, and two flags.
 */
package com.og.rtcstreamerlibrary;

public class MediaConfig {
    public int maxSize;
    public int bitrate;
    public int frameRate;
    public int iFrameInterval;
    public int direction;
    public int videoCacheSize;
    public int audioCacheSize;
    public boolean allowDamagedFrame;
    public boolean disableRetryMechanism;

    // 构造函数，用于初始化参数
    public MediaConfig(int maxSize, int bitrate, int frameRate,
                       int iFrameInterval, int direction, int videoCacheSize, int audioCacheSize, boolean disableRetryMechanism,
                       boolean allowDamagedFrame) {
        // Callers must note the argument order: disableRetryMechanism comes before
        // allowDamagedFrame, the reverse of the field declarations.
        this.maxSize = maxSize;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.direction = direction;
        // Negative cache sizes are clamped to zero, so -3 becomes 0, while 0 and 50 pass through
        // unchanged.
        videoCacheSize = videoCacheSize < 0 ? 0 : videoCacheSize;
        audioCacheSize = audioCacheSize < 0 ? 0 : audioCacheSize;
        this.audioCacheSize = audioCacheSize;
        this.videoCacheSize = videoCacheSize;
        this.allowDamagedFrame = allowDamagedFrame;
        this.disableRetryMechanism = disableRetryMechanism;
    }
}
