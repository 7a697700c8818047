/*
 * Opens a Camera1 device on its own thread, starts an NV21 preview into a TextureView and reports
 * the outcome as a result code. run() calls startPreview once with the constructor's preview
 * callback. It then passes RESULT_OK, RESULT_FAILED or RESULT_NO_CAMERA to
 * Camera1Callback.onInitResult. setTorch and autoFocus act on the open camera, and release stops
 * the preview and frees it. The previewing flag is static and so shared by every instance.
 */
package com.baidu.armvm.av.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.TextureView;

import com.baidu.armvm.av.AVUtils;

import java.util.List;

public class MciCameraManager extends Thread {
    public final static String TAG = "CameraManager";

    public final static int RESULT_OK = 0;
    public final static int RESULT_FAILED = 1;
    public final static int RESULT_NO_CAMERA = 2;
    /**
     * Requested preview size; startPreview replaces it with VideoConfig's 1280x720 when the camera
     * lists no exact match.
     */
    public int previewWidth;
    public int previewHeight;

    public Camera camera = null;
    /**
     * Set true only after a preview starts and false in release; autoFocus checks it.
     */
    public static boolean previewing = false;
    public TextureView textureView = null;
    public Camera.PreviewCallback previewCallback;
    public Camera1Callback callback;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public MciCameraManager(TextureView textureView,
                            Camera.PreviewCallback previewCallback,
                            Camera1Callback callback,
                            int previewWidth, int previewHeight,
                            int facing) {
        this.setName("CameraManager#" + this.hashCode());
        this.textureView = textureView;
        this.previewCallback = previewCallback;
        this.callback = callback;

        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;

        // Front facing maps to 1 and any other value to the back id; Camera.open later takes this
        // number as a camera index.
        cameraId = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                0x01 : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Returns RESULT_NO_CAMERA when open throws or returns null. Otherwise it sets NV21 output,
     * auto focus if listed, and the preview size. It then attaches the TextureView's
     * SurfaceTexture and the callback before starting the preview. A missing TextureView gives
     * RESULT_FAILED with the camera still open until release.
     */
    public final int startPreview(Camera.PreviewCallback previewCallback) {
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
        }
        if (camera == null) {
            return RESULT_NO_CAMERA;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Fall back to the default size when the requested one is not supported
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            boolean found = false;
            for (Camera.Size size : previewSizes) {
                if (previewWidth == size.width && previewHeight == size.height) {
                    found = true;
                    break;
                }
            }
            // A request of 1920x1080 on a camera listing only 1280x720 and 640x480 ends up at
            // 1280x720 here.
            if (!found) {
                previewWidth = VideoConfig.WIDTH;
                previewHeight = VideoConfig.HEIGHT;
            }
            parameters.setPreviewSize(previewWidth, previewHeight);
            // Parameters are applied before the preview starts; values the device rejects make
            // setParameters throw a RuntimeException, which the silent catch below takes.
            camera.setParameters(parameters);
            if (textureView != null) {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                previewing = true;
                AVUtils.log("CameraManagerstartPreview：width=" + previewWidth + " height=" + previewHeight);
                return RESULT_OK;
            } else {
                AVUtils.log("initCamera textureView = null");
                return RESULT_FAILED;
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
            // Only checked exceptions reach here, such as the IOException setPreviewTexture can
            // throw, because RuntimeException is caught first without logging.
            AVUtils.handleError(e, "CameraManagerinitCamera exception");
        }
        return RESULT_FAILED;
    }

    /**
     * Switches the flash between torch and off and returns true once applied; false means no
     * camera is open.
     */
    public final boolean setTorch(boolean flag) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flag ? Camera.Parameters.FLASH_MODE_TORCH :
                Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return true;
    }

    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            AVUtils.log("CameraManageronAutoFocus success = " + success);
        }
    };

    /**
     * Runs only with an open, previewing camera; a failure to start focusing is ignored, and the
     * outcome is only logged by autoFocusCallback.
     */
    public void autoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(autoFocusCallback);
                AVUtils.log("CameraManagersetCameraAutoFocus");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The torch is turned off while the camera is still open, and the preview callback is cleared
     * before stopPreview so no more frames arrive. A second call skips the camera block once the
     * field is null.
     */
    public void release() {
        if (camera != null) {
            setTorch(false);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.cancelAutoFocus();
            camera.release();
            camera = null;
        }

        callback = null;
        previewCallback = null;
    }

    @Override
    public void run() {
        super.run();
        // The camera is opened on this thread, which has no Looper, so Camera1 delivers its
        // callbacks on the main looper.
        int result = startPreview(previewCallback);
        // The result is reported only when a callback was given.
        if (callback != null) {
            callback.onInitResult(result);
        }
    }
}
