// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a camera capturer.
package com.baidu.armvm.mciwebrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String error);
    }
}
