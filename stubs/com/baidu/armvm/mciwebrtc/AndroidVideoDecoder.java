// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the MediaCodec video decoder.
package com.baidu.armvm.mciwebrtc;

/**
 * MediaCodec decoder of received video; sAllowPrintEvaLog turns on its quality log lines.
 */
public class AndroidVideoDecoder {
    /**
     * Only a flag here: nothing reads it, so it changes nothing.
     */
    public static volatile boolean sAllowPrintEvaLog = false;
}
