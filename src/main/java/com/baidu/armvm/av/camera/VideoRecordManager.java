/*
 * Keeps one shared instance that links a camera preview to a frame-queue encoder. startCamera
 * builds the camera manager around previewCallback, which pushes each preview frame into the
 * current VideoRecorder. startRecorder creates and starts that recorder thread with the stored
 * size, frame rate and callback, and start4 runs the two in that order, stopping at the first
 * failure. The setters return the instance for chaining and keep the old value while a recorder
 * reports recording. reset tears down the camera before the recorder and restores the default size
 * and frame rate.
 */
package com.baidu.armvm.av.camera;

import android.hardware.Camera;
import android.view.TextureView;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVUtils;

public class VideoRecordManager {

    public static final String TAG = "VideoRecord";

    /**
     * Replaced by every startRecorder call and cleared by stopRecorder; previewCallback reads it
     * on each frame, so frames that arrive while it is null are dropped.
     */
    public VideoRecorder recorder = null;

    public MciCameraManager cameraManager = null;
    public Camera1Callback cameraCallback = null;
    public AVCallback callback;

    public int orientation = 0;
    /**
     * Width, height and frame rate go back to these defaults in reset; orientation keeps whatever
     * was last set.
     */
    public int width = 1280;
    public int height = 720;
    public int frameRate = 20;

    private VideoRecordManager() {
    }

    public static class SingletonHolder {
        public static VideoRecordManager INSTANCE = new VideoRecordManager();

        public static VideoRecordManager getInstance() {
            return INSTANCE;
        }
    }

    public static VideoRecordManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Called for each camera preview frame: only the byte length is logged, and the frame is
     * queued on the recorder when one exists.
     */
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data != null) {
                AVUtils.logDebug("onPreviewFrame data：" + data.length + ", thread:" + Thread.currentThread().getName());
            }

            if (recorder != null) {
                recorder.addFrame(data);
            }
        }
    };

    /**
     * cameraCallback is notified before the camera is built. The manager is created once and then
     * reused, so a size or orientation change made after the first start only takes effect after
     * stopCamera has nulled it. Any Exception or Error is logged and yields false.
     */
    public final boolean startCamera(final TextureView txv) {
        if (cameraCallback != null) {
            cameraCallback.onReady();
        }
        try {
            if (cameraManager == null) {
                cameraManager = new MciCameraManager(txv, previewCallback, cameraCallback, width, height, orientation);
            }
            cameraManager.start();
            return true;
        } catch (Exception e) {
            AVUtils.handleError(e, "initCamera exception:");
        } catch (Error e) {
            AVUtils.log("initCamera error:" + e.getMessage());
        }
        return false;
    }

    /**
     * Only asks the camera manager to autofocus; nothing happens before startCamera or after
     * stopCamera.
     */
    public void pauseCamera() {
        if (cameraManager != null)
            cameraManager.autoFocus();
    }

    public VideoRecordManager setCallback(AVCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Like the other setters, this is ignored while a recorder reports recording, so a running
     * session keeps its settings.
     */
    public VideoRecordManager setCameraCallback(Camera1Callback callback) {
        if (recorder != null && recorder.isRecording())
            return this;
        cameraCallback = callback;
        return this;
    }

    public VideoRecordManager setOrientation(int orientation) {
        if (recorder != null && recorder.isRecording())
            return this;
        this.orientation = orientation;
        return this;
    }

    public VideoRecordManager setFrameRate(int frameRate) {
        if (recorder != null && recorder.isRecording())
            return this;

        this.frameRate = frameRate;
        return this;
    }

    public VideoRecordManager setSize(int width, int height) {
        if (recorder != null && recorder.isRecording())
            return this;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Builds a new recorder from the current width, height, frame rate and callback and starts its
     * thread; any Exception or Error yields false.
     */
    public final boolean startRecorder() {
        try {
            recorder = new VideoRecorder(width, height, frameRate, callback);
            recorder.start();
            return true;
        } catch (Exception e) {
            AVUtils.handleError(e, "startRecorder exception:");
        } catch (Error e) {
            AVUtils.log("initCamera error:" + e.getMessage());
        }
        return false;
    }

    /**
     * Refuses to start while recording or without a view. Because of the &&, the recorder is only
     * created once the camera has started.
     */
    public boolean start4(TextureView txv) {
        if (recorder != null && recorder.isRecording())
            return false;

        if (txv == null)
            return false;

        return (startCamera(txv) && startRecorder());
    }

    public final void stopCamera() {
        if (cameraManager != null) {
            try {
                cameraManager.release();
            } catch (Exception e) {
                AVUtils.handleError(e, "stopCamera exception");
            }
        }
        cameraManager = null;
    }

    /**
     * release is called only while the recorder reports recording, but the recorder and
     * cameraCallback references are dropped either way.
     */
    public final void stopRecorder() {
        if (recorder != null && recorder.isRecording()) {
            try {
                recorder.release();
            } catch (Exception e) {
                AVUtils.handleError(e, "stopRecorder exception");
            }
        }
        cameraCallback = null;
        recorder = null;
    }

    /**
     * Orientation and callback survive a reset, while cameraCallback is cleared through
     * stopRecorder.
     */
    public void reset() {
        stopCamera();
        stopRecorder();
        width = 1280;
        height = 720;
        frameRate = 20;
    }
}
