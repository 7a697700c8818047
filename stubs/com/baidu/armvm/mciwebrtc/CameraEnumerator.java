// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the camera enumerator contract.
package com.baidu.armvm.mciwebrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
