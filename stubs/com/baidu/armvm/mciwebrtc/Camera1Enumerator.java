// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the Camera1 device list.
package com.baidu.armvm.mciwebrtc;

import android.hardware.Camera;

/**
 * Cameras of the old camera API, named "Camera N, Facing front|back".
 */
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        int count = Camera.getNumberOfCameras();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names[i] = "Camera " + i + ", Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        // Decided by the name's ending, not by the camera's info as in WebRTC; only names built by
        // this stub give true.
        return deviceName != null && deviceName.endsWith("front");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // The capturer only holds the name and captures nothing; eventsHandler and
        // captureToTexture go unused, unlike WebRTC, which opens the camera.
        return new DeviceCapturer(deviceName);
    }

    static class DeviceCapturer implements CameraVideoCapturer {
        private final String deviceName;

        DeviceCapturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public String toString() {
            return deviceName;
        }
    }
}
