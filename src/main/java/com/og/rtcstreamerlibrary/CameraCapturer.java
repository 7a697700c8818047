/*
 * Opens a device camera through WebRTC's Camera1 API, preferring a front-facing one, and streams
 * its frames into an RtcStreamer. The constructor builds an EGL context and a
 * SurfaceTextureHelper, picks a capturer, wires a CapturerObserver and starts capture at once.
 * Each captured frame is converted to I420, and its three planes go to RtcStreamer.updateFrame
 * with a microsecond timestamp. stopCapture tears down the capturer, then the helper, then the EGL
 * context.
 */
package com.og.rtcstreamerlibrary;

import android.util.Log;

import java.nio.ByteBuffer;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class CameraCapturer {
    private static final int CAPTURE_WIDTH = 1280;
    private static final int CAPTURE_HEIGHT = 720;
    private static final int CAPTURE_FPS = 25;
    private EglBase eglBase;
    private SurfaceTextureHelper surfaceTextureHelper;
    public VideoCapturer videoCapturer;
    /**
     * Makes two passes over the device names. The first returns the first front-facing camera
     * whose capturer could be created, and the second falls back to any other camera. Null means
     * no camera yielded a capturer. Only front cameras get their supported formats logged.
     */
    private VideoCapturer createCameraCapturer() {
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();

        // 首先尝试前置摄像头
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                for (CameraEnumerationAndroid.CaptureFormat format : enumerator.getSupportedFormats(deviceName)) {
                    Log.d("stream_pull_debug", format.width+"x"+format.height+"("+format.framerate+")");
                }
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) return capturer;
            }
        }

        // 如果没有前置摄像头，尝试使用其他摄像头
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) return capturer;
            }
        }

        return null;
    }
    public CameraCapturer(RtcStreamer rtcStreamer) {
        eglBase = EglBase.create(null, EglBase.CONFIG_PLAIN);
        surfaceTextureHelper = SurfaceTextureHelper.create("VideoCapturerThread", eglBase.getEglBaseContext());
        videoCapturer = createCameraCapturer();
        // With no camera the constructor returns early, but eglBase and surfaceTextureHelper are
        // already allocated, so stopCapture is still needed to free them.
        if (videoCapturer == null) {
            return;
        }

        videoCapturer.initialize(surfaceTextureHelper, rtcStreamer.context, new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {

            }

            @Override
            public void onCapturerStopped() {

            }

            @Override
            public void onFrameCaptured(VideoFrame videoFrame) {
                int withd = videoFrame.getBuffer().getWidth();
                int height = videoFrame.getBuffer().getHeight();
                // The planes below belong to this converted buffer, which is released right after
                // updateFrame, so they are valid only during that call. The timestamp goes in as
                // microseconds: for example, 40,000,000 ns becomes 40,000 µs.
                VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
                ByteBuffer dataY = buffer.getDataY();
                ByteBuffer dataU = buffer.getDataU();
                ByteBuffer dataV = buffer.getDataV();
                rtcStreamer.updateFrame(dataY, dataU, dataV, withd, height, videoFrame.getTimestampNs() / 1000);
                buffer.release();
            }
        });

        videoCapturer.startCapture(CAPTURE_WIDTH, CAPTURE_HEIGHT, CAPTURE_FPS);
    }

    public void stopCapture() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
            } catch (InterruptedException e) {
                Log.e("stream_pull_error", "Error stopping capture", e);
            }
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        if (eglBase != null) {
            eglBase.release();
        }
        Log.d("stream_pull_debug", "CameraCapturer stopped and resources released");
    }
}
