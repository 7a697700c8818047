// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the video capturer contract.
package com.baidu.armvm.mciwebrtc;

public interface VideoCapturer {
}
