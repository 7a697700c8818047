// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the decoder wrapper with its timing counters.
package com.baidu.armvm.mciwebrtc;

/**
 * Counts decoded frames and their total decode time between two quality reports.
 */
public class VideoDecoderWrapper {
    public static volatile int sDecodeNum = 0;
    public static volatile int sDecodeTimeMs = 0;

    public static synchronized void record(int decodeTimeMs) {
        sDecodeNum++;
        sDecodeTimeMs += decodeTimeMs;
    }
}
