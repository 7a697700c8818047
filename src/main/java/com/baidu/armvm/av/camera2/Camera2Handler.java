/*
 * Drives a camera2 capture pipeline that feeds a VideoEncode input surface and, when the
 * TextureView has a SurfaceTexture, also a preview. setupCamera picks a camera, a YUV output size
 * and the available frame-rate ranges. openCamera then opens that camera on a new background
 * thread. The device callback builds the encoder and a record request in startPreview, and
 * createCaptureSession then starts the repeating request and, on first setup, the encoder. pause
 * closes the session and resume rebuilds it with the same request builder. stopCamera releases
 * everything and clears the manager and callback, so setupCamera and setCallback must run again
 * before the next openCamera.
 */
package com.baidu.armvm.av.camera2;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Camera2Handler {

    public static final String TAG = "Camera2Handler";

    public CameraManager cameraManager;

    public Camera2ParamsBean params;
    /**
     * Set only when pause closed an existing session; resume rebuilds the session only in that
     * case.
     */
    public volatile boolean paused;

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest captureRequest;
    public CaptureRequest.Builder requestBuilder;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public AVCallback callback;

    public TextureView textureView;
    public String cameraId;
    public Size previewSize;
    public Size videoSize;
    public VideoEncode videoEncoder;
    public Surface encoderSurface;
    /**
     * Static, so the last setupCamera call on any instance decides which ranges chooseFpsRange
     * sees.
     */
    public static Range<Integer>[] fpsRanges;

    public boolean useHardwareEncoder = false;

    //delay before retrying startPreview
    public static final long RETRY_DELAY_MS = 500;

    /**
     * Runs on backgroundHandler's thread, because openCamera passes that handler.
     */
    public CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            cameraDevice = device;

            //retry three times
            int retry = 3;
            // startPreview is tried up to three times, with a 500 ms sleep on the camera thread
            // between tries; only the third failure is reported through handleError.
            while (retry > 0) {
                try {
                    startPreview();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (--retry == 0) {
                        AVUtils.handleError(e, "startPreview");
                        break;
                    }
                    try {
                        Thread.sleep(RETRY_DELAY_MS);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            AVUtils.log("camera onDisconnected");
            // Disconnect and error are handled the same way: the device is closed and forgotten,
            // while the session and encoder are left for stopCamera.
            device.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice device, int error) {
            AVUtils.log("camera onError");
            device.close();
            cameraDevice = null;
        }
    };

    public static final SparseIntArray orientations = new SparseIntArray();

    static {
        orientations.append(Surface.ROTATION_0, 90);
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    public Camera2Handler(boolean useHardwareEncoder, TextureView textureView) {
        this.useHardwareEncoder = useHardwareEncoder;
        this.textureView = textureView;
    }

    /**
     * A fresh HandlerThread is created on each openCamera; its looper carries all device and
     * session callbacks and the repeating request.
     */
    public final void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraThread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void setupCamera(CameraManager manager, Camera2ParamsBean ps) {
        if (manager == null || ps == null)
            return;

        params = ps;

        // When isFacingFront is true, cameras reporting front facing are skipped and the first
        // other camera is taken; when it is false, back-facing ones are skipped. A camera with no
        // facing value is never skipped.
        int findToCamera = ps.isFacingFront ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager
                    .getCameraIdList()) {
                CameraCharacteristics characteristics = manager
                        .getCameraCharacteristics(id);

                // skip cameras facing the excluded direction
                Integer facing = characteristics
                        .get(CameraCharacteristics.LENS_FACING);

                if (facing != null && facing == findToCamera) {
                    continue;
                }

                StreamConfigurationMap map = characteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                AVUtils.log(TAG + " request size : " + ps.width + " x " + ps.height);

                // Candidate sizes are the chosen camera's YUV_420_888 outputs.
                videoSize = chooseVideoSize(map.getOutputSizes(ImageFormat.YUV_420_888), ps.width, ps.height);

                fpsRanges = characteristics
                        .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

                AVUtils.log(TAG + " SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(fpsRanges));

                // cameraId and cameraManager are set only once a camera is accepted, so openCamera
                // does nothing if no camera matched or an exception ended the loop first.
                this.cameraId = id;
                this.cameraManager = manager;

                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handleError(e, "setupCamera");
        }
    }

    /**
     * Keeps the ranges whose upper bound is at most fps and returns the last of them in device
     * order; with no match, or no ranges read, it returns [fps, fps]. Example: fps 20 with ranges
     * [15,15], [7,30] and [20,20] keeps [15,15] and [20,20], and returns [20,20].
     */
    public final Range<Integer> chooseFpsRange(int fps) {
        Range<Integer> range = new Range<>(fps, fps);
        if (fpsRanges != null && fpsRanges.length > 0) {
            List<Range<Integer>> rangeList = new ArrayList<>();
            for (Range<Integer> item : fpsRanges) {
                if (item.getUpper() <= fps) {
                    rangeList.add(item);
                }
            }
            if (rangeList.size() > 0) {
                range = rangeList.get(rangeList.size() - 1);
                rangeList.clear();
            }
        }
        return range;
    }

    /**
     * When w is not greater than h, the pair is swapped before comparing. Among sizes that are at
     * least that large on both sides, the one with the smallest area wins; if none qualifies, the
     * first listed size is returned. Example: a request of 720x1280 is compared as 1280x720, so
     * from 1920x1080, 1280x720 and 640x480 it picks 1280x720.
     */
    public final Size chooseVideoSize(Size[] sizes, int w, int h) {
        List<Size> list = new ArrayList<>();
        for (Size size : sizes) {
            AVUtils.log(TAG + " getVideoSize support  resolution: " + size.getWidth() + " x " + size.getHeight());
            if (w > h) {
                if (size.getWidth() >= w && size.getHeight() >= h) {
                    list.add(size);
                }
            } else {
                if (size.getWidth() >= h && size.getHeight() >= w) {
                    list.add(size);
                }
            }
        }
        if (list.size() > 0) {
            return Collections.min(list, new Comparator<Size>() {
                @Override
                public int compare(Size lhs, Size rhs) {
                    return Long.signum(lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight());
                }
            });
        }
        return sizes[0];
    }

    @SuppressLint("MissingPermission")
    public void openCamera() {
        // Requires setupCamera to have found a camera; each call starts a new background thread
        // before opening.
        if (cameraManager != null && !TextUtils.isEmpty(cameraId)) {
            startBackgroundThread();
            try {
                cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
            } catch (Exception e) {
                e.printStackTrace();
                AVUtils.handleError(e, "openCamera");
            }
        }
    }

    /**
     * The session is closed before the device, and the encoder is released after both. cameraId is
     * kept, but the manager is cleared, so another openCamera needs setupCamera first.
     */
    public void stopCamera() {
        AVUtils.log("stopCamera start" + " mVideoEncode = " + videoEncoder);
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (videoEncoder != null) {
            videoEncoder.release();
            videoEncoder = null;
        }

        if (backgroundThread != null) {
            backgroundThread.quit();
            backgroundThread = null;
        }

        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }

        if (requestBuilder != null) {
            requestBuilder.removeTarget(encoderSurface);
            requestBuilder = null;
        }

        params = null;
        cameraManager = null;
        callback = null;
        encoderSurface = null;

        // Cleared so that a resume after stopping does nothing.
        paused = false;
        textureView = null;

        AVUtils.log("stopCamera end" + " mVideoEncode = " + videoEncoder);
    }

    /**
     * The encoder is flushed first; paused becomes true only if a session existed and closed
     * without throwing.
     */
    public void pause() {
        if (videoEncoder != null)
            videoEncoder.flush();
        if (captureSession != null) {
            try {
                captureSession.close();
                captureSession = null;
                paused = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes false so start3 is not run again; the encoder's own resume is used instead. paused is
     * cleared on every call.
     */
    public void resume() {
        AVUtils.log("camera resume start");
        if (paused) {
            if (videoEncoder != null)
                videoEncoder.resume();
            createCaptureSession(false);
        }
        paused = false;
        AVUtils.log("camera resume end");
    }

    public final void startPreview() throws CameraAccessException {
        boolean runCodecStart = captureRequest == null;
        // The encoder is built once per handler. runCodecStart is true then, and until a capture
        // request has been built, so start3 runs after the first configured session only.
        if (videoEncoder == null) {
            runCodecStart = true;
            videoEncoder = new VideoEncode(params);
            try {
                encoderSurface = videoEncoder.configureEncoder(videoSize, useHardwareEncoder);
            } catch (Exception e) {
                e.printStackTrace();
                AVUtils.handleError(e, "mediacodec configure exception, need change encode type");
                return;
            }
        }

        // With no encoder surface, no request is built; the video state is set to 3 instead.
        if (encoderSurface == null) {
            AVState.setVideoState(3);
            return;
        }

        // The callback is handed over on each startPreview, so setCallback must come before the
        // camera opens for the encoder to receive it.
        videoEncoder.setCallback(callback);

        // Builds a TEMPLATE_RECORD request at the range chooseFpsRange picks for params.fps. It
        // targets the encoder surface, and the preview target is added later, in onConfigured.
        requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange(params.fps));
        requestBuilder.addTarget(encoderSurface);
        createCaptureSession(runCodecStart);
    }

    public final void createCaptureSession(final boolean runCodecStart) {
        try {
            List<Surface> surfaces;
            // Without a SurfaceTexture, only the encoder surface is configured; otherwise the
            // preview is listed first, followed by the encoder.
            if (textureView == null || textureView.getSurfaceTexture() == null) {
                surfaces = Collections.singletonList(encoderSurface);
            } else {
                Surface previewSurface = new Surface(textureView.getSurfaceTexture());
                surfaces = new ArrayList<>(2);
                surfaces.add(previewSurface);
                surfaces.add(encoderSurface);
            }

            cameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            try {
                                session.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                AVUtils.handleError(e, "onConfigureFailed");
                            }
                            // An error is reported even when closing succeeded; the session is
                            // never stored, so no frames reach the encoder.
                            AVUtils.handleError(null, "onConfigureFailed");
                        }

                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            try {
                                // Autofocus mode and the preview target go onto the builder kept
                                // from startPreview, so a session rebuilt by resume reuses, and
                                // adds to, the earlier targets and settings.
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                                if (textureView != null && textureView.getSurfaceTexture() != null) {
                                    Surface previewSurface = new Surface(textureView.getSurfaceTexture());
                                    requestBuilder.addTarget(previewSurface);
                                }

                                // Storing the built request makes runCodecStart false on later
                                // startPreview calls unless the encoder is rebuilt.
                                captureRequest = requestBuilder.build();

                                captureSession = session;
                                captureSession.setRepeatingRequest(captureRequest, null, backgroundHandler);

                                // start3 runs only after the repeating request is in place; a
                                // failure there is reported without tearing down the session.
                                if (runCodecStart) {
                                    try {
                                        videoEncoder.start3();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        AVUtils.handleError(e, "mediacodec start exception, need change encode type");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AVUtils.handleError(e, "onConfigured");
                            }
                        }
                    }, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handleError(e, "createCaptureSession");
        }
    }

    public void setCallback(AVCallback callback) {
        this.callback = callback;
    }
}
