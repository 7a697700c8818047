// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), its quality data hook.
package com.baidu.armvm.mciwebrtc;

/**
 * Receiver of the video quality data (capture, decode, play, render) while collection runs.
 */
public class WebrtcCoreCallback {

    public interface OnVideoEvaDataCallback {
        void onVideoCaptureInfo(String info);

        void onVideoDecodeInfo(String info);

        void onVideoPlayInfo(String info);

        void onVideoRenderInfo(String info);
    }

    public static volatile OnVideoEvaDataCallback onVideoEvaDataCallback;
}
