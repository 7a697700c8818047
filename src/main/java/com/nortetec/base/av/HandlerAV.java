/*
 * Static holder that turns cloud requests to start or stop camera and microphone capture into
 * AVUtils calls. handlerOutput stores the requested on/off flag, the business callback and a
 * parameter bean in static fields. The bean starts from the defaults given to setAVEncodeParams
 * and takes the request's own size or sample rate. openCamera and openMic start capture only when
 * all of that stored state is present, so they can be called again once a permission is granted or
 * a preview view is set. Starting the camera swaps screen brightness to the cloud value, and a
 * camera stop request restores the saved local value. setHasControlPermission, stop and release
 * end capture; only release clears the stored state.
 */
package com.nortetec.base.av;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera2.Camera2ParamsBean;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.util.CommonUtils;

import java.lang.ref.WeakReference;

public class HandlerAV {
    private static final String TAG = "HandlerAV";
    /**
     * Sensor type codes, matching the mode values that handlerOutput switches on.
     */
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;

    /**
     * -1 means no value has been recorded yet. setBright(float) ignores anything at or below
     * BRIGHT_MIN, so a -1 never changes the window brightness.
     */
    private static float sLocalBright = -1;
    private static float sCloudBright = -1;
    private static boolean sIsOpenCamera = false;
    private static boolean sIsOpenAudio = false;
    /**
     * When true, handlerOutput turns on isSaveVideoData or isSaveAudioData, whatever the encode
     * parameters say.
     */
    private static boolean sSaveEAV = false;
    /**
     * Held as Object and used only after an instanceof IAVcallback check; a callback of any other
     * type is stored but never invoked.
     */
    private static Object sCameraIAVCallback, sMicIAVCallback;//业务层回调
    private static AVEncodeParamsBean sAvEncodeParamsBean;
    private static WeakReference<Context> sContext;//全局上下文
    private static Window sWindow;//全局Window
    private static boolean isSdkCollectVideo; //是否SDK采集视频
    private static boolean isSdkCollectAudio; //是否SDK采集音频标识
    private static WeakReference<TextureView> sPreviewTextureView;

    /**
     * Starts true. While false, handlerOutput ignores every request and returns false.
     */
    private static boolean hasControlPermission = true; //用来记录端权限，当端权限被关闭后，停止所有采集上传操作
    /**
     * Parameters for the pending or running capture. handlerOutput sets them, openCamera and
     * openMic read them, and stop requests or release set them back to null.
     */
    private static Object sCamera2ParamsBean;
    private static Object sAudioParamsBean;


    /**
     * 获取视频参数
     */
    private static Object getCamera2ParamsBean() {
        // Builds a new bean on each call, so handlerOutput's per-request overrides never change
        // sAvEncodeParamsBean. If no encode parameters were set, the bean keeps its own defaults.
        Camera2ParamsBean camera2ParamsBean = new Camera2ParamsBean();
        if (sAvEncodeParamsBean != null) {
            camera2ParamsBean.width = sAvEncodeParamsBean.width;
            camera2ParamsBean.height = sAvEncodeParamsBean.height;
            camera2ParamsBean.bitrate = sAvEncodeParamsBean.videoBitrate;
            camera2ParamsBean.fps = sAvEncodeParamsBean.fps;
            camera2ParamsBean.iFrameInterval = sAvEncodeParamsBean.iFrameInterval;
            camera2ParamsBean.repeatPreviousFrameAfter = sAvEncodeParamsBean.repeatPreviousFrameAfter;
            camera2ParamsBean.isSaveVideoData = sAvEncodeParamsBean.isSaveVideoData;
        }
        return camera2ParamsBean;
    }

    /**
     * 获取音频参数
     */
    private static Object getAudioParamsBean() {
        AudioParamsBean audioParamsBean = new AudioParamsBean();
        if (sAvEncodeParamsBean != null) {
            audioParamsBean.bitRate = sAvEncodeParamsBean.audioBitrate;
            audioParamsBean.sampleRate = sAvEncodeParamsBean.sampleRate;
            audioParamsBean.channelCount = sAvEncodeParamsBean.channelCount;
            audioParamsBean.isSaveAudioData = sAvEncodeParamsBean.isSaveAudioData;
            audioParamsBean.audioSource = sAvEncodeParamsBean.audioSource;
        }
        return audioParamsBean;
    }

    /**
     * 是否SDK采集视频标识
     */
    public static boolean isSdkCollectVideo() {
        return isSdkCollectVideo;
    }

    /**
     * 是否SDK采集音频标识
     */
    public static boolean isSdkCollectAudio() {
        return isSdkCollectAudio;
    }

    /**
     * 设置是否SDK采集视频标识
     */
    public static void setSdkCollectVideo(boolean isSdkCollectVideo) {
        HandlerAV.isSdkCollectVideo = isSdkCollectVideo;
    }

    /**
     * 设置是否SDK采集音频标识
     */
    public static void setSdkCollectAudio(boolean isSdkCollectAudio) {
        HandlerAV.isSdkCollectAudio = isSdkCollectAudio;
    }

    /**
     * 控制云端透传逻辑
     *
     * @param mode  类型 199/212 摄像头，211 音频
     * @param state 状态   0 关闭   非0打开
     */
    public static boolean handlerOutput(int mode, int state, String json, Object object) {
        // AVResponseBean.parse may give null. An open request then only logs and returns false,
        // while a close request (state 0) still works because it never reads the bean.
        return handlerOutput(mode, state, AVResponseBean.parse(json), object);
    }

    /**
     * 控制云端透传逻辑
     *
     * @param mode  类型 199/212 摄像头，211 音频
     * @param state 状态   0 关闭   非0打开
     */
    public static boolean handlerOutput(int mode, int state, AVResponseBean avResponseBean, Object object) {
        SWLog.i(TAG, "handlerOutput isSdkCollectVideo: "
                + isSdkCollectVideo
                + ", isSdkCollectAudio: " + isSdkCollectAudio
                + ", type: " + mode
                + ", state: " + state
                + ", hasControlPermission: " + hasControlPermission
        );
        // Becomes true only when the request was acted on. It stays false for an unknown mode,
        // disabled SDK collection, no control permission, or an open request with a null bean.
        boolean handler = false;
        switch (mode) {
            case 199: //前置摄像头
            case 212: //后置摄像头
                // Front (199) and back (212) camera requests share this path and differ only in
                // the isFacingFront setting.
                if (!isSdkCollectVideo() || !hasControlPermission) {
                    break;
                }
                if (state == 0) {
                    // Clearing the parameters and the callback turns any later openCamera call
                    // into a no-op until a new open request arrives.
                    sCamera2ParamsBean = null;
                    sCameraIAVCallback = null;
                    AVUtils.setRestartCount(0);
                    AVUtils.stopCamera();
                    //恢复本地亮度
                    setBright(sLocalBright);
                    sIsOpenCamera = false;
                    handler = true;
                } else if (avResponseBean != null) {
                    sCameraIAVCallback = object;
                    sIsOpenCamera = true;
                    Camera2ParamsBean camera2ParamsBean = (Camera2ParamsBean) getCamera2ParamsBean();
                    // The request size replaces the defaults only when both sides are positive;
                    // for example, width 1280 with height 0 keeps the default size.
                    if (avResponseBean.getWidth() > 0 && avResponseBean.getHeight() > 0) {
                        camera2ParamsBean.width = avResponseBean.getWidth();
                        camera2ParamsBean.height = avResponseBean.getHeight();
                    }
                    //类型为199时 isFacingFront 置为 false
                    if (mode == SENSOR_TYPE_FRONT_VIDEO) {
                        camera2ParamsBean.isFacingFront = false;
                    }
                    if (sSaveEAV) {
                        camera2ParamsBean.isSaveVideoData = true;
                    }
                    sCamera2ParamsBean = camera2ParamsBean;
                    // Without CAMERA permission the callback is asked to request it and the method
                    // still returns true. The state is already stored, so calling openCamera after
                    // the grant starts capture.
                    if (CommonUtils.sApplication.checkSelfPermission(Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        if (sCameraIAVCallback instanceof IAVcallback) {
                            ((IAVcallback) sCameraIAVCallback).onRequestPermission(Manifest.permission.CAMERA);
                        }
                    } else {
                        openCamera();
                    }
                    handler = true;
                } else {
                    SWLog.d(12, "AVResponseBean parse fail");
                }
                break;
            case 211: //音频录制
                // Audio follows the camera pattern; a positive sample count in the request
                // replaces the default sample rate.
                if (!isSdkCollectAudio() || !hasControlPermission) {
                    break;
                }
                if (state == 0) {
                    sAudioParamsBean = null;
                    sMicIAVCallback = null;
                    AVUtils.stopAudioEncode();
                    sIsOpenAudio = false;
                    handler = true;
                } else if (avResponseBean != null) {
                    sIsOpenAudio = true;
                    sMicIAVCallback = object;
                    AudioParamsBean audioParamsBean = (AudioParamsBean) getAudioParamsBean();
                    if (avResponseBean.getSamples() > 0) {
                        audioParamsBean.sampleRate = avResponseBean.getSamples();
                    }
                    if (sSaveEAV) {
                        audioParamsBean.isSaveAudioData = true;
                    }
                    sAudioParamsBean = audioParamsBean;
                    // Same deferred start as the camera: without RECORD_AUDIO the callback is
                    // asked for it, and a later openMic call starts encoding.
                    if (CommonUtils.sApplication.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                            PackageManager.PERMISSION_GRANTED) {
                        if (sMicIAVCallback instanceof IAVcallback) {
                            ((IAVcallback) sMicIAVCallback).onRequestPermission(Manifest.permission.RECORD_AUDIO);
                        }
                    } else {
                        openMic();
                    }
                    handler = true;
                } else {
                    SWLog.d(12, "AVResponseBean parse fail");
                }
                break;
        }
        return handler;
    }

    /**
     * Kept as a weak reference. openCamera needs it set and not yet collected, otherwise camera
     * start is deferred.
     */
    public static void setPreviewTextureView(TextureView previewTextureView) {
        HandlerAV.sPreviewTextureView = new WeakReference<>(previewTextureView);
    }

    public static void releaseView() {
        // After this call openCamera does nothing until a new view is set.
        HandlerAV.sPreviewTextureView = null;
    }

    /**
     * 打开麦克风
     */
    public static void openMic() {
        // Starts audio encoding only for an open request that is still current: flag set,
        // parameters stored and an IAVcallback present.
        if (sIsOpenAudio && sAudioParamsBean != null && sMicIAVCallback != null &&
                sMicIAVCallback instanceof IAVcallback) {
            IAVcallback iavCallback = (IAVcallback) sMicIAVCallback;
            AVUtils.startAudioEncode(CommonUtils.sApplication, (AudioParamsBean) sAudioParamsBean, iavCallback);
        }
    }

    /**
     * 打开摄像头
     */
    public static void openCamera() {
        if (sIsOpenCamera && sCamera2ParamsBean != null && sCameraIAVCallback != null &&
                sPreviewTextureView != null && sPreviewTextureView.get() != null &&
                sCameraIAVCallback instanceof IAVcallback) {
            IAVcallback iavCallback = (IAVcallback) sCameraIAVCallback;
            // Records the local brightness and applies the cloud brightness before capture starts;
            // a camera stop request restores the local value.
            setBright();
            // Resets the AVUtils restart counter for the new session, as the camera stop path
            // does.
            AVUtils.setRestartCount(0);
            AVUtils.startCameraIfIdle(CommonUtils.sApplication,
                    (Camera2ParamsBean) sCamera2ParamsBean, sPreviewTextureView.get(), iavCallback);
        }
    }

    /**
     * 设置是否录取音视频数据
     *
     * @param saveEAV true 录取，false 不录取
     */
    public static void setSaveEncodeAV(boolean saveEAV) {
        sSaveEAV = saveEAV;
    }

    /**
     * 设置音视频参数
     */
    public static void setAVEncodeParams(AVEncodeParamsBean avEncodeParamsBean) {
        sAvEncodeParamsBean = avEncodeParamsBean;
    }

    public static void setContext(Context context) {
        HandlerAV.sContext = new WeakReference<>(context);
        // Each new context also resets AVUtils state.
        AVUtils.resetState();
    }

    public static void setWindow(Window window) {
        sWindow = window;
    }

    public static void setHasControlPermission(boolean hasControlPermission) {
        HandlerAV.hasControlPermission = hasControlPermission;
        //控制权限关闭后，停止所有采集
        if (!hasControlPermission) {
            // Stops capture and clears the stored open flags, so a later openCamera/openMic call
            // does not start capture.
            stop();
            sIsOpenCamera = false;
            sIsOpenAudio = false;
        }
    }

    /**
     * 终止音视频采集
     */
    public static void stop() {
        // Stops capture but keeps the open flags, parameters and callbacks. A later openCamera or
        // openMic can start again unless the flags are cleared, as setHasControlPermission does.
        AVUtils.setRestartCount(0);
        AVUtils.stopAudioEncode();
        AVUtils.stopCamera();
        AVUtils.stopAudioEncode();
    }

    /**
     * 暂停音视频输出
     */
    public static void pause() {
        AVUtils.pause();
    }

    /**
     * 恢复音视频输出
     */
    public static void resume() {
        AVUtils.resume();
    }

    /**
     * 全量释放
     */
    public static void release() {
        // Clears the session state and the brightness values. sSaveEAV, the SDK collect flags,
        // hasControlPermission and the preview view reference are kept.
        stop();
        AVUtils.release();
        sCameraIAVCallback = null;
        sMicIAVCallback = null;
        sAvEncodeParamsBean = null;
        sLocalBright = -1;
        sCloudBright = -1;
        sIsOpenCamera = false;
        sIsOpenAudio = false;
        sContext = null;
        sWindow = null;
        sCamera2ParamsBean = null;
        sAudioParamsBean = null;
    }

    /**
     * 设置云端的亮度
     */
    public static void setCloudBright(float bright) {
        sCloudBright = bright;
        // Applied at once, even when no camera is open, as long as the value is above BRIGHT_MIN
        // and a window or context is available.
        setBright(sCloudBright);
    }

    /**
     * 记录本地亮度并应用云端亮度
     */
    private static void setBright() {
        // Acts only when a cloud brightness is set and a camera is open. The system value on its
        // 0–255 scale is divided by 255; for example, 128 gives about 0.502 as the value to
        // restore later.
        if (sCloudBright > 0.001f && sIsOpenCamera) {
            try {
                if (sContext != null && sContext.get() != null) {
                    sLocalBright = getScreenBrightness(sContext.get()) / BRIGHT_MAX;
                }
            } catch (Exception e) {
                SWLog.i("setBright error: ", e);
            }
            SWLog.d(12,
                    "setBright sLocalBright: " + sLocalBright + ", sCloudBright: " + sCloudBright);
            setBright(sCloudBright);
        }
    }

    /**
     * Converts the system 0–255 brightness scale to the 0–1 scale used by setBright(float).
     */
    private static final float BRIGHT_MAX = 255.f;
    private static final float BRIGHT_MIN = 0.001f;

    /**
     * 获取屏幕亮度
     *
     * @return 最大255，最小0
     */
    public static float getScreenBrightness(Context context) {
        //获取屏幕亮度
        return Settings.System.getFloat(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                125);
    }

    /**
     * 设置亮度
     *
     * @param bright 0.0f-1.0f
     */
    private static void setBright(float bright) {
        // Values at or below 0.001, including the unset -1, leave brightness unchanged. A stored
        // Window is preferred; otherwise the context is tried, and any exception there is logged.
        if (bright > BRIGHT_MIN) {
            SWLog.d(12, "setAppScreenBrightness birghtessValue: " + bright);
            if (sWindow != null) {
                CommonUtils.setAppScreenBrightness(sWindow, bright);
            } else {
                try {
                    if (sContext != null && sContext.get() != null) {
                        CommonUtils.setAppScreenBrightness(sContext.get(), bright);
                    }
                } catch (Exception e) {
                    SWLog.i("setBright error: ", e);
                }
            }
        }
    }
}
