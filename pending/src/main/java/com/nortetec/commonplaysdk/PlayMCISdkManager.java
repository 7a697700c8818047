/*
 * Wraps the base playback manager so that a single internal listener receives every stream event
 * and routes it to one of two app-supplied callbacks: sdkCallback for connection, video, rotation
 * and message events, and aSdkCallback for sensor, permission, clipboard, brightness and
 * notification events. The two-argument setParams must be called for this routing to start,
 * because it hands that internal listener, not the app callback, to the base class. Some events
 * also act on the session: certain disconnect codes call stop(), and playback info is parsed for
 * delay samples. Static methods handle SDK initialisation and forward login, device-list, connect
 * and disconnect requests to SWHttp after checking their arguments.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.base.PlayInfo;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.helper.DeviceHelper;
import com.nortetec.base.helper.VersionHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.PlaySdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayMCISdkManager extends PlaySdkManager {
    /**
     * 请求类型：登录
     */
    public static final int NETWORK_TYPE_LOGIN = 1;
    /**
     * 请求类型：获取padcode列表
     */
    public static final int NETWORK_TYPE_PAD_LIST = 2;
    /**
     * 请求类型：connect
     */
    public static final int NETWORK_TYPE_CONNECT = 3;

    /**
     * Target for connection, video, rotation and transparent-message events; release() sets it to
     * null, after which those events are dropped.
     */
    public PlaySdkCallbackInterface sdkCallback = null;

    /**
     * Number of delay samples in the current window, from 0 to 5.
     */
    private int delayCount = 0;
    /**
     * Sum of the clamped samples in the current window.
     */
    private int delaySum = 0;
    /**
     * Target for sensor, permission, decoder, keyboard, clipboard, brightness and
     * cloud-notification events; release() does not clear it.
     */
    private ASdkCallback aSdkCallback;

    @Deprecated
    public PlayMCISdkManager(Activity activity) {
        // Delegates with isTextureView set to false.
        this(activity, false);
    }

    public PlayMCISdkManager(Context context, boolean isTextureView) {
        super(context, isTextureView);
        VersionHelper.setHelperClassVersion("2.15.0");
        VersionHelper.setHelperInfo(73);
    }

    public void setParams(String padCode, int encryptMode, String deviceId, String uuid, String channel, String secret) {

    }

    /**
     * Stores the app callback and registers the internal dataSourceListener with the base class,
     * so that every event passes through the routing below first. The listener is a field
     * initialiser, so it already exists when the constructor returns.
     */
    public int setParams(String roomId, String host, int port, int messageTimeout, SdkView sdkView, PlaySdkCallbackInterface callback) {
        sdkCallback = callback;
        return super.setParams(roomId, host, port, messageTimeout, sdkView, dataSourceListener);
    }

    /**
     * 累计网络延时采样（单次最多计 500），满 5 次后计算平均值并重新计数
     *
     * @param delayTime 本次延时
     */
    public void check2TestNetworkDelay(int delayTime) {
        // Example with samples 100, 700, 200, 300 and 400: 700 is clamped to 500, so the sum
        // becomes 1500 and delayCount reaches 5.
        if (delayCount < 5) {
            delaySum += delayTime > 500 ? 500 : delayTime;
            delayCount++;
        } else if (delayCount == 5) {
            delayTime = delaySum / 5;
            delayCount = 0;
            delaySum = 0;
        }
    }

    public void setSdkCallback(PlaySdkCallbackInterface sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void release() {
        // The base class is released before the callback is cleared, so events it sends while
        // releasing can still reach sdkCallback.
        super.release();
        sdkCallback = null;
    }

    public void setASdkCallback(ASdkCallback aSdkCallback) {
        this.aSdkCallback = aSdkCallback;
    }

    /**
     * Handles the base class's event stream. Each method checks its target callback for null
     * before forwarding, so an event that arrives before a callback is set is dropped rather than
     * queued.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {
        @Override
        public void onSensorInput(int sensorType, int sample, String sensorData) {
            if (aSdkCallback != null) {
                aSdkCallback.onSensorInput(sensorType, sample, sensorData);
            }
            // The sensor event goes to both targets: aSdkCallback receives the full data, and the
            // two-argument overload below forwards type and sample to sdkCallback.
            onSensorInput(sensorType, sample);
        }

        @Override
        public void onRequestPermission(String data) {
            if (aSdkCallback != null) {
                aSdkCallback.onRequestPermission(data);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            if (sdkCallback != null) {
                sdkCallback.onScreenRotation(rotation);
            }
        }

        public void onDecodeVideoType(int type) {
            if (aSdkCallback != null) {
                aSdkCallback.onDecodeVideoType(type);
            }
        }

        public void onKeyboardType(int alinIp) {
            if (aSdkCallback != null) {
                aSdkCallback.onKeyboardType(alinIp);
            }
        }

        @Override
        public void onTransparentMsg(int appId, int cloudAndroidId, int type, String key, String value) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsg(appId, cloudAndroidId, type, key, value);
            }
        }

        public void onRenderedFirstFrame(PlayInfo playInfo, int type, int size) {
            if (sdkCallback != null) {
                sdkCallback.onRenderedFirstFrame(type, size);
            }
        }

        public void onTelphoneCall(String phone) {
            if (aSdkCallback != null) {
                aSdkCallback.onTelphoneCall(phone);
            }
        }

        public void onCloudNotify(int level, String content) {
            if (aSdkCallback != null) {
                aSdkCallback.onCloudNotify(level, content);
            }
        }

        public void onCloudAppEvent(int type, int event) {
            if (aSdkCallback != null) {
                aSdkCallback.onCloudAppEvent(type, event);
            }
        }

        public void onGameVideo(String path, String platform, int duration) {
            if (aSdkCallback != null) {
                aSdkCallback.onGameVideo(path, platform, duration);
            }
        }

        public void onCopyFromRemote(String content) {
            if (aSdkCallback != null) {
                // Text copied from the remote side is reported through onOutputClipper.
                aSdkCallback.onOutputClipper(content);
            }
        }

        public void onOutputBright(float bright) {
            if (aSdkCallback != null) {
                aSdkCallback.onOutputBright(bright);
            }
        }

        public void onStreamingProtocol(int alinIp) {
            if (aSdkCallback != null) {
                aSdkCallback.onStreamingProtocol(alinIp);
            }
        }

        //播放异常，为区分不同 errorCode 做具体处理，本例在 onDisconnected 方法统一处理。
        @Override
        public void onPlayError(PlayInfo playInfo, int errorCode, String errorMessage) {
            // Every play error is reduced to its code and handled in the same way as a disconnect,
            // including the stop on code 10006.
            onDisconnected(errorCode);
        }

        @Override
        public void onDisconnected(int code) {
            if (sdkCallback != null) {
                sdkCallback.onDisconnected(code);
                // stop() runs only when sdkCallback is set, and only after the callback has been
                // told of the disconnect.
                if (10006 == code) {
                    //停止播放
                    stop();
                }
            }
        }

        public void onPlayInfo(String info) {
            if (sdkCallback != null) {
                // The raw info is forwarded before it is parsed, so malformed JSON only prints a
                // stack trace and the callback has already received the string.
                sdkCallback.onPlayInfo(info);
                // 以下为获取延时数据的示例，供参考
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // Only messages that carry a delayTime field feed the delay window; the value
                    // is passed on unclamped, and check2TestNetworkDelay caps it at 500.
                    if (jsonObject.has("delayTime")) {
                        int delayTime = jsonObject.getInt("delayTime");
                        check2TestNetworkDelay(delayTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public void onTransparentMsg(int appId, String key, String value) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsg(appId, key, value);
            }
        }


        public void onScreenRotation(PlayInfo playInfo, int rotation) {
            if (sdkCallback != null) {
                sdkCallback.onScreenRotation(rotation);
            }
        }

        public void onVideoSizeChanged(PlayInfo playInfo, int width, int height) {
            if (sdkCallback != null) {
                sdkCallback.onVideoSizeChanged(width, height);
            }
        }

        public void onDisconnected(boolean isTransMsgSuccess, int type) {
            if (sdkCallback != null) {
                // The event is forwarded when WebRTC is in use and the message succeeded, or when
                // WebRTC is not in use and it failed. For example, isTransMsgSuccess true without
                // WebRTC is not forwarded.
                if ((PlaySdkManager.isUseWebRtc() && isTransMsgSuccess) || (!PlaySdkManager.isUseWebRtc() && !isTransMsgSuccess)) {
                    sdkCallback.onDisconnected(type);
                }
                // Unlike forwarding, the stop on code 10006 does not depend on the WebRTC and
                // success check; it depends only on sdkCallback being set.
                if (10006 == type) {
                    //停止播放
                    stop();
                }
            }
        }

        public void onDisconnected(boolean isTransMsgSuccess, int type, String errorMessage) {
            if (sdkCallback != null) {
                // This overload forwards the type whatever the success flag, and errorMessage is
                // not passed on.
                sdkCallback.onDisconnected(type);
            }
        }
        @Override
        public void onTransparentMsgFail(int appId, String key, String value) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsgFail(appId, key, value);
            }
        }

        public void onTimeOut(int state, long duration) {
            if (sdkCallback != null) {
                int type;
                // The timeout is reported as a disconnect: state 1 maps to code 20005, and every
                // other state, including 0, maps to 20004.
                if (state == 1) {
                    type = 20005;
                } else {
                    type = 20004;
                }
                sdkCallback.onDisconnected(type);
            }
        }

        public void onConnected() {
            if (sdkCallback != null) {
                sdkCallback.onConnected();
            }
        }

        @Override
        public void onReconnecting(int state) {
            if (sdkCallback != null) {
                sdkCallback.onReconnecting(state);
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            if (sdkCallback != null) {
                sdkCallback.onVideoSizeChanged(videoWidth, videoHeight);
            }
        }

        public void onSensorInput(int sensorType, int sample) {
            if (sdkCallback != null) {
                sdkCallback.onSensorInput(sensorType, sample);
            }
        }

        public void onGameScreenshots(String picPath, byte[] data) {
            if (sdkCallback != null) {
                sdkCallback.onGameScreenshots(picPath, data);
            }
        }

        @Override
        public void onControlVideo(int command, int type) {
            if (sdkCallback != null) {
                sdkCallback.onControlVideo(command, type);
            }
        }
    };

    /**
     * 初始化
     *
     * @param sApplication      application
     * @param appKey            入口参数
     * @param logLevel          日志等级
     * @param debug             是否调试环境
     * @param isPlayVideoComple 透传给 PlaySdkManager 初始化
     * @param delayListener     初始化状态返回，为空时使用默认监听
     */
    public static void init(Application sApplication, String appKey, int logLevel, boolean debug, boolean isPlayVideoComple, PlayInitListener delayListener) {
        // With no caller listener, local native libraries are enabled and the static default
        // listener receives the init result.
        if (null == delayListener) {
            PlaySdkManager.setUseLocalSo(true);
            delayListener = defaultInitListener;
        }
        // The application is stored for shared use before device info is collected and the whole
        // set is passed to the base init.
        CommonUtils.sApplication = sApplication;
        String device_info = DeviceHelper.getDeviceInfo();
        PlaySdkManager.init(sApplication, appKey, logLevel, debug, delayListener, "https://sdk-service.example", "123", "789", isPlayVideoComple, device_info);
    }

    /**
     * Forwards the init result only when delegate is set; with delegate null the result is
     * ignored.
     */
    private static PlayInitListener defaultInitListener = new PlayInitListener() {
        private PlayInitListener delegate = null;
        @Override
        public void initCallBack(int code, String msg) {
            if (null != delegate) {
                delegate.initCallBack(code, msg);
            }
        }
    };

    /**
     * 初始化
     *
     * @param sApplication  application
     * @param appKey        入口参数
     * @param logLevel      日志等级，范围为 1-6
     * @param debug         是否调试环境
     * @param delayListener 初始化状态返回
     */
    public static void init(Application sApplication, String appKey, int logLevel, boolean debug, PlayInitListener delayListener) {
        // A null application stops initialisation; the error goes to the listener with code -1
        // when a listener was given, and is only logged otherwise.
        if (null == sApplication) {
            Log.e("PlayMCISdkManager", "init application param value is null.");
            if (null != delayListener) {
                delayListener.initCallBack(-1, "init application param value is null.");
            }
            return;
        }
        // Out-of-range levels are replaced rather than rejected. For example, 0 or 7 logs a
        // warning and continues with level 1.
        if (logLevel < 1 || logLevel > 6) {
            //先给一个默认值，同时打印一个警告信息，提醒调用者要保证使用范围内的值。
            Log.w("PlayMCISdkManager", "logLevel param value " + logLevel + " is out of range.");
            logLevel = 1;
        }
        // This entry always passes true for isPlayVideoComple.
        init(sApplication, appKey, logLevel, debug, true, delayListener);
    }

    /**
     * Gives callers a signing type on this class that can be passed straight to SWHttp, because it
     * extends SWHttp.SWSign.
     */
    public interface HttpSign extends SWHttp.SWSign {

    }

    /**
     * Lets callers write listeners against this class while SWHttp still accepts them as its own
     * listener type.
     */
    public interface OnResponseListener extends SWHttp.OnResponseListener {

    }

    /**
     * 登录接口，params 为空时不发起请求
     *
     * @param params   用户登录相关参数
     * @param listener 登陆结果监听
     */
    public static void login(SaasRequestParams params, OnResponseListener listener) {
        // With null params no request is sent and the listener is never called, so a caller
        // waiting on it gets no result.
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_LOGIN, listener);
        }
    }

    /**
     * 获取padcode列表，params 为空时不发起请求
     *
     * @param params   获取padcode列表相关参数
     * @param listener 获取padcode列表结果监听
     */
    public static void getPadList(SaasRequestParams params, OnResponseListener listener) {
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_PAD_LIST, listener);
        }
    }

    /**
     * connect 请求，params 为空时不发起请求
     *
     * @param params   connect 相关参数
     * @param listener connect 结果监听
     */
    public static void connectPadCode(SaasRequestParams params, OnResponseListener listener) {
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_CONNECT, listener);
        }
    }

    /**
     * 获取游戏列表
     *
     * @param sign     签名
     * @param padType  要获取的padCode类型
     * @param listener 接口返回时的监听器
     */
    public static void getGameList(HttpSign sign, int padType, OnResponseListener listener) {
        // Forwarded without argument checks, so null handling is left to SWHttp.
        SWHttp.appListRequest(sign, padType, listener);
    }

    /**
     * 获取云机列表
     *
     * @param sign      签名
     * @param appId     游戏编号
     * @param type      网络协议标识
     * @param frame     帧率
     * @param cloudType 集群类型
     * @param listener  接口返回时的监听器
     */
    public static void getDevicesList(HttpSign sign, int appId, int type, int frame, int cloudType, OnResponseListener listener) {
        SWHttp.devicesListRequest(sign, appId, type, frame, cloudType, listener);
    }

    /**
     * 快速链接
     *
     * @param sign             签名
     * @param deviceNo         设备号
     * @param appId            游戏ID
     * @param resolutionRatio  分辨率
     * @param rotationAngle    云机分辨率旋转角度
     * @param stat             帧率
     * @param configType       协议类型
     * @param lossType         丢包类型
     * @param isForceLandscape 是否强制横屏
     * @param listener         接口返回时的监听器
     */
    public static void connectDevice(HttpSign sign, String deviceNo, int appId, int resolutionRatio, int rotationAngle, String stat, int configType, int lossType, boolean isForceLandscape, OnResponseListener listener) {
        SWHttp.connectRequest(sign, deviceNo, appId, resolutionRatio, rotationAngle, stat, configType, lossType, isForceLandscape, listener);
    }

    public static void connectDevice(HttpSign sign, ConnectDevicesParams connectDevicesParams, OnResponseListener listener) {
        // The listener is checked first because the later failures report through it; a null
        // listener is only logged.
        if (null == listener) {
            Log.e("PlayMCISdkManager", "connectDevice listener param value is null.");
            return;
        }
        if (null == sign) {
            Log.e("PlayMCISdkManager", "connectDevice sign param value is null.");
            // A null sign or null params is reported through the listener with code -1 and the
            // logged message, and no request is sent.
            listener.onResponse(-1, "connectDevice sign param value is null.");
            return;
        }
        if (null == connectDevicesParams) {
            Log.e("PlayMCISdkManager", "connectDevice params value is null.");
            listener.onResponse(-1, "connectDevice params value is null.");
            return;
        }

        SWHttp.connectRequest(sign, connectDevicesParams, listener);
    }

    /**
     * 快速链接
     *
     * @param sign             签名
     * @param deviceNo         设备号
     * @param actualId         游戏真实ID
     * @param appId            游戏ID
     * @param resolutionRatio  分辨率
     * @param stat             帧率
     * @param configType       配置类型
     * @param lossType         丢包类型
     * @param isForceLandscape 是否强制横屏
     * @param listener         接口返回时的监听器
     */
    public static void connectDevice(HttpSign sign, String deviceNo, int actualId, int appId, String resolutionRatio, String stat, int configType, int lossType, boolean isForceLandscape, OnResponseListener listener) {
        SWHttp.connectRequest(sign, deviceNo, actualId, appId, resolutionRatio, stat, configType, lossType, isForceLandscape, listener);
    }

    /**
     * SaaS断开接口
     *
     * @param sign     签名
     * @param deviceNo 设备号
     * @param appId    游戏ID
     * @param uuid     APP生成的唯一标识，不可为空且不超过64字节
     */
    public static void disconnectDevice(HttpSign sign, String deviceNo, int appId, String uuid) {
        // The method returns nothing, so a rejected call is visible only in the log.
        if (null == sign) {
            Log.e("PlayMCISdkManager", "disconnectDevice sign param value is null.");
            return;
        }
        // The uuid must have 1 to 64 characters: a 64-character value passes, and a 65-character
        // value or an empty value is rejected before any request.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            Log.e("PlayMCISdkManager", "disconnectDevice uuid param value is empty or length greater than 64.");
            return;
        }
        SWHttp.disconnectRequest(sign, deviceNo, appId, uuid);
    }

    public static void simulatePhoneInfo(MCIPaasApi mciPaasApi, int modelType, int screenWidth, int screenHeight, SWHttp.OnResponseListener listener) {
        // Forwarded unchecked; this method takes SWHttp's listener type directly rather than the
        // wrapper interface.
        SWHttp.simulatePhoneInfo(mciPaasApi, modelType, screenWidth, screenHeight, listener);
    }
}
