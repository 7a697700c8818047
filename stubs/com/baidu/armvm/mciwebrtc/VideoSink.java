// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the frame receiver.
package com.baidu.armvm.mciwebrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
