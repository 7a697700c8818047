/*
 * Connects a native streaming session to Java callers and listeners. Commands such as touch, keys,
 * sensors, video levels, play parameters and login parameters go out through wrappers that each
 * call one native method while holding the inherited lock. Events come in through the static
 * postEventFromNative. It first updates reconnect statistics and the shared network check, then
 * posts a Message to EventHandler on a private HandlerThread, which dispatches it to mListener.
 * The stream-change callbacks build decoder formats, and optional countdown timers on the same
 * thread end an idle session. The expected order is constructor, setPlayParams, optionally
 * setNoOpsTimeOut, then start, stop and release.
 */
package com.nortetec.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.baidu.armvm.state.CommonStates;
import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videodecoder.AVideoDecoder;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.bean.TouchBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited lock, started, commonStates, supportEncryptList and tracking fields. Native
 * calls made from this class go through synchronized(lock), so the native side is never entered
 * from two Java threads at once through these wrappers.
 */
public class SWDataSource extends DataSource implements SWKeyEvent {
    private static final String TAG = "SWDataSourcer-j";

    /**
     * Divisor that turns the integer brightness in PLAY_ONOUTPUTBRIGHT's arg1 into a float; for
     * example arg1 750000 gives 0.75.
     */
    private static final float BASE_ONOUTPUTBRIGHT = 1E06F;
    private static final float INIT_VALUE_FLOAT = 0.0F;
    /**
     * Key codes that requestBack, requestHome and requestMenu send as a down event (type 1)
     * followed by an up event (type 2).
     */
    private static final int KEY_BACK = 158;//后退键
    private static final int KEY_HOME = 172;//HOME键
    private static final int KEY_MENU = 139;//菜单键
    /**
     * Static, so it is shared by every instance; nativeOnVideoStreamChanged sets it to
     * "video/hevc" or "video/avc" for the most recent stream of any instance.
     */
    public static String sDecodeMimeType;
    /**
     * Per-instance copy of the last MIME type seen, used to decide whether a stream change needs a
     * decoder reset; it stays null until the first valid video stream arrives.
     */
    private String mLastDecodeMimeType;
    private static final String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
    /**
     * Tick interval of the idle timers in milliseconds; onTick only logs, so this affects logging
     * frequency, not when a timeout fires.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Both idle timeouts are kept in milliseconds, converted from the seconds passed to
     * setNoOpsTimeOut; a value of 0 or less means that timer is never created.
     */
    private long mForeGroundTimeOut;
    private long mBackgroundTimeOut;
    private MyCountDownTimer mForeGroundCountDownTimer;
    private MyCountDownTimer mBackgroundCountDownTimer;
    /**
     * Stays null until setNoOpsTimeOut is given a positive timeout, and stop sets it back to null;
     * while null, resetTime posts nothing and no idle timer is created or restarted.
     */
    private Handler mTimeOutHandler; //计时handler
    /**
     * Supplies the looper for both EventHandler and mTimeOutHandler, so native events and timer
     * resets are handled one at a time on the same thread.
     */
    private HandlerThread mHandlerThread;
    /**
     * Message codes understood only by the anonymous mTimeOutHandler created in setNoOpsTimeOut.
     */
    private static final int RESET_NO_OPS_TIMEOUT = 1;
    private static final int CREATE_NO_OPS_TIMEOUT = 0;
    /**
     * Action codes passed to nativeSendTouchEvent; onTouchEvent maps Android MotionEvent actions
     * onto them.
     */
    private static final int SW_ACTION_DOWN = 0;
    private static final int SW_ACTION_UP = 1;
    private static final int SW_ACTION_MOVE = 2;
    private static final int SW_ACTION_CANCEL = 3;
    private static final int SW_ACTION_ROLLER = 4;
    /**
     * For H.265 streams sps holds the VPS and SPS joined together and pps is null; for H.264 each
     * holds its parameter set as returned by Util.addH264Heads.
     */
    public byte[] sps = null;
    public byte[] pps = null;

    /*事件*/
    private static final int PLAY_RESOLUTION_CHANGED = 999;
    private static final int PLAY_ONOUT_FILE_URL = 240;//录制视频/声音地址
    private static final int PLAY_ONOUT_GAME_VIDEOFILE_URL = 241;//云游戏视频专用
    /**
     * netCheckSetParams handles these codes, together with PLAY_KICKED_OUT, before they are
     * queued; it can replace arg1 of a disconnect with the result of the network check.
     */
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONSCREENROTATION = 202;

    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_ONINFO = 204;
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;
    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;
    private static final int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 232;
    private static final int PLAY_ONOUTPUTSTRING = 233;
    private static final int PLAY_ONOUTPUTBRIGHT = 234;
    private static final int PLAY_ONOUTPUTCLIPER = 235;
    private static final int PLAY_ONOUTPUTCURSOR = 236;

    private static final int PLAY_ONSENSORINPUT_ON = 245;
    private static final int PLAY_ONSENSORINPUT_OFF = 246;

    private static final int PLAY_ONKEYBOARDTYPE = 247; //手机键盘类型
    private static final int PLAY_CLOUD_NOTIFY = 248; //云端应用 通知
    private static final int PLAY_ONSDKINFO_RES = 249; //发送SDK信息 回复
    private static final int PLAY_CLOUDAPP_STATE = 250; //云端应用 状态
    private static final int PLAY_CLOUD_PHONE_EVENT = 251;
    private static final int PLAY_ONWSSHAKE_SUCCESSED = 252;
    private static final int PLAY_ONGATEWAY_NOTIFY = 253;    //网关通知
    private static final int PLAY_ONP2P_NOTIFY = 254;    //P2P通知
    private static final int PLAY_TCP_CONNECTED = 255;
    private static final int PLAY_VIDEO_QUALITY_CHANGED = 256;
    private static final int PLAY_NAV_BAR_STATE = 257;
    //远程软键盘
    private static final int PLAY_REMOTE_KEYBOARD_RES = 258;
    //透传加密
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ = 259;
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES = 260;
    private static final int PLAY_ONTRANSPARENT_ENCODED_MSG_REQ = 261;
    // 传感器控制反馈
    private static final int PLAY_CONTROL_SENSOR_PLAY_RES = 262;
    private static final int PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY = 263;
    //网关状态
    private static final int GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT = 6;
    private static final int GATEWAY_STATE_ANSWER_RES_ACK = 8;
    private static final int GATEWAY_STATE_STARTED = 12;
    private static final int GATEWAY_STATE_WEBRTC_UP = 13;
    //P2P状态
    private static final int WEBRTC_P2P_STATE_SHAKE_OFFER_RES = 4;
    private static final int WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE = 7;
    //webrtc 消息
    protected static final int MAIN_HANDLER_CREATE_WEBRTC_CLIENT = 10001;
    protected static final int HANDLER_GET_WEBRTC_STATE = 10002;
    private static final int HANDLER_SEND_TOUCH_EVENT = 10003;

    /**
     * Handled exactly like PLAY_ONDISCONNECTED, both in netCheckSetParams and in EventHandler.
     */
    private static final int PLAY_KICKED_OUT = 2011;
    /**
     * H.265 NAL unit types for VPS (32) and SPS (33); nativeOnVideoStreamChanged compares the type
     * read from each parameter set against them to tell H.265 from H.264.
     */
    private static final byte H265_VPS_TAG = 32;
    private static final byte H265_SPS_TAG = 33;
    /**
     * Returned unchanged by getRef; this class only reads it and never writes it.
     */
    private long mNativeContext = 0;  // accessed by native methods
    /**
     * Public and set to null by release; every listener call in this file first checks it for
     * null, so events that arrive after release are dropped.
     */
    public SWDataSourceListener mListener = null;

    /**
     * Set by setBusinessType; onTouchEvent forwards ACTION_POINTER_UP only while this is 0 or 2.
     */
    protected int mBusinessType = 0;
    private EventHandler mEventHandler = null;
    private MainHandler mMainHandler = null;
    /**
     * Starts at -1. setPlayParams first sets it to streamProtocol, then overrides it from the
     * WebRTC mode: p2p 3, gw 4, quic-p2p 5, webrtc-quic 6. EventHandler routes play info for
     * levels 3, 4 and 6 to the WebRTC path and skips the connect-time SDK handshake for level 4.
     */
    public int mApiLevel = -1;
    //有无控制权限
    private final AtomicBoolean hasControlPermission = new AtomicBoolean(true);
    //网络检测
    private static SWNetworkCheck swNetworkCheck;
    /**
     * Computed as 1000 / arg2 of PLAY_ONCONTROLVIDEO_RES; for example arg2 25 gives 40.
     */
    protected int avgRenderDelay = 0;

    /*档位自控的接口*/
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels() {
        // A new array of four new VideoLevel objects is built on every call, so a caller can
        // change the result freely. The second and third constructor arguments step from 720/1280
        // down to 288/512, and the sixth from 4 * 1024 down to 512.
        SWPlayInfo.VideoLevel[] VODefaultVideoLevels =
                new SWPlayInfo.VideoLevel[]{new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15,
                        4 * 1024, 80, 1),
                        new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15,
                                2 * 1024, 80, 2),
                        new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3),
                        new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4)};
        return VODefaultVideoLevels;
    }

    /**
     * 处理能支持的加密类型
     */
    private void handleCommonEncode(Object obj) {
        // Receives the peer's comma-separated list of encryption types from either handshake event
        // and keeps only the entries that exactly equal an element of Util.MSG_ENCODE_ARRAY. For
        // example, "1,7,x" against an array containing 1 gives [1]. An entry listed twice is kept
        // twice.
        if (obj == null || !(obj instanceof String)) {
            SWLog.error(TAG, "Transparent Shake supportEncrypts is null or not String");
            return;
        }
        String[] encrypts = ((String) obj).split(",");
        List<Integer> supportEncrypts = new ArrayList<>();
        for (int k = 0; k < encrypts.length; k++) {
            for (int i = 0; i < Util.MSG_ENCODE_ARRAY.length; i++) {
                if (TextUtils.equals(encrypts[k], String.valueOf(Util.MSG_ENCODE_ARRAY[i]))) {
                    supportEncrypts.add(Util.MSG_ENCODE_ARRAY[i]);
                }
            }
        }
        // The negotiated list is replaced only when at least one type matches; otherwise the
        // previous list stays as it was (sendTransparentEncodeShake(true) empties it before a new
        // request).
        if (supportEncrypts.size() > 0) {
            supportEncryptList = supportEncrypts;
            SWLog.debug(TAG, "Transparent support encrypt list:" + Util.intList2String(supportEncryptList));
            if (mListener != null) {
                mListener.onSupportMsgEncryptTypes(supportEncryptList);
            }
        } else {
            SWLog.error(TAG, "Transparent Shake is not common encrypt" + obj);
        }
    }

    @Override
    public void onKeyDown(int keyCode) {
        // Type 1 is a key press and type 2 a release, matching the pairs that requestBack,
        // requestHome and requestMenu send.
        sendKeyEvent(1, keyCode);
    }

    @Override
    public void onKeyUp(int keyCode) {
        sendKeyEvent(2, keyCode);
    }


    /**
     * Runs on the main looper and reacts only to MAIN_HANDLER_CREATE_WEBRTC_CLIENT, passing arg1
     * to onCreateWebrtcClient; any other what value is ignored.
     */
    public class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAIN_HANDLER_CREATE_WEBRTC_CLIENT) {
                onCreateWebrtcClient(msg.arg1);
            }

        }
    }

    public SWDataSource(int id, SWDataSourceListener listener) {
        // The thread must be started before EventHandler is built, because the handler needs its
        // looper. nativeSetup runs last, so events posted back through postEventFromNative already
        // find mEventHandler set.
        mHandlerThread = new HandlerThread("SWDataSourceHandlerThread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        Looper looper = Looper.getMainLooper();
        // The main handler is created only when a main looper exists; without one,
        // sendMessage(true, ...) and removeMessage(true, ...) do nothing.
        if (looper != null) {
            mMainHandler = new MainHandler(looper);
        }
        mListener = listener;
        synchronized (lock) {
            nativeSetup(id);
        }
    }

    private static void clearReconnectInfo() {
        // Zeros all five reconnect statistics; start and every PLAY_ONCONNECTED event call it, so
        // each reconnect episode is counted from zero.
        LogBean.setReConnectCount(0);
        LogBean.setReconnectResult(0);
        LogBean.setReconnectStartTime(0);
        LogBean.setReconnectSuccessTime(0);
        LogBean.setReconnectFailTime(0);
    }

    private static void statisticsReconnectInfo(boolean isSuccess) {
        // A result is recorded only while a reconnect is in progress (count above 0): the success
        // or failure time and a result of 1 or 0 are stored, then uploaded as "reconnectInfo".
        if (LogBean.getReConnectCount() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (isSuccess) {
                LogBean.setReconnectSuccessTime(currentTimeMillis);
                LogBean.setReconnectResult(1);
            } else {
                LogBean.setReconnectFailTime(currentTimeMillis);
                LogBean.setReconnectResult(0);
            }
            StatisticsHelper.upStatInfo("reconnectInfo");
        }
    }

    /**
     * 按编码类型的最大分辨率等比缩放宽高
     */
    private int[] verifyWidthHeight(int encodeType, int width, int height) {
        SWLog.debug(TAG, "verifyWidthHeight: type = " + encodeType + " width = " + width + ", height = " + height);
        // Scales width and height down together when they exceed the maximum for the encode type:
        // type 2 uses the h264 limits, type 10 the h265 limits, and any other type, or a zero
        // limit, leaves them unchanged. With integer division and limits of 1920 wide by 1080
        // high, 2560x1440 becomes 1920x1080 and 1080x2400 becomes 486x1080.
        int[] result = {width, height};
        if (encodeType == 2) {
            if (CommonUtils.h264MaxWidth != 0 && CommonUtils.h264MaxHeight != 0
                    && (width > CommonUtils.h264MaxWidth || height > CommonUtils.h264MaxHeight)) {
                // Portrait input first fits to the height limit; only when the scaled width would
                // still pass the width limit does it switch to fitting the width instead.
                if (width < height) {
                    result[0] = CommonUtils.h264MaxHeight * width / height;
                    if (result[0] > CommonUtils.h264MaxWidth) {
                        result[0] = CommonUtils.h264MaxWidth;
                        result[1] = CommonUtils.h264MaxWidth * height / width;
                    } else {
                        result[1] = CommonUtils.h264MaxHeight;
                    }
                } else {
                    result[0] = CommonUtils.h264MaxWidth;
                    result[1] = CommonUtils.h264MaxWidth * height / width;
                }
            }
        } else if (encodeType == 10 && CommonUtils.h265MaxWidth != 0 && CommonUtils.h265MaxHeight != 0
                && (width > CommonUtils.h265MaxWidth || height > CommonUtils.h265MaxHeight)) {
            if (width < height) {
                result[0] = CommonUtils.h265MaxHeight * width / height;
                if (result[0] > CommonUtils.h265MaxWidth) {
                    result[0] = CommonUtils.h265MaxWidth;
                    result[1] = CommonUtils.h265MaxWidth * height / width;
                } else {
                    result[1] = CommonUtils.h265MaxHeight;
                }
            } else {
                result[0] = CommonUtils.h265MaxWidth;
                result[1] = CommonUtils.h265MaxWidth * height / width;
            }
        }
        SWLog.debug(TAG, "verifyWidthHeight after: width = " + result[0] + ", height = " + result[1]);
        // Any change in size is uploaded as error 20007, so scaling that happens is visible in
        // statistics.
        if (width != result[0] || height != result[1]) {
            StatisticsHelper.upErrLog(20007);
        }
        return result;
    }

    @Override
    public int aAVTransReq(int mode) {
        // Like the other thin wrappers that follow, this holds lock for the whole native call and
        // returns the native result unchanged.
        synchronized (lock) {
            return nativeAVTransReq(mode);
        }
    }

    @Override
    public int getAudioFrameCount() {
        synchronized (lock) {
            return nativeGetAudioFrameCount();
        }
    }

    @Override
    public int getVideoFrameCount() {
        synchronized (lock) {
            return nativeGetVideoFrameCount();
        }
    }

    @Override
    public int getVideoLevel() {
        synchronized (lock) {
            return nativeGetVideoLevel();
        }
    }

    public int getNavBarState() {
        synchronized (lock) {
            return nativeGetNavBarState();
        }
    }

    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputAccelerometer(x, y, z);
        }
    }

    @Override
    public int sendInputAltimeter(float alt, float accuracy) {
        synchronized (lock) {
            return nativeSendInputAltimeter(alt, accuracy);
        }
    }

    @Override
    public int sendInputCompass(float direction, float degree, float accuracy) {
        synchronized (lock) {
            return nativeSendInputCompass(direction, degree, accuracy);
        }
    }

    @Override
    public int sendInputGameController(int action, int keyCode, int buttons, int hat, int finger,
                                       int repeat, int keyState, int x, int y) {
        // The state is read once into a local so that a concurrent change cannot make it null
        // between the check and the use. When the session state exists but is not initialized,
        // nothing is sent and -5 is returned; a null state lets the call through.
        CommonStates commonStates = this.commonStates;
        if (commonStates != null && !commonStates.isInitialized()) {
            return -5;
        }
        synchronized (lock) {
            return nativeSendInputGameController(action, keyCode, buttons, hat, finger,
                    repeat, keyState, x, y);
        }
    }


    @Override
    public int sendInputGravity(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGravity(x, y, z);
        }
    }


    @Override
    public int sendInputGyro(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGyro(x, y, z);
        }
    }


    @Override
    public int sendInputLight(float value) {
        synchronized (lock) {
            return nativeSendInputLight(value);
        }
    }


    @Override
    public int sendInputLocation(float accuracy, float altitude, float bearing, float speed,
                                 float latitude, float longitude, float verticalAccuracy,
                                 float bearingAccuracy, String provider) {
        synchronized (lock) {
            return nativeSendInputLocation(accuracy, altitude, bearing, speed, latitude, longitude,
                    verticalAccuracy, bearingAccuracy, provider);
        }
    }


    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputMagnetometer(x, y, z);
        }
    }


    @Override
    public int sendInputPressure(float value) {
        synchronized (lock) {
            return nativeSendInputPressure(value);
        }
    }


    @Override
    public int sendInputProximity(float value) {
        synchronized (lock) {
            return nativeSendInputProximity(value);
        }
    }


    @Override
    public int sendInputStepCount(float value) {
        synchronized (lock) {
            return nativeSendInputStepCount(value);
        }
    }


    @Override
    public int sendInputStepDetector(float value) {
        synchronized (lock) {
            return nativeSendInputStepDetector(value);
        }
    }


    @Override
    public int sendInputTemperature(float value) {
        synchronized (lock) {
            return nativeSendInputTemperature(value);
        }
    }

    /**
     * The type argument is logged as a priority and passed to native as one; the result arrives
     * later as PLAY_CONTROL_SENSOR_PLAY_RES.
     */
    public int acquireSensorControl(int type) {
        BLog.debug(TAG, "acquireSensorControl priority:" + type);
        synchronized (lock) {
            return nativeAcquireSensorControl(type);
        }
    }

    @Override
    public int sendInputString(byte[] bytes) {
        synchronized (lock) {
            return nativeSendInputString(bytes);
        }
    }

    @Override
    public int keepLive() {
        synchronized (lock) {
            // Sends an 8-byte buffer of zeros as an empty input, which keeps the session alive
            // without carrying a real event.
            return nativeSendInputEmpty(new byte[8]);
        }
    }

    @Override
    public int popAudioFrame(DecoderInputBuffer buffer, int timeoutMs) {
        synchronized (lock) {
            return nativePopAudioFrame(buffer, timeoutMs);
        }
    }

    @Override
    public int popVideoFrame(DecoderInputBuffer buffer, int timeoutMs) {
        synchronized (lock) {
            return nativePopVideoFrame(buffer, timeoutMs);
        }
    }

    @Override
    public int reStart() {
        synchronized (lock) {
            // Restarts only a source that has already been started, by stopping and then starting
            // the native side; otherwise it returns -3 without touching native state.
            if (started) {
                started = true;
                nativeStop();
                return nativeStart();
            } else {
                return -3;
            }
        }
    }

    @Override
    public int requestBack() {
        // Only the result of the release event is returned; the result of the press event is
        // ignored.
        sendKeyEvent(1, KEY_BACK);
        return sendKeyEvent(2, KEY_BACK);
    }

    @Override
    public int requestHome() {
        sendKeyEvent(1, KEY_HOME);
        return sendKeyEvent(2, KEY_HOME);
    }

    @Override
    public int requestMenu() {
        sendKeyEvent(1, KEY_MENU);
        return sendKeyEvent(2, KEY_MENU);
    }

    @Override
    public int requestReconnect() {
        SWLog.infoDefaultTag("requestReconnect!");
        synchronized (lock) {
            return nativeRequestReconnect();
        }
    }

    @Override
    public void requestTimeStamp(boolean flag, boolean bRequest) {
        synchronized (lock) {
            nativeRequestTimeStamp(flag, bRequest);
        }
    }

    @Override
    public int copyToRemote(byte[] text, boolean b) {
        synchronized (lock) {
            int nativeCopyToRemote = nativeCopyToRemote(text, b);
            return nativeCopyToRemote;
        }
    }


    @Override
    public int sendAudio(int timestamp, byte[] audioData) {
        synchronized (lock) {
            return nativeSendAudio(timestamp, audioData);
        }
    }

    @Override
    public int currentControlMode() {
        synchronized (lock) {
            return nativeCurrentControlMode();
        }
    }

    public boolean getHasControlPermission() {
        return hasControlPermission.get();
    }

    @Override
    public int sendControlGrant(boolean granted) {
        synchronized (lock) {
            return nativeSendControlGrant(granted);
        }
    }

    @Override
    public void setExtraData(int keyData, String valueData) {
        synchronized (lock) {
            nativeSetExtraData(keyData, valueData);
        }
    }


    @Override
    public int sendKeyEvent(int type, int keyCode) {
        // Same initialization guard as sendInputGameController. A key that does get sent also
        // counts as user activity: resetTime(true) restarts the foreground idle timer, and it only
        // posts a message, so holding lock here does not block on the timer thread.
        CommonStates commonStates = this.commonStates;
        if (commonStates != null && !commonStates.isInitialized()) {
            return -5;
        }
        synchronized (lock) {
            SWLog.info(TAG, "action : " + type + ", scanCode : " + keyCode);
            resetTime(true);
            return nativeSendKeyEvent(type, keyCode);
        }
    }

    @Override
    public int sendKeyboardType(int what) {
        synchronized (lock) {
            return nativeSendKeyboardSwitch(what);
        }
    }

    public void sendSdkInformation() {
        // Builds a JSON description of this client and sends it to the remote side. The event
        // thread calls it on PLAY_ONCONNECTED for non-gateway modes and on GATEWAY_STATE_WEBRTC_UP
        // for the gateway mode.
        JSONObject sdkInformation = new JSONObject();
        try {
            sdkInformation.put("sdkVersion", LogBean.getSdkVersion1());
            sdkInformation.put("sdkPlatform", 1);
            sdkInformation.put("playMode", 0);
            JSONObject phoneInfo = LogBean.getPhoneInfo();
            if (phoneInfo != null) {
                sdkInformation.put("clientInfo", phoneInfo.toString());
            }
            // evaData starts at 1 when the session state reports muted and 0 otherwise; a parsed
            // rule other than -1 replaces that value.
            int evaType = 0;
            CommonStates commonStates = this.commonStates;
            if (commonStates != null) {
                boolean isEva = commonStates.isMuted();
                if (isEva) {
                    evaType = 1;
                }
            }

            // A failure while parsing rules is only logged, so the muted-based value stays and
            // ruleList is left out.
            try {
                //规则
                int ruleType = ControlRuleUtil.parseEvaDataRule(mSwPlayInfo);
                // A parsed rule takes priority over the isMuted (evaData) setting; -1 means no rule
                // applies.
                if (ruleType != -1) {
                    evaType = ruleType;
                }
                if (mSwPlayInfo != null && mSwPlayInfo.androidRuleBean != null) {
                    sdkInformation.put("ruleList",
                            mSwPlayInfo.androidRuleBean.getRuleInfo());
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
            //打开日志开关
            if (evaType == 1) {
                AndroidVideoDecoder.sAllowPrintEvaLog = true;
                AVideoDecoder.sDebugEnabled = true;
            } else {
                AndroidVideoDecoder.sAllowPrintEvaLog = false;
                AVideoDecoder.sDebugEnabled = false;
            }
            sdkInformation.put("evaData", evaType);
            sdkInformation.put("connectMode", mProtocolType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = sdkInformation.toString();
        if (TextUtils.isEmpty(str))
            return;
        synchronized (lock) {
            // Nothing is sent unless CommonUtils.enableKeyBoardSwitch is set, even though the JSON
            // was built.
            if (CommonUtils.enableKeyBoardSwitch) {
                nativeSendSdkInformation(str);
            }
        }
    }

    public void sendTouchEvent(int action, int pointerCount, int[] XS, int[] YS, float[] force) {
        // Returns silently when the session state exists but is not initialized; unlike the key
        // and controller paths, it reports no error code.
        CommonStates commonStates = this.commonStates;
        if (commonStates != null && !commonStates.isInitialized()) {
            return;
        }
        synchronized (lock) {
            nativeSendTouchEvent(action, pointerCount, XS, YS, force);
        }
    }

    @Override
    public void onTouchEvent(int action, int pointerCount, int[] xs, int[] ys, float[] forces, MotionEvent event) {
        // Any touch, including one dropped later by the initialization guard, restarts the
        // foreground idle timer. The log line reads xs[0] and ys[0], so the arrays must not be
        // empty.
        resetTime(true);
        SWLog.debugType(16, "eventAction: " + action + ", x: " + xs[0] + ", y: " + ys[0]);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                sendTouchEvent(SW_ACTION_DOWN, pointerCount, xs, ys, forces);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On up or cancel the caller's own arrays are overwritten: the first pointerCount
                // coordinates and forces become -1, marking every pointer as lifted.
                Arrays.fill(xs, 0, pointerCount, -1);
                Arrays.fill(ys, 0, pointerCount, -1);
                Arrays.fill(forces, 0, pointerCount, -1.0F);
                sendTouchEvent(SW_ACTION_UP, pointerCount, xs, ys, forces);
                break;
            case MotionEvent.ACTION_MOVE:
                sendTouchEvent(SW_ACTION_MOVE, pointerCount, xs, ys, forces);
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Only business types 0 and 2 forward a single-pointer release; for other types
                // the event is dropped.
                if (mBusinessType != 0 && mBusinessType != 2) {
                    break;
                }
                // The slot chosen is the pointer id, not the action index, so the arrays are
                // treated as indexed by id. An id outside 0..pointerCount-1 marks nothing, and the
                // up event still carries all pointers unchanged.
                int pointerId = event.getPointerId(event.getActionIndex());
                if (pointerId >= 0 && pointerId < pointerCount) {
                    xs[pointerId] = -1;
                    ys[pointerId] = -1;
                    forces[pointerId] = -1.0F;
                }
                sendTouchEvent(SW_ACTION_UP, pointerCount, xs, ys, forces);
                break;
            }
            case MotionEvent.ACTION_HOVER_MOVE:
                if (Util.isUseMouse()) {
                    // lock is taken again inside sendInputGameController; Java monitors are
                    // reentrant, so this nested synchronized block does not deadlock. The x and y
                    // are passed as the sixth and seventh arguments and 22 as the third.
                    synchronized (lock) {
                        SWLog.debugType(16, "mouse move x: " + xs[0] + ", y: " + ys[0]);
                        sendInputGameController(0, 0, 22, 0, 0, xs[0], ys[0], 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_SCROLL: {
                // forces[0] and forces[1] are overwritten with the roller step and count, so
                // forces needs at least two entries. The pointer-count argument is replaced by the
                // direction: 2 when the vertical scroll axis is negative, 3 otherwise.
                forces[0] = Util.getRollerStep();
                forces[1] = Util.getRollerNum();
                int index;
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0F) {
                    index = 2;
                } else {
                    index = 3;
                }
                SWLog.debugType(16, "ACTION_SCROLL step: " + forces[0] + ", num: " + forces[1] + ", index: " + index);
                sendTouchEvent(SW_ACTION_ROLLER, index, xs, ys, forces);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int sendTransparentMsgReq(int msgType, String msg, String userId) {
        synchronized (lock) {
            return nativeSendTransparentMsgReq(msgType, msg, userId);
        }
    }

    @Override
    public int sendTransparentMsgRes(int msgType, int state, String msg) {
        synchronized (lock) {
            return nativeSendTransparentMsgRes(msgType, state, msg);
        }
    }

    public void removeMessage(boolean isMain, int what) {
        // isMain chooses the main-looper handler, otherwise the event handler. After stop both are
        // null, so these three helpers silently drop the request.
        if (isMain) {
            if (mMainHandler != null) {
                mMainHandler.removeMessages(what);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.removeMessages(what);
            }
        }
    }

    public void sendMessage(boolean isMain, Message msg) {
        if (isMain) {
            if (mMainHandler != null) {
                mMainHandler.sendMessage(msg);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.sendMessage(msg);
            }
        }
    }

    public void sendMessageDelayed(boolean isMain, Message msg, long delayMillis) {
        if (isMain) {
            if (mMainHandler != null) {
                mMainHandler.sendMessageDelayed(msg, delayMillis);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    public int sendTransparentMsgReq(int msgType, String msg, String userId, int encryptType) {
        // The requested type must be in the list negotiated by the encryption handshake; until
        // handleCommonEncode fills that list, every call returns -2. A found match still lets the
        // loop finish, which changes only speed, not the result.
        boolean isCommonEncrypts = false;
        for (int supportEncryptType : supportEncryptList) {
            if (supportEncryptType == encryptType) {
                isCommonEncrypts = true;
            }
        }
        if (!isCommonEncrypts) {
            SWLog.error(TAG, "sendTransparentMsgReq encryptType param value " + encryptType + " is not include " + Util.intList2String(supportEncryptList));
            return -2;
        }
        synchronized (lock) {
            return nativeSendTransparentMsgEncodedReq(msgType, Util.encodeMsg(msg, encryptType), userId, encryptType);
        }
    }

    @Override
    public int sendTransparentMsgReq(int msgType, byte[] msg, String userId) {
        synchronized (lock) {
            // Base64.DEFAULT inserts line breaks into long output, so the receiver must accept
            // wrapped Base64 text.
            return nativeSendTransparentMsgReq(msgType, Base64.encodeToString(msg, android.util.Base64.DEFAULT), userId);
        }
    }

    @Override
    public int sendVideo(int timestamp, byte[] sampleData) {
        synchronized (lock) {
            return nativeSendVideo(timestamp, sampleData);
        }
    }

    @Override
    public void sendWebrtcCandidate(String mid, int sdpMLineIndex, String str) {
        synchronized (lock) {
            nativeSendWebrtcCandidate(mid, sdpMLineIndex, str);
        }
    }

    @Override
    public void sendWebrtcSdp(String str) {
        synchronized (lock) {
            nativeSendWebrtcSdp(str);
        }
    }

    public void setAutoControlVideoQuality(int level) {
        synchronized (lock) {
            nativeSetAutoControlVideoQuality(level);
        }
    }

    public void setBusinessType(int type) {
        synchronized (lock) {
            // The Java copy is kept so that onTouchEvent can check the business type without
            // calling into native code.
            mBusinessType = type;
            nativeSetBusinessType(type);
        }
    }

    public void setControlBitrate(int bitrate) {
        synchronized (lock) {
            nativeSetControlBitrate(bitrate);
        }
    }


    @Override
    public void setDiscardVideoFrameNum(int value) {
        synchronized (lock) {
            nativeSetDiscardVideoFrameNum(value);
        }
    }

    @Override
    public void setFixedResolution(boolean isFixed) {
        synchronized (lock) {
            nativeSetFixedResolution(isFixed);
        }
    }


    @Override
    public void setGateWayControlInfo(String ip, int port) {
        synchronized (lock) {
            nativeSetGateWayControlInfo(ip, port);
        }
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        synchronized (lock) {
            nativeSetId(id);
        }
    }

    public void setInstanceType(int type) {
        synchronized (lock) {
            nativeSetInstanceType(type);
        }
    }

    public int setLoginParams(String controlIp, int controlPort, int uid, String token, String deviceName, int playMode) {
        synchronized (lock) {
            if (swNetworkCheck != null) {
                String controlUrl = controlIp + ":" + controlPort;
                swNetworkCheck.setControlUrl(controlUrl);
            }

            LogBean.setConnectInfo(deviceName, token, controlIp, controlPort, uid, playMode);
            TrackingUtils.recordErrorMessage(sdkTrackingData, controlIp, controlPort);
            return nativeSetLoginParams(controlIp, controlPort, uid, token, deviceName, playMode);
        }
    }


    @Override
    public int setNavBarState(int state) {
        synchronized (lock) {
            return nativeSetNavBarState(state);
        }
    }


    @Override
    public void setNoOpsTimeOut(long foreGroundTimeOut, long backGroundTimeOut) {
        // Seconds become milliseconds, so 300 gives 300000; the handler is built only when at
        // least one timeout is positive. It reads mHandlerThread's looper, so it has to be called
        // before stop, and before start if the foreground timer should run from the first start.
        mForeGroundTimeOut = foreGroundTimeOut * 1000;
        mBackgroundTimeOut = backGroundTimeOut * 1000;
        SWLog.debugType(14, "setNoOpsTimeOut mForeGroundTimeOut: " + mForeGroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + mBackgroundTimeOut);
        if (mForeGroundTimeOut > 0 || mBackgroundTimeOut > 0) {
            mTimeOutHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SWLog.debugType(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + mForeGroundCountDownTimer + ", mBackgroundCountDownTimer: " + mBackgroundCountDownTimer);
                    switch (msg.what) {
                        // Timers are built on the handler thread so that the handler
                        // CountDownTimer creates internally is bound to that looper and its
                        // callbacks run there. They are created here but not started; the first
                        // RESET message starts one.
                        case CREATE_NO_OPS_TIMEOUT:
                            if (mForeGroundTimeOut > 0) {
                                mForeGroundCountDownTimer = new MyCountDownTimer(2, mForeGroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            if (mBackgroundTimeOut > 0) {
                                mBackgroundCountDownTimer = new MyCountDownTimer(1, mBackgroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            break;
                        case RESET_NO_OPS_TIMEOUT:
                            // A foreground reset restarts the foreground timer and cancels the
                            // background one; a background reset does the opposite, so at most one
                            // of the two counts down at a time.
                            Boolean isForeground = (Boolean) msg.obj;
                            try {
                                if (isForeground) {
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                        mForeGroundCountDownTimer.start();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                    }
                                } else {
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                        mBackgroundCountDownTimer.start();
                                    }
                                }
                            } catch (Exception e) {
                                SWLog.logException(TAG, e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            // Because this message is queued before any later RESET on the same looper, the timers
            // exist before the first reset reaches them.
            HandlerUtils.sendEmptyMessage(mTimeOutHandler, CREATE_NO_OPS_TIMEOUT);
        }
    }


    @Override
    public void setReconnectable(boolean isReconnectable) {
        synchronized (lock) {
            nativeSetReconnectable(isReconnectable);
        }
    }


    public int setRemoteKeyboardActive(int active) {
        // The activation value is passed to native as it is; the remote answer comes back as
        // PLAY_REMOTE_KEYBOARD_RES.
        BLog.debug("local_keyboard", "setRemoteKeyboardActive active:" + active);
        synchronized (lock) {
            return nativeSetActiveKeyboard(active);
        }
    }

    @Override
    public int setSessionId(String sessionId) {
        synchronized (lock) {
            return nativeSetSessionId(sessionId);
        }
    }

    @Override
    public int setVideoLevel(int level) {
        synchronized (lock) {
            return nativeSetVideoLevel(level);
        }
    }

    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] VideoLevels) {
        synchronized (lock) {
            // A null array returns -1 without touching native state.
            if (VideoLevels == null) {
                return -1;
            }
            int count = 0;
            // Each level takes 44 bytes, 11 ints written in native byte order, so three levels
            // take 132 bytes. Null entries are skipped and not counted, which leaves unused zero
            // bytes at the end; count tells native how many records are valid.
            ByteBuffer buff = ByteBuffer.allocate((48 - 4) * VideoLevels.length);
            buff.order(ByteOrder.nativeOrder());
            for (SWPlayInfo.VideoLevel videoLevel : VideoLevels) {
                if (videoLevel == null) {
                    continue;
                }
                // These two delay fields are overwritten on the caller's own objects before they
                // are written.
                videoLevel.maxDelay = 150;
                videoLevel.minDelay = 100;
                buff.putInt(videoLevel.getEncodeType());
                buff.putInt(videoLevel.getWidth());
                buff.putInt(videoLevel.getHeight());
                buff.putInt(videoLevel.getMaxFps());
                buff.putInt(videoLevel.getMinFps());
                buff.putInt(videoLevel.getBitrate());
                buff.putInt(videoLevel.getGop());
                buff.putInt(videoLevel.getResolutionLevel());
                buff.putInt(videoLevel.getVideoQuality());
                buff.putInt(videoLevel.getMaxDelay());
                buff.putInt(videoLevel.minDelay);
                count++;
            }
            return nativeSetVideoLevels(buff.array(), count);
        }
    }

    @Override
    public int setVideoLevel(int encodeType, int resolutionLevel, int width, int height, int videoLevel, int bitrate, int fps) {
        synchronized (lock) {
            // Records the requested rate, frame rate and level, then clamps the size with
            // verifyWidthHeight and records the clamped size before sending it.
            LogBean.setBitrate(bitrate);
            LogBean.setFps(fps);
            LogBean.setCurrentVideoLevel(videoLevel);
            int[] ints = verifyWidthHeight(encodeType, width, height);
            if (ints != null && ints.length == 2) {
                width = ints[0];
                height = ints[1];
            }
            LogBean.setWidth(width);
            LogBean.setHeight(height);
            return nativeSetVideoLevel2(encodeType, resolutionLevel, width, height, videoLevel, bitrate, fps);
        }
    }

    public void saveAudio(String filePath) {
        synchronized (lock) {
            nativeSaveAudio(filePath);
        }
    }

    @Override
    public void saveVideo(String filePath) {
        synchronized (lock) {
            nativeSaveVideo(filePath);
        }
    }

    public void saveAV(String filePath) {
        synchronized (lock) {
            nativeSaveAV(filePath);
        }
    }


    @Override
    public int screenCast(int mode) {
        synchronized (lock) {
            // Uses the same native request as aAVTransReq.
            return nativeAVTransReq(mode);
        }
    }

    @Override
    public int screenSharing(int bSharedKeyboard) {

        synchronized (lock) {
            return nativeScreenSharing(bSharedKeyboard);
        }
    }

    public int setPlayParams(SWPlayInfo playInfo, String padCode, int streamProtocol, int playMode, SWPlayInfo.VideoLevel autoVideoLevel) {
        // A null info returns -1, and a non-zero result code in the info is returned as it is,
        // before any state changes.
        if (playInfo == null) {
            SWLog.errorDefaultTag("SWPlayInfo is null");
            return -1;
        }

        if (playInfo.getResultCode() != 0) {
            return playInfo.getResultCode();
        }

        //协议版本
        mApiLevel = streamProtocol;
        // The shared network check is created only once, from the session's play state; without a
        // session state this call fails with -1.
        if (swNetworkCheck == null) {
            CommonStates commonStates = this.commonStates;
            if (commonStates != null) {
                swNetworkCheck = new SWNetworkCheck(commonStates.getPlayState());
            } else {
                SWLog.errorDefaultTag("commonStates is null");
                return -1;
            }
        }
        try {
            swNetworkCheck.setPadCode(playInfo.getPadCode());
            swNetworkCheck.setUserId(String.valueOf(playInfo.getUserId()));
            swNetworkCheck.setToken(playInfo.getSessionId());
            swNetworkCheck.setTraceServer(playInfo.getTraceServer());
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
        //连接类型
        int connectType = playMode;
        //控制信息
        controlIp = playInfo.getControlIp();
        controlPort = playInfo.getControlPort();
        mProtocolType = "tcp";

        //多线路
        SelectPlayInfo lineInfo = ControlLineUtil.getCurrentLineControlInfo(playInfo);
        if (lineInfo != null) {
            controlIp = lineInfo.getControlIp();
            controlPort = lineInfo.getControlPort();
            mProtocolType = lineInfo.getProtocolType();
        }

        // Each WebRTC mode overrides the protocol level. p2p and gw also choose connectType 0 when
        // mUseWs is set and 1 otherwise; quic-p2p and webrtc-quic keep the playMode argument.
        if ("p2p".equals(playInfo.getWebrtcMode())) {
            mApiLevel = 3;
            if (mUseWs) {
                connectType = 0;
            } else {
                connectType = 1;
            }
        } else if ("gw".equals(playInfo.getWebrtcMode())) {
            mApiLevel = 4;
            controlIp = playInfo.getWebRtcGatewayIp();
            controlPort = playInfo.getWebRtcGatewayPort();
            if (mUseWs) {
                connectType = 0;
            } else {
                connectType = 1;
            }

            mProtocolType = "gw";
        } else if ("quic-p2p".equals(playInfo.getWebrtcMode())) {
            mApiLevel = 5;
        } else if ("webrtc-quic".equals(playInfo.getWebrtcMode())) {
            mApiLevel = 6;
        }

        LogBean.setProtocolType(mProtocolType);

        //app的连接类型
        CommonStates states = this.commonStates;
        // The session's retry count is what is passed as the playMode argument of setLoginParams;
        // it falls back to 0 without a session state.
        int appSocketType = 0;
        if (states != null) {
            appSocketType = states.getRetryCount();
        }
        //登录参数
        int ret = setLoginParams(controlIp, controlPort, playInfo.getUserId(), playInfo.getSessionId(), playInfo.getPadCode(), appSocketType);
        // A login-parameter failure returns early, so play parameters and video levels are never
        // sent.
        if (ret != 0) {
            return ret;
        }
        //播放参数
        int encodeType = playInfo.getEncodeType();
        int videoWidth = playInfo.getWidth();
        int videoHeight = playInfo.getHeight();
        int playAudio = playInfo.getPlayAudio();
        int maxFps = playInfo.getMaxFPS();
        int minFps = playInfo.getMinFPS();
        int bitrate = playInfo.getBitrate();
        int resolutionLevel = playInfo.getResolutionLevel();
        int videoQuality = playInfo.getVideoQuality();
        int gop = playInfo.getGop();
        //档位
        SWPlayInfo.VideoLevel[] pInfoVideoLevels = playInfo.getVideoLevels();

        // A non-null first video level replaces the size and bitrate from the info; when default
        // levels are not allowed, a supplied auto level then replaces size, bitrate, frame rates,
        // GOP and encode type.
        if (pInfoVideoLevels != null && pInfoVideoLevels.length > 0) {
            if (pInfoVideoLevels[0] != null) {
                videoWidth = pInfoVideoLevels[0].width;
                videoHeight = pInfoVideoLevels[0].height;
                bitrate = pInfoVideoLevels[0].bitrate;
            }
        }
        //自动档位粒度控制
        if (!CommonUtils.isAllowDefaultVideoLevels()
                && (autoVideoLevel != null)) {
            videoWidth = autoVideoLevel.width;
            videoHeight = autoVideoLevel.height;
            bitrate = autoVideoLevel.bitrate;
            maxFps = autoVideoLevel.maxFps;
            minFps = autoVideoLevel.minFps;
            gop = autoVideoLevel.gop;
            encodeType = autoVideoLevel.encodeType;
        }

        boolean isPlayAudio = playAudio == 1;

        int[] ints = verifyWidthHeight(encodeType, videoWidth, videoHeight);
        if (ints != null && ints.length == 2) {
            videoWidth = ints[0];
            videoHeight = ints[1];
        }

        LogBean.setWidth(videoWidth);
        LogBean.setHeight(videoHeight);
        LogBean.setFps(maxFps);
        LogBean.setBitrate(bitrate);
        // Tracking fields are filled only when baseInfo is already set; it is then fetched again
        // from sdkTrackingData before being written.
        if (baseInfo != null) {

            baseInfo = sdkTrackingData.getBaseInfo();
            baseInfo.setPackageName(padCode);
            baseInfo.setPadCode(playInfo.getPadCode());
            baseInfo.setCloudEncodeType(encodeType);
            baseInfo.setStartResolution(videoWidth + "x" + videoHeight);
            baseInfo.setStartFps(maxFps);
            baseInfo.setStartBitrate(bitrate);
            baseInfo.setSessionId(playInfo.getSessionId());
            baseInfo.setStreamingProtocol(mProtocolType);
        }
        // The result of setVideoLevels is ignored; only the result of the play-parameter call is
        // returned. Gateway mode (level 4) also sends the WebRTC control address afterwards.
        ret = setPlayParams(padCode, encodeType, videoWidth, videoHeight, maxFps, minFps, bitrate, gop, resolutionLevel, videoQuality, isPlayAudio, mApiLevel, connectType);
        setVideoLevels(playInfo.getVideoLevels());
        if (mApiLevel == 4) {
            setGateWayControlInfo(playInfo.getWebRtcControlIp(), playInfo.getWebRtcControlPort());
        }

        return ret;
    }


    public int setPlayParams(String padCode, int encodeType, int videoWidth, int videoHeight,
                             int maxFps, int minFps, int bitrate, int gop, int resolutionLevel,
                             int videoQuality, boolean playAudio, int streamProtocol, int connectType) {

        synchronized (lock) {
            // audioOut is 3 when audio should play and 1 otherwise.
            int audioOut = 1;
            if (playAudio) {
                audioOut = 3;
            }
            Log.d(TAG, "setPlayParams resolutionLevel : " + resolutionLevel
                    + ", videoQuality : " + videoQuality);
            return nativeSetPlayParams(padCode, encodeType, videoWidth, videoHeight, maxFps, minFps,
                    bitrate, gop, resolutionLevel, videoQuality, audioOut, streamProtocol, connectType);
        }
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public void collectVideoRenderer() {
        synchronized (lock) {
            nativeCollectVideoRenderer();
        }
    }

    @Override
    public void collectDecodeTime(int collectDecodeTime) {
        synchronized (lock) {
            nativeCollectDecodeTime(collectDecodeTime);
        }
    }

    @Override
    public void release() {
        // Releasing the shared network check here affects every instance, since the field is
        // static. Setting the listener to null first means any event handled afterwards reaches no
        // listener.
        super.release();
        if (swNetworkCheck != null) {
            swNetworkCheck.release();
            swNetworkCheck = null;
        }
        mListener = null;

        synchronized (lock) {
            nativeRelease();
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            // Clearing started makes a later reStart return -3 until start runs again.
            started = false;
            // A new Exception is logged only to record the call stack that led to stop.
            SWLog.logException("hard decode stop stack: ", new Exception("stop track"));
            // Pending messages are removed and the handlers set to null before the thread quits.
            // After this, postEventFromNative, resetTime and sendMessage do nothing, and the timer
            // callbacks can no longer be reached.
            if (mMainHandler != null) {
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler = null;
            }
            if (mTimeOutHandler != null) {
                mTimeOutHandler.removeCallbacksAndMessages(null);
                mTimeOutHandler = null;
            }
            nativeStop();
            if (mBackgroundCountDownTimer != null) {
                mBackgroundCountDownTimer.cancel();
                mBackgroundCountDownTimer = null;
            }
            if (mForeGroundCountDownTimer != null) {
                mForeGroundCountDownTimer.cancel();
                mForeGroundCountDownTimer = null;
            }
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mHandlerThread != null) {
                // quitSafely lets the thread finish what is already due and then end; stop can
                // itself run on this thread when called from a timer's onFinish.
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }

        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // Reconnect statistics are cleared and isErrCodeReport reset, so the first disconnect
            // of this run is reported again. resetTime(true) starts the foreground idle timer only
            // if setNoOpsTimeOut already created it.
            clearReconnectInfo();
            resetTime(true);
            started = true;
            isErrCodeReport = false;
            HandlerAV.setHasControlPermission(true);
            return nativeStart();
        }
    }


    private void sendTransparentEncodeShake(boolean type) {
        // The local list of supported encryption types is sent to the peer; when that list is
        // empty nothing is sent.
        String msgs = Util.intList2String(Arrays.asList(Util.MSG_ENCODE_ARRAY));
        if (msgs.length() > 0) {
            synchronized (lock) {
                // True starts a new negotiation: the old negotiated list is emptied first, so
                // encrypted sends return -2 until the reply arrives. False answers a request from
                // the peer.
                if (type) {
                    // 再次协商，要清除原来的
                    supportEncryptList.clear();
                    nativeSendTransparentEncodeShakeReq(0, msgs.toString());
                } else {
                    nativeSendTransparentEncodeShakeRes(0, msgs.toString());
                }
            }
        }
    }

    /**
     * Runs on the thread that calls postEventFromNative, before queueing. It updates reconnect
     * statistics and the shared network check, and returns the arg1 to queue, which differs from
     * the input only for a disconnect or kick-out.
     */
    private static int netCheckSetParams(int what, int arg1, int arg2) {
        switch (what) {
            case PLAY_ONRECONNECTING:
                // For reconnecting, arg1 is the attempt number: attempt 1 stamps the start time,
                // each attempt updates the count, and arg2 is stored as that attempt's error code.
                if (arg1 == 1) {
                    LogBean.setReconnectStartTime(System.currentTimeMillis());
                }
                LogBean.setReConnectCount(arg1);
                if (swNetworkCheck != null) {
                    swNetworkCheck.addReconnectErrorCode(arg1, arg2);
                }
                break;
            case PLAY_ONCONNECTED:
                if (LogBean.getReConnectCount() > 0) {
                    LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                    LogBean.setReconnectResult(1);
                    statisticsReconnectInfo(true);
                }
                if (swNetworkCheck != null) {
                    swNetworkCheck.setConnectedTime();
                }
                break;
            case PLAY_KICKED_OUT:
            case PLAY_ONDISCONNECTED:
                // A network-type disconnect closes any open reconnect episode as failed. When the
                // play state is not 1, the disconnect code is stored and arg1 is replaced by the
                // result of the network check.
                if (Util.checkIsNetworkError(arg1)) {
                    statisticsReconnectInfo(false);
                }
                try {
                    boolean isLinkNormal = false;
                    if (swNetworkCheck != null && swNetworkCheck.getPlayState() != null) {
                        isLinkNormal = 1 == swNetworkCheck.getPlayState().getState();
                    }
                    if (!isLinkNormal && swNetworkCheck != null) {
                        swNetworkCheck.setDisconnectErrorCode(arg1);
                        arg1 = swNetworkCheck.check();
                    }
                } catch (Exception e) {
                    SWLog.logException("netCheckSetParams " +
                            "PLAY_ONDISCONNECTED", e);
                }
                break;
        }
        return arg1;
    }

    public static void postEventFromNative(Object webRef, int what, int arg1, int arg2, String obj, String msg) {
        // The network bookkeeping runs even when the event is then dropped because the source is
        // null or already stopped.
        arg1 = netCheckSetParams(what, arg1, arg2);
        SWDataSource swDataSource = (SWDataSource) webRef;
        if (swDataSource != null && swDataSource.mEventHandler != null) {
            Bundle bundle = new Bundle();
            // The extra string goes into the Bundle under "msg", and obj becomes Message.obj;
            // EventHandler reads them back by those names.
            bundle.putString("msg", msg);
            Message m = swDataSource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            m.setData(bundle);
            swDataSource.mEventHandler.sendMessage(m);
        }
    }

    /**
     * 根据采样率和声道数生成AAC音频格式
     */
    public void nativeOnAudioStreamChanged(int codecId, int profile, int sampleRate,
                                           int channelCount) {
        // Rates outside 8000..96000 and channel counts other than 1 or 2 are rejected, leaving the
        // earlier format in place.
        if ((sampleRate < 8000) || (sampleRate > 96000) || (channelCount <= 0) || (channelCount > 2)) {
            SWLog.info(TAG, "id:" + mId + ", onAudioStreamChanged, " + "sampleRate(" + sampleRate + ") or channelCount(" + channelCount + ") invalid");
            return;
        }
        // A rate missing from the table falls back to index 4, the entry for 44100.
        int sampleIndex = 4;
        for (int i = 0; i < SAMPLING_FREQ.length; i++) {
            if (SAMPLING_FREQ[i] == sampleRate) {
                sampleIndex = i;
                break;
            }
        }
        // Builds the two-byte AAC AudioSpecificConfig: five bits of object type (profile + 1),
        // four bits of frequency index and four bits of channel configuration. For profile 1,
        // 48000 Hz (index 3) and stereo, the bytes are 0x11 and 0x90.
        byte b0 = (byte) (((profile + 1) << 3) | (sampleIndex >> 1));
        byte b1 = (byte) (((sampleIndex << 7) & 0x80) | (channelCount << 3));
        byte[] csd0 = new byte[]{b0, b1};
        ArrayList<byte[]> csd = new ArrayList<byte[]>(1);
        csd.add(csd0);
        Format format = Format.createAudioSampleFormat(MIMETYPE_AUDIO_AAC,
                channelCount, sampleRate, profile, csd);
        setAudioFormat(format);
        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    /**
     * Ordered so that each entry's position equals its MPEG-4 sampling-frequency index; the loop
     * above depends on that order.
     */
    private static final int[] SAMPLING_FREQ = new int[]{96000, 88200, 64000, 48000, 44100, 32000,
            24000, 22050, 16000, 12000, 11025, 8000};

    public void nativeOnVideoStreamChanged(int videoWidth, int videoHeight, byte[] head, byte[] end) {
        boolean reset = false;
        // Sizes must be in 1..65535, and both parameter sets must be non-null with at least 5
        // bytes, because byte 4, the first after a four-byte start code, is read below. Invalid
        // input returns without any change.
        if ((videoWidth <= 0) || (videoWidth > 65535) || (videoHeight <= 0) || (videoHeight > 65535)) {
            SWLog.info(TAG, "id:" + mId + ", onVideoStreamChanged, " + "videoWidth(" + videoWidth + ") or videoHeight(" + videoHeight + ") invalid");
            return;
        }
        if (head == null) {
            SWLog.info(TAG, "id:" + mId + ", onVideoStreamChanged, " + "sps = null");
            return;
        } else if (head.length < 5) {
            SWLog.info(TAG, "id:" + mId + ", onVideoStreamChanged, " + "sps size is " + head.length);
            return;
        }
        if (end == null) {
            SWLog.info(TAG, "id:" + mId + ", onVideoStreamChanged, " + "pps = null");
            return;
        } else if (end.length < 5) {
            SWLog.info(TAG, "id:" + mId + ", onVideoStreamChanged, " + "pps size is " + end.length);
            return;
        }

        SWLog.debug(TAG, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
        LogBean.setWidth(videoWidth);
        LogBean.setHeight(videoHeight);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // (b & 0x7E) >> 1 takes the H.265 NAL type from the header byte: 0x40 gives 32 (VPS) and
        // 0x42 gives 33 (SPS). An H.264 SPS byte of 0x67 gives 51, so only a VPS followed by an
        // SPS selects H.265.
        int spsType = (head[4] & 0x7E) >> 1;
        int ppsType = (end[4] & 0x7E) >> 1;
        SWLog.infoDefaultTag("nativeOnVideoStreamChanged spsType: " + spsType + ", ppsType: " + ppsType);
        if (spsType == H265_VPS_TAG && ppsType == H265_SPS_TAG) {
            sps = new byte[head.length + end.length];
            System.arraycopy(head, 0, sps, 0, head.length);
            System.arraycopy(end, 0, sps, head.length, end.length);
            pps = null;
            sDecodeMimeType = "video/hevc";
            if (baseInfo != null) {
                baseInfo.setSdkDecodeType("H265HardDecode");
            }
            LogBean.setDecodeType("H265HardDecode");
        } else {
            sps = Util.addH264Heads(head);
            pps = Util.addH264Heads(end);
            sDecodeMimeType = "video/avc";
            if (baseInfo != null) {
                baseInfo.setSdkDecodeType("H264HardDecode");
            }
            LogBean.setDecodeType("H264HardDecode");
        }
        if (isChangeVideoDecodeType) {
            TrackingUtils.finishDecodeChange(baseInfo, true);
            isChangeVideoDecodeType = false;
        }
        // reset is true only when the type changes from an earlier non-empty type, so the first
        // stream never asks for a decoder reset but a later switch between H.264 and H.265 does.
        if (!sDecodeMimeType.equals(mLastDecodeMimeType)) {
            reset = !TextUtils.isEmpty(mLastDecodeMimeType);
            mLastDecodeMimeType = sDecodeMimeType;
            if (internalListener != null) {
                internalListener.videoDecodeTypeNotify(sDecodeMimeType);
            }

        }


        // The decoder format gets the raw head and end arrays as codec data, not the sps and pps
        // fields built above.
        ArrayList<byte[]> csd = new ArrayList<byte[]>(2);
        csd.add(head);
        csd.add(end);
        LogBean.setResponseResolution(videoWidth + " x " + videoHeight);
        Util.setVideoWidth(videoWidth);
        Util.setVideoHeight(videoHeight);
        setTcpVideoFormat(TcpVideoDecoder.VideoFormat.createVideoFormat(
                sDecodeMimeType, videoWidth, videoHeight, 0, csd));

        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage();
            m.what = PLAY_RESOLUTION_CHANGED;
            m.arg1 = videoWidth;
            m.arg2 = videoHeight;
            mEventHandler.sendMessage(m);
        }

        // A landscape stream, with width greater than height, always reports rotation 1; otherwise
        // the rotation last stored by PLAY_ONSCREENROTATION is used. Rotation is reported before
        // the size change.
        int rotation = (videoWidth <= videoHeight) ? Util.getVideoScreenRotation() : 1;
        if (mOnVideoStreamChangedListener != null) {
            SWLog.debugType(20, "nativeOnVideoStreamChanged videoWidth: " +
                    videoWidth + ", videoHeight: " + videoHeight);
            mOnVideoStreamChangedListener.onScreenRotation(this, rotation);
        }
        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this, videoWidth, videoHeight, reset);
        }
    }

    public void onGameScreenshotsNative(byte[] name, byte[] data) {
        try {
            if (mListener != null) {
                // The name bytes are turned into a String with the platform default charset.
                mListener.onGameScreenshots(new String(name), data);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    @Override
    public void onReconnecting(int count, int errCode) {
        try {
            if (mListener != null) {
                mListener.onReconnecting(count, errCode);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    @Override
    public void handleDisconnect(int type, String msg) {
        // internalListener decides whether this disconnect is reported; without one it always is.
        // The decision is stored in isErrCodeReport, which EventHandler checks, so after one
        // reported disconnect later ones are not reported until start resets the flag.
        boolean isReport = true;
        if (internalListener != null) {
            isReport = internalListener.errCodeNotify(type);
        }
        isErrCodeReport = isReport;
        try {
            if (mListener != null && isReport) {
                mListener.onDisconnected(false, type, msg);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    @Override
    public SWKeyEvent getKeyEventHandler() {
        return this;
    }

    @Override
    public int recordVideo(String url) {
        return 0;
    }

    @Override
    public void resetTime(boolean type) {
        // true marks foreground activity and false background activity. Before setNoOpsTimeOut or
        // after stop the handler is null and nothing happens.
        SWLog.debugType(14, "resetTime isResume: " + type + ", mTimeOutHandler: " + mTimeOutHandler);
        try {
            if (mTimeOutHandler != null) {
                Message m = mTimeOutHandler.obtainMessage();
                m.what = RESET_NO_OPS_TIMEOUT;
                m.obj = type;
                mTimeOutHandler.sendMessage(m);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    /**
     * The native methods below are bound through JNI; the callers in this class invoke each one
     * while holding lock.
     */
    private native int nativeAVTransReq(int mode);

    private native int nativeAcquireSensorControl(int priority);

    private native void nativeCollectDecodeTime(int decodeTime);

    private native void nativeCollectVideoRenderer();

    private native int nativeCopyToRemote(byte[] text, boolean b);

    private native int nativeCurrentControlMode();

    private native int nativeGetAudioFrameCount();

    private native int nativeGetNavBarState();

    private native int nativeGetVideoFrameCount();

    private native int nativeGetVideoLevel();

    private native int nativePopAudioFrame(DecoderInputBuffer buffer, int timeoutMs);

    private native int nativePopVideoFrame(DecoderInputBuffer buffer, int timeoutMs);

    private native void nativeRelease();

    private native int nativeRequestReconnect();

    private native void nativeRequestTimeStamp(boolean flag, boolean bRequest);

    private native void nativeSaveAV(String filePath);

    private native void nativeSaveAudio(String filePath);

    private native void nativeSaveVideo(String filePath);

    private native int nativeScreenSharing(int bSharedKeyboard);

    private native int nativeSendAudio(int timestamp, byte[] audioData);

    private native int nativeSendControlGrant(boolean granted);

    private native int nativeSendInputAccelerometer(float x, float y, float z);

    private native int nativeSendInputAltimeter(float alt, float accuracy);

    private native int nativeSendInputCompass(float direction, float degree, float accuracy);

    /**
     * Receives the zero-filled buffer that keepLive sends.
     */
    private native int nativeSendInputEmpty(byte[] data);

    private native int nativeSendInputGameController(int action, int keyCode, int buttons, int hat, int finger,
            int repeat, int keyState, int x, int y);

    private native int nativeSendInputGravity(float x, float y, float z);

    private native int nativeSendInputGyro(float x, float y, float z);

    private native int nativeSendInputLight(float value);

    private native int nativeSendInputLocation(float accuracy, float altitude, float bearing, float speed,
            float latitude, float longitude, float verticalAccuracy, float bearingAccuracy, String provider);

    private native int nativeSendInputMagnetometer(float x, float y, float z);

    private native int nativeSendInputPressure(float value);

    private native int nativeSendInputProximity(float value);

    private native int nativeSendInputStepCount(float value);

    private native int nativeSendInputStepDetector(float value);

    private native int nativeSendInputString(byte[] bytes);

    private native int nativeSendInputTemperature(float value);

    private native int nativeSendKeyEvent(int type, int keyCode);

    private native int nativeSendKeyboardSwitch(int what);

    private native int nativeSendSdkInformation(String information);

    private native int nativeSendTouchEvent(int action, int pointerCount, int[] xs, int[] ys, float[] forces);

    private native int nativeSendTransparentEncodeShakeReq(int type, String encodeTypes);

    private native int nativeSendTransparentEncodeShakeRes(int type, String encodeTypes);

    private native int nativeSendTransparentMsgEncodedReq(int msgType, String msg, String userId, int encryptType);

    private native int nativeSendTransparentMsgReq(int msgType, String msg, String userId);

    private native int nativeSendTransparentMsgRes(int msgType, int state, String msg);

    private native int nativeSendVideo(int timestamp, byte[] sampleData);

    private native void nativeSendWebrtcCandidate(String mid, int sdpMLineIndex, String candidate);

    private native void nativeSendWebrtcSdp(String sdp);

    private native int nativeSetActiveKeyboard(int active);

    private native void nativeSetAutoControlVideoQuality(int level);

    private native void nativeSetBusinessType(int type);

    private native void nativeSetControlBitrate(int bitrate);

    private native void nativeSetDiscardVideoFrameNum(int value);

    private native void nativeSetExtraData(int keyData, String valueData);

    private native void nativeSetFixedResolution(boolean isFixed);

    private native void nativeSetGateWayControlInfo(String ip, int port);

    private native void nativeSetId(int id);

    private native void nativeSetInstanceType(int type);

    private native int nativeSetLoginParams(String controlIp, int controlPort, int uid, String token,
            String deviceName, int playMode);

    private native int nativeSetNavBarState(int state);

    private native int nativeSetPlayParams(String padCode, int encodeType, int videoWidth, int videoHeight,
            int maxFps, int minFps, int bitrate, int gop, int resolutionLevel, int videoQuality, int audioOut,
            int streamProtocol, int connectType);

    private native void nativeSetReconnectable(boolean isReconnectable);

    private native int nativeSetSessionId(String sessionId);

    private native int nativeSetVideoLevel(int level);

    private native int nativeSetVideoLevel2(int encodeType, int resolutionLevel, int width, int height,
            int videoLevel, int bitrate, int fps);

    /**
     * data holds count records of 11 native-order ints each, laid out as in setVideoLevels.
     */
    private native int nativeSetVideoLevels(byte[] data, int count);

    /**
     * Called only from the constructor.
     */
    private native void nativeSetup(int id);

    private native int nativeStart();

    private native void nativeStop();

    /**
     * Static, so it holds its data source through an explicit field and reaches its members by
     * name. It runs on the private HandlerThread, which serialises all native events and keeps
     * listener calls off the thread that posted them.
     */
    public static class EventHandler extends Handler {
        /**
         * Counts camera errors reported by the AV callback for the life of this handler; only the
         * first one is uploaded and passed to the listener, since nothing resets it.
         */
        int sErrNum;
        /**
         * Cleared on each PLAY_ONSENSORINPUT_ON so that onCameraOpen(true) fires once, on the
         * first video frame after each start request.
         */
        boolean isCallBackCameraSuccess;
        private SWDataSource mDataSource;

        public EventHandler(SWDataSource dataSource, Looper looper) {
            super(looper);
            mDataSource = dataSource;
            sErrNum = 0;
            isCallBackCameraSuccess = false;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                // A recorded file: obj is the path, the "msg" bundle entry is extra info, and arg1
                // is passed through with a fixed last argument of 2.
                case PLAY_ONOUT_FILE_URL: {
                    int arg1 = msg.arg1;
                    String filePath = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        filePath = (String) msg.obj;
                    }
                    String fileInfo = msg.getData().getString("msg", null);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onGameScreenshots(filePath, fileInfo, arg1, 2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                case PLAY_ONOUT_GAME_VIDEOFILE_URL: {
                    Log.d("game_video", "receive Event");
                    int width = msg.arg1;
                    String gameImg = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        gameImg = (String) msg.obj;
                    }
                    String gameInfo = msg.getData().getString("msg", null);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onGameVideo(gameImg, gameInfo, width);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                // obj is a resolution string parsed into the tracking data; a wrong type is caught
                // by the ClassCastException handler and logged.
                case PLAY_VIDEO_QUALITY_CHANGED:
                    try {
                        if (mDataSource != null) {
                            SdkTrackingData trackingData = mDataSource.sdkTrackingData;
                            if (trackingData != null) {
                                TrackingUtils.parseResolution(trackingData, (String) msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_RESOLUTION_CHANGED:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onVideoSizeChanged(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case HANDLER_GET_WEBRTC_STATE:
                    if (mDataSource != null) {
                        mDataSource.onGetWebrtcState();
                    }
                    break;
                case HANDLER_SEND_TOUCH_EVENT:
                    try {
                        // A queued touch goes through the same initialization guard as
                        // sendTouchEvent and holds the data source's lock around the native call.
                        TouchBean touchBean = (TouchBean) msg.obj;
                        if (mDataSource != null) {
                            CommonStates commonStates = mDataSource.commonStates;
                            if (commonStates == null || commonStates.isInitialized()) {
                                synchronized (mDataSource.lock) {
                                    mDataSource.nativeSendTouchEvent(touchBean.getEventAction(),
                                            touchBean.getPointerCount(), touchBean.getX(), touchBean.getY(),
                                            touchBean.getForce());
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONRECONNECTING:
                    try {
                        // Reconnecting sets the play state to 1. The disconnect branch and
                        // netCheckSetParams both treat state 1 as a link that needs no further
                        // checking. Attempt 1 also stamps the last action time.
                        if (null != mDataSource && null != mDataSource.commonStates &&
                                mDataSource.commonStates.getPlayState() != null) {
                            mDataSource.commonStates.getPlayState().setState(1);
                        }
                        if (msg.arg1 == 1 && null != mDataSource && null != mDataSource.commonStates) {
                            mDataSource.commonStates.setLastActionTime(System.currentTimeMillis());
                        }
                        if (null != mDataSource && null != mDataSource.mListener) {
                            UploadUtils.setIsAutoReconnect(true);
                            mDataSource.onReconnecting(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException("PLAY_ONRECONNECTING", e);
                    }
                    break;
                case PLAY_KICKED_OUT:
                case PLAY_ONDISCONNECTED:
                    try {
                        // Nothing happens unless a listener is set and the session is not already
                        // ended. A pending decoder-type change is closed as failed, and the error
                        // code is stored before the state-1 check can stop the reporting.
                        if (mDataSource.mListener != null) {
                            if (mDataSource.commonStates != null && !mDataSource.commonStates.isEnded()) {
                                if (mDataSource.isChangeVideoDecodeType) {
                                    TrackingUtils.finishDecodeChange(mDataSource.baseInfo, false);
                                    mDataSource.isChangeVideoDecodeType = false;
                                }
                                mDataSource.commonStates.setErrorCode(msg.arg1);
                                //检测链路已处于正常状态，则不需要再检测
                                boolean isLinkNormal = false;
                                if (mDataSource.commonStates.getPlayState() != null) {
                                    isLinkNormal =
                                            1 == mDataSource.commonStates.getPlayState().getState();
                                }
                                if (isLinkNormal) {
                                    break;
                                }
                                //踢出也归类到掉线error
                                if (!mDataSource.isErrCodeReport) {
                                    StatisticsHelper.upErrLog(msg.arg1);
                                    if (65520 == msg.arg1 && Util.isSdkHandleNotSupportVideo()) {
                                        if (null != mDataSource && null != mDataSource.internalListener) {
                                            mDataSource.internalListener.noSupportVideoStream("requestH264");
                                        }
                                    } else {
                                        String msgStr = null;
                                        if (msg.obj != null) {
                                            msgStr = (String) msg.obj;
                                        }
                                        if (null != mDataSource) {
                                            mDataSource.handleDisconnect(msg.arg1, msgStr);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PLAY_ONCONNECTED:
                    if (mDataSource != null) {
                        // Gateway mode (level 4) skips this connect-time sequence; it sends SDK
                        // information on GATEWAY_STATE_WEBRTC_UP instead.
                        if (!(mDataSource.mApiLevel == 4)) {
                            mDataSource.sendSdkInformation();
                            mDataSource.getNavBarState();
                            mDataSource.sendTransparentEncodeShake(true);
                        }

                        try {
                            if (null != mDataSource
                                    && null != mDataSource.commonStates) {
                                mDataSource.commonStates.setLastActionTime(-1L);
                            }
                            // The reconnect duration is taken from LogBean here, before
                            // clearReconnectInfo below zeros those values; moving the clear
                            // earlier would record 0.
                            if (LogBean.getReConnectCount() > 0) {
                                TrackingUtils.recordReconnect(mDataSource.sdkTrackingData,
                                        LogBean.getReConnectCount(),
                                        System.currentTimeMillis() - LogBean.getReconnectStartTime());
                            }
                            int playState = 0;
                            if (null != mDataSource && null != mDataSource.commonStates && mDataSource.commonStates.getPlayState() != null) {
                                playState = mDataSource.commonStates.getPlayState().getState();
                            }
                            // A connection moves the play state to 2 unless it is currently 1,
                            // which is left unchanged.
                            if (playState != 1) {
                                if (null != mDataSource && null != mDataSource.commonStates && mDataSource.commonStates.getPlayState() != null) {
                                    mDataSource.commonStates.getPlayState().setState(2);
                                }
                            }


                            if (null != mDataSource && null != mDataSource.mListener) {
                                mDataSource.mListener.onConnected();
                            }
                        } catch (Exception e) {
                            SWLog.logException(TAG, e);
                        }
                    }
                    clearReconnectInfo();
                    break;
                case PLAY_ONSENSORINPUT://游戏请求sensor传输
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onSensorInput(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONINFO: {
                    String playInfo = (String) msg.obj;//Json格式的字符串
                    LogBean.setNetDelay(UploadUtils.getNetDelay(playInfo));
                    try {
                        if (null != mDataSource) {
                            // WebRTC levels 3, 4 and 6 send play info to onGetWebrtcPlayInfo;
                            // other levels record statistics, notify the listener and, when
                            // enabled, append the data for quality collection.
                            if (mDataSource.mApiLevel == 3
                                    || mDataSource.mApiLevel == 4
                                    || mDataSource.mApiLevel == 6) {
                                mDataSource.onGetWebrtcPlayInfo(playInfo);
                            } else {
                                if (null != mDataSource.mListener) {
                                    TrackingUtils.recordStatistics(mDataSource.sdkTrackingData, playInfo);
                                    mDataSource.mListener.onPlayInfo(playInfo);

                                    if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                                        FullLinkVideoQualityUtil.appendData(playInfo);
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                case PLAY_ONCONTROLUSERCOUNT:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onControlUserCount(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLAUTHCHANGE:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLTIME:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onControlTime(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONTRANSPARENTMSG_REQ: {
                    String encodeMsg = null;
                    if (msg.obj instanceof String) {
                        encodeMsg = (String) msg.obj;
                    }
                    String encodeUserId = data.getString("msg", null);
                    int encodeMsgType = msg.arg1;
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onTransparentMsg(encodeMsgType, encodeMsg, encodeUserId);
                            // Both listener overloads receive the message; the second also gets
                            // the event code and a fixed state of 0.
                            mDataSource.mListener.onTransparentMsg(msg.what, 0, encodeMsgType, encodeMsg, encodeUserId);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                case PLAY_ONTRANSPARENTMSG_RES:
                    try {
                        int encodeType = msg.arg2;
                        String resultEncodeMsg = null;
                        if (msg.obj instanceof String) {
                            resultEncodeMsg = (String) msg.obj;
                        }
                        if (mDataSource != null && mDataSource.mListener != null) {
                            // Only arg1 equal to 1 is reported, as a failure, with arg2 as the
                            // type and arg1 as the text code; other results are dropped silently.
                            if (msg.arg1 == 1) {//处理失败
                                mDataSource.mListener.onTransparentMsgFail(encodeType, msg.arg1 + "", resultEncodeMsg);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONOUTPUTSTRING:
                case PLAY_ONOUTPUTCLIPER:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            String str = null;
                            if (msg.obj != null && msg.obj instanceof String) {
                                str = (String) msg.obj;
                            }

                            // Both codes share one branch: plain strings go to
                            // onCloudAppNotification, and clipboard payloads are parsed first and
                            // go to onCopyFromRemote.
                            if (PLAY_ONOUTPUTSTRING == msg.what) {
                                mDataSource.mListener.onCloudAppNotification(str);
                            } else {
                                String value = CommonUtils.parseClipper(str);
                                mDataSource.mListener.onCopyFromRemote(value);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCOPYTOREMOTE_RES:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLVIDEO_RES:
                    // Level changes with arg1 above 0 that need uploading update the logged level
                    // and upload "videoInfo" before the listener is called.
                    if (msg.arg1 > 0 && UploadUtils.needUpload(msg.arg1)) {
                        //上报档位变化日志
                        LogBean.setCurrentVideoLevel(msg.arg1);
                        StatisticsHelper.upStatInfo("videoInfo");
                    }
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.avgRenderDelay = 1000 / msg.arg2;
                            mDataSource.mListener.onControlVideo(msg.arg1,
                                    msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSCREENROTATION:
                    // Reduced modulo 2 to 0 or 1, so 3 becomes 1. A landscape video format still
                    // reports 1 to the stream listener, while mListener always gets the reduced
                    // value.
                    msg.arg1 = msg.arg1 % 2;
                    Util.setVideoScreenRotation(msg.arg1);
                    if (this.mDataSource.mOnVideoStreamChangedListener != null) {
                        Format format = this.mDataSource.videoFormat;
                        if (format != null && format.width > format.height) {
                            SWLog.debugType(20,
                                    "PLAY_ONSCREENROTATION width：" + format.width + ", height: " + format.height);
                            this.mDataSource.mOnVideoStreamChangedListener.onScreenRotation(this.mDataSource, 1);
                        } else {
                            SWLog.debugType(20, "PLAY_ONSCREENROTATION rotation: " + msg.arg1);
                            this.mDataSource.mOnVideoStreamChangedListener.onScreenRotation(this.mDataSource, msg.arg1);
                        }
                    }
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onScreenRotation(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSCREEN_SHARED_RES:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            boolean isSharedKeyboard;
                            boolean isMouseEditModeActive;
                            // Any non-zero value in either argument counts as true.
                            if (msg.arg1 == 0) isSharedKeyboard = false;
                            else isSharedKeyboard = true;
                            if (msg.arg2 == 0) isMouseEditModeActive = false;
                            else isMouseEditModeActive = true;
                            mDataSource.mListener.onScreenSharing(isSharedKeyboard, isMouseEditModeActive);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONOUTPUTBRIGHT: {
                    float bright = msg.arg1 / BASE_ONOUTPUTBRIGHT;
                    try {
                        if (null != mDataSource
                                && null != mDataSource.mListener) {
                            mDataSource.mListener.onOutputBright(bright);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    // The brightness is stored for the AV handler even when no listener is set.
                    HandlerAV.setCloudBright(bright);
                    break;
                }
                case PLAY_ONOUTPUTCURSOR:
                    SWLog.infoDefaultTag("PLAY_ONOUTPUTCURSOR：" + msg.arg1);
                    try {
                        if (null != mDataSource
                                && null != mDataSource.mListener) {
                            mDataSource.mListener.onRemoteEditModeActive(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSENSORINPUT_OFF:
                    SWLog.debugType(12, "PLAY_ONSENSORINPUT_OFF type:"
                            + msg.arg1 + " off param:" + (String) msg.obj);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            // The AV handler gets the first chance to stop the output; the
                            // listener is told only when it returns false.
                            if (!HandlerAV.handlerOutput(msg.arg1, 0, (String) msg.obj, null)) {
                                mDataSource.mListener.onSensorInput(msg.arg1, 0, (String) msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSENSORINPUT_ON:
                    SWLog.debugType(12, "PLAY_ONSENSORINPUT_ON type:"
                            + msg.arg1 + " on param:" + (String) msg.obj);
                    if (null != mDataSource && null != mDataSource.mListener) {
                        isCallBackCameraSuccess = false;
                        // The AV handler gets the first chance to start the output, with a
                        // callback that forwards captured data; the listener is asked only when
                        // the handler returns false.
                        if (!HandlerAV.handlerOutput(msg.arg1, 1, (String) msg.obj, new IAVcallback() {

                            @Override
                            public void log(String log) {
                                SWLog.info(TAG, log);
                            }

                            @Override
                            public void log(Exception e, String msg) {
                                SWLog.logException(TAG + " " + msg, e);
                            }

                            @Override
                            public void sendAVData(int seq, int subSeq, byte[] avData) {
                                SWLog.debugType(12, "sendAVData avType: " + seq + ", frameType: " + subSeq + ", len: " + avData.length);
                                // Sequences 199 and 212 are sent as video and 211 as audio, with
                                // subSeq as the timestamp; other sequences are dropped.
                                switch (seq) {
                                    case 199:
                                    case 212:
                                        if (mDataSource != null) {
                                            mDataSource.sendVideo(subSeq, avData);
                                        }
                                        if (!isCallBackCameraSuccess && null != mDataSource && null != mDataSource.mListener) {
                                            mDataSource.mListener.onCameraOpen(true);
                                            isCallBackCameraSuccess = true;
                                        }
                                        break;
                                    case 211:
                                        if (mDataSource != null) {
                                            mDataSource.sendAudio(subSeq, avData);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onErr(String msg) {
                                SWLog.info(TAG, "onErr sErrNum: " + sErrNum);
                                if (sErrNum == 0) {
                                    StatisticsHelper.upErrLog(10009, TAG + " " + msg);
                                    if (null != mDataSource && null != mDataSource.mListener) {
                                        mDataSource.mListener.onCameraOpen(false);
                                    }
                                }
                                sErrNum++;
                            }

                            @Override
                            public void onRequestPermission(String permission) {
                                try {
                                    if (null != mDataSource && null != mDataSource.mListener) {
                                        mDataSource.mListener.onRequestPermission(permission);
                                    }
                                } catch (Exception e) {
                                    SWLog.logException(TAG, e);
                                }
                            }

                        })) {
                            try {
                                if (null != mDataSource && null != mDataSource.mListener) {
                                    mDataSource.mListener.onSensorInput(msg.arg1, 1, (String) msg.obj);
                                }
                            } catch (Exception e) {
                                SWLog.logException(TAG, e);
                            }
                        }
                    }
                    break;
                case PLAY_ONKEYBOARDTYPE://手机键盘类型
                    SWLog.infoDefaultTag("PLAY_ONKEYBOARDTYPE：" + msg.arg1);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onKeyboardType(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSDKINFO_RES:
                    // The SDK-information reply is only logged.
                    if (msg != null && msg.obj != null && msg.obj instanceof String) {
                        String resMsg = (String) msg.obj;
                        SWLog.infoDefaultTag("PLAY_ONSDKINFO_RES：" + resMsg);
                    }
                    break;
                case PLAY_CLOUD_NOTIFY://云端应用 通知
                    try {
                        if (null != mDataSource
                                && null != mDataSource.mListener) {
                            mDataSource.mListener.onCloudNotify(msg.arg1, (String) msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_CLOUD_PHONE_EVENT:
                    if (null != mDataSource) {
                        CommonUtils.handleCloudPhoneEvent(mDataSource.mListener, (String) msg.obj);
                    }
                    break;
                case PLAY_ONWSSHAKE_SUCCESSED:
                    // A successful shake (arg1 0) on a reconnect (arg2 1) rebuilds the WebRTC
                    // client before the signalling result is recorded.
                    if (msg.arg1 == 0 && msg.arg2 == 1) {
                        if (null != mDataSource) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                    }

                    try {
                        if (null != mDataSource && null != mDataSource.baseInfo) {
                            SWLog.info(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            mDataSource.baseInfo.setSignalLinkConnectResult(msg.arg1);
                            // The signalling connect time is measured from the start-play time
                            // stored in baseInfo, and only for a successful shake.
                            if (msg.arg1 == 0) {
                                mDataSource.baseInfo.setSignalConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartPlayTime());
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONGATEWAY_NOTIFY:
                    switch (msg.arg1) {
                        case GATEWAY_STATE_ANSWER_RES_ACK:
                            break;
                        case GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT:
                            // The gateway reply is JSON. When it has "sdp", that value goes to
                            // onWebrtcSdp; the whole string then goes to onWebrtcCandidate either
                            // way, even when parsing fails.
                            if (msg != null && msg.obj != null && msg.obj instanceof String) {
                                String resMsg = (String) msg.obj;
                                if (!TextUtils.isEmpty(resMsg) && mDataSource != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resMsg);
                                        if (jsonObject.has("sdp")) {
                                            String resSdp = jsonObject.getString("sdp");
                                            if (null != mDataSource) {
                                                mDataSource.onWebrtcSdp(resSdp);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (null != mDataSource) {
                                        mDataSource.onWebrtcCandidate(resMsg);
                                    }
                                }
                            }
                            break;
                        case GATEWAY_STATE_WEBRTC_UP:
                            // In gateway mode this is where SDK information and the navigation-bar
                            // query happen, instead of on PLAY_ONCONNECTED.
                            if (null != mDataSource) {
                                mDataSource.sendSdkInformation();
                                mDataSource.getNavBarState();
                            }
                            break;
                    }
                    break;
                case PLAY_ONP2P_NOTIFY:
                    switch (msg.arg1) {
                        case WEBRTC_P2P_STATE_SHAKE_OFFER_RES:
                            if (msg.obj instanceof String) {
                                String offer = (String) msg.obj;
                                if (null != mDataSource) {
                                    mDataSource.onWebrtcSdp(offer);
                                }
                                break;
                            }
                            break;
                        case WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE:
                            if (msg.obj instanceof String) {
                                String candidate = (String) msg.obj;
                                if (null != mDataSource) {
                                    mDataSource.onWebrtcCandidate(candidate);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case PLAY_TCP_CONNECTED:
                    try {
                        if (null != mDataSource && null != mDataSource.baseInfo) {
                            SWLog.info(TAG, "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            mDataSource.baseInfo.setTcpLinkConnectResult(msg.arg1);
                            // The TCP connect time is recorded only for a successful connect (arg1
                            // 0), measured from the start-play time.
                            if (msg.arg1 == 0) {
                                if (null != mDataSource) {
                                    mDataSource.baseInfo.setTcpConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartPlayTime());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        SWLog.logException(TAG, ex);
                    }
                    break;
                case PLAY_CONTROL_SENSOR_PLAY_RES:
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onSensorControlResult(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY: {
                    // arg2 equal to 1 means the sensor is occupied, so both the global AV flag and
                    // this source's permission become false. Both change only while a listener is
                    // set.
                    boolean isOccupy = msg.arg2 == 1;
                    try {
                        if (null != mDataSource && mDataSource.mListener != null) {
                            HandlerAV.setHasControlPermission(!isOccupy);
                            mDataSource.hasControlPermission.set(!isOccupy);
                            mDataSource.mListener.onSensorControlPermissionChanged(msg.arg1, isOccupy);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ:
                    try {
                        if (null != mDataSource) {
                            // The local list is sent back first, then the peer's list is
                            // intersected with it to set the negotiated types.
                            mDataSource.sendTransparentEncodeShake(false);
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_REMOTE_KEYBOARD_RES:
                    SWLog.infoDefaultTag("PLAY_REMOTE_KEYBOARD_RES：" + msg.arg1);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onRemoteKeyboardActive(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONTRANSPARENT_ENCODED_MSG_REQ: {
                    // arg2 selects the decoding passed to Util.decodeMsg, and arg1 reaches the
                    // listener as the first argument; the "msg" bundle entry carries the user id.
                    int encodeType = msg.arg1;
                    String decodedMsg = Util.decodeMsg(msg.obj, msg.arg2);
                    String userId = data.getString("msg", null);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onTransparentMsg(encodeType, decodedMsg, userId);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                }
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES:
                    SWLog.infoDefaultTag("PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES：" + msg.arg1);
                    try {
                        if (null != mDataSource) {
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_NAV_BAR_STATE:
                    SWLog.infoDefaultTag("PLAY_NAV_BAR_STATE：" + msg.arg1);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onNavBarState(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_CLOUDAPP_STATE:
                    try {
                        if (null != mDataSource
                                && null != mDataSource.mListener) {
                            mDataSource.mListener.onCloudAppEvent(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                default:
                    // Event codes not listed above are ignored.
                    return;
            }
        }
    }


    /**
     * Inner class, so it reads the outer timeouts, mListener and commonStates directly. mType 1 is
     * background and 2 is foreground, and the same number is stored as the error code and passed
     * to onTimeOut.
     */
    public final class MyCountDownTimer extends CountDownTimer {
        private int mType;//1. background 2.foreground

        public MyCountDownTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mType = type;
        }

        @Override
        public void onFinish() {
            try {
                // Without a listener the timeout does nothing. Otherwise the whole source is
                // stopped first, which cancels both timers and ends the handler thread this runs
                // on. The listener is then told only if the session has not already ended.
                if (mListener != null) {
                    long milliSecond = mForeGroundTimeOut;
                    if (mType == 1) {
                        milliSecond = mBackgroundTimeOut;
                    }
                    SWLog.debugType(14, "MyCountDownTimer onFinish mType: " + mType + ", milliSecond: " + milliSecond);
                    stop();
                    if (commonStates != null && !commonStates.isEnded()) {
                        commonStates.setErrorCode(mType);
                        mListener.onTimeOut(mType, milliSecond);
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SWLog.debugType(14, "MyCountDownTimer onTick mType: " + mType + ", millisUntilFinished: " + millisUntilFinished);

        }
    }

}
