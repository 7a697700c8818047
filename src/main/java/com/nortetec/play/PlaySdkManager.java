/*
 * Drives one remote streaming session: it picks a transport mode, builds a player and a data
 * source around a render view, starts playback and forwards input, sensor, media and control
 * requests to the data source. Static init loads the native library by bundled name, by path, or
 * through a network check tried up to three times. setParams builds the data source that start()
 * hands to the player, while rebuild, stop and release steps run in posting order on a private
 * HandlerThread. Player and data source are replaced during rebuilds, so access goes through
 * lockPlayer and lockDataSource, lockPlayer outermost. An internal listener turns some errors into
 * automatic rebuilds with another protocol or codec.
 */
package com.nortetec.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.ILogTypes;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.MciHandlerException;
import com.baidu.armvm.state.CommonStates;
import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.tracking.StatisticalInfo;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.InternalListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWTcping;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;
import com.nortetec.play.webrtc.SWDataSourceWebrtc;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one session; the static fields below hold process-wide init and mode
 * settings that every instance shares.
 */
public class PlaySdkManager implements ILogTypes {
    /**
     * Frame-type codes for the subType argument of sendAVData, which passes them on unchanged; the
     * AAC group and the H264 group reuse 0 and 1, so the type argument (video or audio) decides
     * which group a value belongs to.
     */
    public static final int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 1;
    public static final int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0;
    public static final int AUDIO_ENCODEC_H264_I_FRAME = 2;
    public static final int AUDIO_ENCODEC_H264_PPS_FRAME = 1;
    public static final int AUDIO_ENCODEC_H264_P_FRAME = 3;
    public static final int AUDIO_ENCODEC_H264_SPS_FRAME = 0;
    /**
     * Message codes for ManagerHandler; each maps to one internal step that then runs on
     * mHandlerThread in posting order.
     */
    private static final int HANDLER_RCONNECT_START = 21;
    private static final int HANDLER_RCONNECT_STOP = 20;
    private static final int HANDLER_SDK_RECONNECT = 28;
    private static final int HANDLER_SDK_RELEASE = 26;
    private static final int HANDLER_SDK_STOP = 25;
    private static final int HANDLER_TEST_NET_STATE = 27;
    /**
     * Error 196612 is retried at most this many times, each retry posted 500 ms later; the count
     * returns to zero when a frame is rendered.
     */
    private static final int MAX_196612_RECONNECT = 3;
    private static final long RECONNECT_196612_SLEEP_TIME = 500;
    /**
     * Type codes for the send methods: 199, 211 and 212 are media types for sendAVData; 207, 206,
     * 208, 209, 216 and 215 take one value in sendSensorData(int, float); 202 to 205, 213 and 217
     * take up to three axes in sendSensorData(int, float[]). Any other code makes those methods
     * return -2.
     */
    public static final int SENSOR_TYPE_ACCELEROMETER = 202;
    public static final int SENSOR_TYPE_ALTIMETER = 203;
    public static final int SENSOR_TYPE_AMBIENT_LIGHT = 208;
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_COMPASS = 217;
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    public static final int SENSOR_TYPE_GRAVITY = 213;
    public static final int SENSOR_TYPE_GYRO = 204;
    public static final int SENSOR_TYPE_LOCATION = 201;
    public static final int SENSOR_TYPE_MAGNETOMETER = 205;
    public static final int SENSOR_TYPE_PEDOMETER = 206;
    public static final int SENSOR_TYPE_PICTURE = 214;
    public static final int SENSOR_TYPE_PRESSURE = 216;
    public static final int SENSOR_TYPE_PROXIMITY = 207;
    public static final int SENSOR_TYPE_STEP_DETECTOR = 215;
    public static final int SENSOR_TYPE_TEMPERATURE = 209;
    private static final String TAG = "PlaySdkManager";
    public static final int TYPE_BACKGROUND = 1;
    public static final int TYPE_FOREGROUND = 2;
    /**
     * Level numbers for setVideoLevel(int): 1 upward selects mVideoLevels[level - 1], 0 leaves the
     * stored level unchanged. VIDEO_LEVEL_HD (2) is also reused as the fallback encode type, and
     * VIDEO_LEVEL_SD is what start() requests, when default levels are allowed, if no level was
     * chosen.
     */
    public static final int VIDEO_LEVEL_AUTO = 0;
    public static final int VIDEO_LEVEL_FLUENCY = 4;
    public static final int VIDEO_LEVEL_HD = 2;
    public static final int VIDEO_LEVEL_MAX = 5;
    public static final int VIDEO_LEVEL_SD = 1;
    public static final int VIDEO_LEVEL_STANDARD = 3;
    /**
     * Set after a successful load or library check and never cleared here, so later init calls
     * answer 0 at once without loading again; a failed attempt leaves it false so init can be
     * tried again.
     */
    private static boolean sIsInited = false;
    /**
     * When true, init loads the bundled library by name and skips both soPath and the network
     * check; the two-callback init also hands it to the WebRTC data source.
     */
    private static Boolean sUseLocalSo = Boolean.FALSE;
    /**
     * Passed to the network library check; the two-callback init sets it to 3 before starting.
     */
    private static int sCurrentSoType = 1;
    private static boolean sUseWebRtc = false;
    private Activity mActivity;
    /**
     * Mode selector: setParams overwrites the caller's value with 3, 4, 5 or 6 for p2p, gw,
     * quic-p2p and webrtc-quic, and a rebuild replays that value into setParams, where
     * checkStreamingMode prefers the matching mode. reConnect reconnects in place only for 3, 4
     * and 6.
     */
    private int mApiLevel;
    private String mPackageName;
    /**
     * Taken from the play info when its result code is 0 and passed to the video-quality tracker
     * by start().
     */
    private String mPadCode;
    private SWDataSourceListener mSWDataSourceListener;
    private SWPlayInfo mSWPlayInfo;
    private SdkView mSdkView;
    private SWDataSource mSwDataSource;
    private int mUseSSL;
    /**
     * Encode type for the stream: videoDecodeTypeNotify reports 10 for video/hevc and 2 for
     * anything else. It stays -1 until setParams, setVideoLevels or setVideoLevel(VideoLevel)
     * resolves it, and each later setParams may replace it.
     */
    private int mVideoDecodeType = -1;
    /**
     * Encode type to force on the next setParams after a decode failure or an unsupported stream;
     * while above 0 it overrides every other source there. Only internalRelease sets it back to
     * -1.
     */
    private int mChangeVideoDecodeType = -1;
    /**
     * One-shot flag: set when a decode failure switches codec, handed to the next data source in
     * setParams and cleared right after.
     */
    private boolean isChangeVideoDecodeType = false;
    private SWPlayInfo.VideoLevel[] mVideoLevels = null;
    private SWPlayInfo.VideoLevel mVideoLevel = null;
    /**
     * 1 selects software decoding, 2 hardware; set by the constructor or setSWPlayer and switched
     * to 1 after a hardware H.264 decode failure or by switchToSoftDecode.
     */
    private int mDecodeType = 2;
    private int mBusinessType = 0;
    private int mAutoControlVideoQuality = 0;
    /**
     * Audio choice that internalReconnectStart reapplies, so a rebuilt session keeps the caller's
     * setting.
     */
    public boolean mIsAudioResume = true;
    /**
     * Snapshot taken by pause() of whether the session had already ended; resume() then returns
     * quietly instead of reporting 10007.
     */
    public boolean mHasErrCode = false;
    protected volatile boolean isReportErrCode = false;
    private String selectLine = "";
    /**
     * apiLevel from the first setParams call only; the reconnect paths restore mApiLevel from it
     * when the next mode should not keep a P2P-style level.
     */
    private int mOriginalApiLevel = -1;
    /**
     * Set only by internalStop and never cleared, so once a stop has run on the handler thread,
     * setParams, start, reConnect and reStart refuse for the rest of this instance's life.
     */
    protected volatile boolean isStoped = false;
    /**
     * Whether handleHardDecodeError may switch decoder or codec by itself; autoSwitchDecodeMode
     * sets it and setParams overwrites it when an encode-mode rule applies.
     */
    private boolean mCanSwitchDecodeMode = true;
    private boolean mIsSdkCollectVideo = false;
    private boolean mIsSdkCollectAudio = false;
    private boolean mVideoTimestamp = true;
    private boolean mAudioTimestamp = false;
    /**
     * Passed to every new data source; 30 unless setDiscardVideoFrameNum changes it.
     */
    private int mDiscardVideoNum = 30;
    /**
     * Makes handleHardDecodeError switch at most once per start(); start clears it.
     */
    private AtomicBoolean mIsSwitchDecodeModing = new AtomicBoolean(false);
    /**
     * Encode type used when the H.265 stream mode is 2; -1 means none, and that mode then uses 2.
     * Cleared again after an hevc decode failure.
     */
    private int mForceUseEncodeType = -1;
    /**
     * Unsupported-stream reports since the last rendered frame; the third one gives up.
     */
    private int mHandlerNoSupportStreamNum = 0;
    private boolean useWs = false;

    /*
     protocol to use on restart:
     0x1--tcp
     0x3--p2p
     0x4--tcpP2P
     0x5--quic-p2p
     0x6--webrtc-quic
    */
    private int restartStreamingProtocol = 0x0;

    /**
     * Stored so each data source built in setParams gets the latest value.
     */
    private boolean autoTcp = true;
    /**
     * Handler and thread for the internal steps; both are created in the constructor and dropped
     * in internalRelease, after which posts pass a null handler to HandlerUtils.
     */
    private ManagerHandler mManagerHandler;
    private HandlerThread mHandlerThread;
    /**
     * Lets the JNI exception hook installed in setParams act only on the first exception after
     * each setParams.
     */
    boolean isMciHandlerException = false;

    /**
     * lockPlayer guards mSwPlayer and lockDataSource guards mSwDataSource; where code holds both,
     * lockPlayer is taken first.
     */
    private final Object lockPlayer = new Object();
    private final Object lockDataSource = new Object();

    protected int navBarState = -1;
    protected boolean remoteKeyboardActive = true;

    /**
     * Count of 196612 retries since the last rendered frame; needReconnect increments it and
     * onFirstFrameRendered resets it.
     */
    private AtomicInteger err196612ReconnectCount = new AtomicInteger(0);

    /**
     * Callbacks from the data source into this manager; the boolean from errCodeNotify is false on
     * every path that schedules a reconnect and true otherwise.
     */
    private InternalListener mInternalListener = new InternalListener() {

        @Override
        public boolean errCodeNotify(int errCode) {
            // Every code is recorded for tracking first, including the ones that lead to a retry.
            TrackingUtils.recordErrorCode(sdkTrackingData, errCode);
            // Within the 196612 retry budget, the player's first-frame timeout is cancelled and
            // HANDLER_SDK_RECONNECT calls reConnect 500 ms later.
            if (needReconnect(errCode)) {
                synchronized (lockPlayer) {
                    if (mSwPlayer != null) {
                        mSwPlayer.removeFirstFrameTimeout();
                    }
                }
                HandlerUtils.sendEmptyMessageDelayed(mManagerHandler, HANDLER_SDK_RECONNECT, RECONNECT_196612_SLEEP_TIME);
                return false;
            }

            // For network errors getNextControlMode names the next protocol to try, or -1 when
            // none is left. Stored as restartStreamingProtocol, a value of 1 or more sends
            // reConnect down the full-rebuild path and makes checkStreamingMode prefer that mode.
            if (Util.checkIsNetworkError(errCode)) {
                int restartStreamId = ControlRuleUtil.getNextControlMode(mSWPlayInfo);
                SWLog.infoDefaultTag("getNextControlMode: " + restartStreamId);
                if (restartStreamId != -1) {
                    restartStreamingProtocol = restartStreamId;
                    // For 0x3, 0x5 and 0x6 the current mApiLevel is kept; any other choice
                    // restores the caller's original level, so the level-based step in
                    // checkStreamingMode stops preferring a P2P-style mode.
                    if (restartStreamId == 0x3 || restartStreamId == 0x5 || restartStreamId == 0x6) {
                    } else {
                        mApiLevel = mOriginalApiLevel;
                    }
                    reConnect();
                    return false;
                }
            }

            // No retry: the first-frame timeout is cancelled before the error is passed on.
            synchronized (lockPlayer) {
                if (mSwPlayer != null) {
                    mSwPlayer.removeFirstFrameTimeout();
                }
            }

            return true;
        }

        @Override
        public void noSupportVideoStream(String streamInfo) {
            // Each report forces encode type 2 for the next setParams and rebuilds the session;
            // the third report without a rendered frame in between gives up with 65520 through
            // errCodeNotify and onDisconnected instead. Example: reports one and two rebuild,
            // report three stops.
            mHandlerNoSupportStreamNum += 1;
            SWLog.infoDefaultTag("need reconnect for not support video Stream， num： " + mHandlerNoSupportStreamNum);
            mChangeVideoDecodeType = VIDEO_LEVEL_HD;
            if (mHandlerNoSupportStreamNum >= 3) {
                if (mInternalListener != null) {
                    mInternalListener.errCodeNotify(65520);
                }
                if (mSWDataSourceListener != null) {
                    mSWDataSourceListener.onDisconnected(false, 65520);
                }
            } else {
                reConnect();
            }
        }

        @Override
        public void onFirstFrameRendered(String filePath, String format, boolean isLocal) {

            // A rendered frame shows the stream works, so the pending network probe is dropped and
            // the 196612 retry budget refilled.
            removeNetTest();

            reset196612ReconnectInfo();

            //拿到正确的数据后，就将不支持数据包的重连次数重置
            mHandlerNoSupportStreamNum = 0;

            synchronized (lockPlayer) {
                if (mSwPlayer != null) {
                    mSwPlayer.removeFirstFrameTimeout();
                    SWLog.infoDefaultTag("id:" + mSwPlayer.getId() + " first frame notify， num： " + mHandlerNoSupportStreamNum);
                } else {
                    SWLog.infoDefaultTag("first frame notify， num： " + mHandlerNoSupportStreamNum);
                }
            }

            // For local frames no first-frame time or surface size is recorded.
            if (isLocal) {

                return;
            }

            // The surface size is stored as width x height, for example 1080x1920.
            if (baseInfo != null) {
                long currentTimeMillis = System.currentTimeMillis();
                baseInfo.setFirstFrameReceiveTime(currentTimeMillis);
                if (mSdkView != null) {
                    baseInfo.setSurfaceResolution(mSdkView.getWidth() + "x" + mSdkView.getHeight());
                }
            }
        }

        @Override
        public void protocolModeChangeNotify(String lastMode, String nowMode) {

            // Picks the rebuild protocol from the mode now in use: p2p gives 4, webrtc-quic gives
            // 5 and anything else 1, which checkStreamingMode then prefers when the play info
            // allows it.
            if (mSWPlayInfo != null && "p2p".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 4;
            } else if (mSWPlayInfo != null && "webrtc-quic".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 5;
            } else {
                restartStreamingProtocol = 1;
            }

            // The caller's original level is restored before the rebuild, as on the network-error
            // path of errCodeNotify.
            mApiLevel = mOriginalApiLevel;
            reConnect();
        }

        @Override
        public void videoDecodeTypeNotify(String decodeType) {

            try {
                // The type is stored only when a listener is registered, so without one
                // mVideoDecodeType keeps its old value.
                if (mSWDataSourceListener != null) {

                    int tempCode;
                    if ("video/hevc".equals(decodeType)) {
                        tempCode = 10;
                    } else {
                        tempCode = 2;
                    }
                    mVideoDecodeType = tempCode;
                    mSWDataSourceListener.onDecodeVideoType(tempCode);
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
        }
    };

    /**
     * Replaced on decoder changes and rebuilds; access it under lockPlayer.
     */
    private SWPlayerImpl mSwPlayer;

    /**
     * Shared session flags; setParams hands the same object to each data source, and the public
     * setters store into it under their own field names. internalRelease sets it to null and
     * start() dereferences it, so start() must not follow release().
     */
    private CommonStates commonStates = new CommonStates();
    /**
     * Tracking record handed to each data source; baseInfo is its base-info part and collects
     * timing and decode details.
     */
    private SdkTrackingData sdkTrackingData = new SdkTrackingData();
    private BaseInfo baseInfo = sdkTrackingData.getBaseInfo();


    /**
     * Defaults to hardware decoding.
     */
    public PlaySdkManager(Context context) {
        this(context, Boolean.FALSE);
    }

    /**
     * Prepares logging and tracking, starts the handler thread and creates a first player;
     * setParams then configures it for a session.
     */
    public PlaySdkManager(Context context, Boolean isSwDecode) {

        baseInfo.setSdkVersion(getVersion());
        baseInfo.setSoVersion(SWRuntime.getInstance().getSoVersion());
        baseInfo.setLogFile(SWRuntime.sLogDir);
        SWLog.infoDefaultTag(" PlaySdkManager raw isSWDecode: " + isSwDecode);

        LogBean.clearInfo();
        HandlerAV.setContext(context);

        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setReleaseState(0);
        }

        LogBean.clearInfo();
        LogBean.setSdkVersion2(getVersion());
        Integer versionCode = Integer.getInteger("91");
        if (versionCode != null) {
            LogBean.setSdkVersionCode2(versionCode);
        }
        LogBean.setSdkType("android tcp sdk");
        restartStreamingProtocol = 0x0;
        // isSwDecode must not be null, since it is unboxed here.
        if (isSwDecode) {
            mDecodeType = 1;
        } else {
            mDecodeType = 2;
        }
        // mActivity stays null for a non-Activity context; later player creation (setSWPlayer,
        // rebuilds, the WebRTC swap in setParams) uses mActivity, not this context.
        if (context != null && context instanceof Activity) {
            mActivity = (Activity) context;
        }

        // All internal steps run on this one thread, so stop, release and the two rebuild halves
        // never overlap each other.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mManagerHandler = new ManagerHandler(mHandlerThread.getLooper());

        synchronized (lockPlayer) {
            mSwPlayer = SWPlayerImpl.create(context, mDecodeType);
        }

        // Process-wide: each new manager clears forced landscape.
        ScreenHelper.setForceLandScape(false);
        mForceUseEncodeType = -1;
        // The session starts marked as ended; setParams and start clear the flag.
        if (commonStates != null) {
            commonStates.setEnded(true);
        }

        // Play state starts as not paused (pause 2, resume 1); resume() acts only when the pause
        // state is 1, so a resume before any pause does nothing.
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setPauseState(2);
            commonStates.getPlayState().setResumeState(1);
        }

    }

    /**
     * Two stages: the base library is loaded first as attempt 1 with so type 3; only on 0 are
     * native logging enabled, H.265 support checked and uploaded, and the WebRTC data source
     * initialized, whose result reaches listener. A first-stage failure goes to listener directly.
     * The first stage answers 0 when already initialized, so repeated calls still rerun the WebRTC
     * step.
     */
    public static void init(Application context, String soPath, int logLevel, Boolean logcat, PlayInitListener listener, String serverUrlFirst, String productName, String appId,
            Boolean using64BitDLib, String logFilePath) {
        StatisticsHelper.setFilePath(logFilePath);
        setSoType(3);
        init(context, soPath, logLevel, logcat, (resultCode, msg) -> {

            if (resultCode == 0) {
                SWLog.setNativeEnabled(true);

                CheckH265.getH265SupportInfo();
                StatisticsHelper.upLogH265Info();

                SWDataSourceWebrtc.setUseLocalSo(sUseLocalSo);
                SWDataSourceWebrtc.init(context, logLevel, logcat, true, serverUrlFirst, productName, appId,
                        using64BitDLib, listener);
            } else {
                if (listener != null) {
                    listener.initCallBack(resultCode, msg);
                }
            }
        }, serverUrlFirst, productName, appId, using64BitDLib, logFilePath, 1, false);
    }

    /**
     * Single stage: one library check with onlyOpenClouldMobileRelation passed through, without
     * the WebRTC step.
     */
    public static void init(Application context, String soPath, int logLevel, Boolean logcat, PlayInitListener listener, String serverUrlFirst, String productName, String appId,
            Boolean using64BitDLib, String logFilePath, boolean onlyOpenClouldMobileRelation) {
        init(context, soPath, logLevel, logcat, listener, serverUrlFirst, productName, appId, using64BitDLib, logFilePath, 1,
                onlyOpenClouldMobileRelation);
    }

    /**
     * type counts attempts from 1. Three paths: an earlier success answers 0 at once, a bundled or
     * path library is loaded directly, and otherwise a network library check runs and may retry
     * itself.
     */
    private static void init(Application context, String soPath, int logLevel, Boolean logcat, PlayInitListener listener, String ServerUrlFirstP, String productName, String appId,
            Boolean using64BitDLib, String logFilePath, int type, boolean onlyOpenClouldMobileRelation) {

        if (sIsInited) {
            if (listener != null) {
                listener.initCallBack(0, "Already initialized!");
            }
            return;
        }
        CommonUtils.sApplication = context;
        StatisticsHelper.setFilePath(logFilePath);
        // sUseLocalSo wins over soPath: the bundled library is loaded by name, otherwise soPath is
        // loaded as a full file path. Any Throwable, such as UnsatisfiedLinkError, ends in 10005
        // with sIsInited still false, so a later call tries again.
        if (sUseLocalSo || !TextUtils.isEmpty(soPath)) {
            try {
                if (sUseLocalSo) System.loadLibrary("mci");
                else System.load(soPath);
            } catch (Throwable e) {
                e.printStackTrace();
                LogBean.setServerToken(CommonUtils.getRandomString(8));
                StatisticsHelper.upErrLog(10005, "errCode：-12, info: can't find so");
                if (listener != null) {
                    listener.initCallBack(10005, "errCode：-12, info: can't find so");
                }
                return;
            }
            // The runtime is set up only after the load succeeds; the listener then hears 0.
            SWRuntime.getInstance().init(context, soPath, logLevel, logcat, logFilePath);
            sIsInited = true;
            if (listener != null) {
                listener.initCallBack(0, "load local so!");
            }
            return;
        }
        // Without a local library, HandlerNetworkRequest.checkLib runs the check and reports
        // through the callback below.
        HandlerNetworkRequest handler = new HandlerNetworkRequest();
        SWLog.errorType(15, "initCallBack num: " + type);
        handler.checkLib(ServerUrlFirstP, productName, appId, using64BitDLib, onlyOpenClouldMobileRelation, sCurrentSoType, context, new PlayInitListener() {
            @Override
            public void initCallBack(int resultCode, String msg) {
                SWLog.errorType(15, "initCallBack resultCode: " + resultCode + ", msg: " + msg);
                // On 0 the runtime is set up before the result is examined further.
                if (resultCode == 0) {
                    SWRuntime.getInstance().init(context, soPath, logLevel, logcat, logFilePath);
                }

                // A 10005 whose message contains -11 is retried with type + 1 while type is below
                // 3, so at most three attempts run; a message naming 64-bit instead of 32-bit
                // makes the next attempt pass false for using64BitDLib. Example: attempt 1 fails
                // that way, attempt 2 runs with false.
                if (resultCode == 10005 && !TextUtils.isEmpty(msg) && msg.contains("-11") && type < 3) {
                    boolean temp = using64BitDLib;
                    if (msg.contains("64-bit instead of 32-bit")) {
                        temp = false;
                    }

                    SWLog.errorType(15, "using64Bitso : " + temp);

                    PlaySdkManager.init(context, soPath, logLevel, logcat, listener, ServerUrlFirstP, productName, appId, temp, logFilePath, type + 1,
                            onlyOpenClouldMobileRelation);
                    return;
                }

                // Final answer: failures are uploaded, success marks the process initialized; then
                // the caller is told and the check object released.
                if (resultCode != 0) {
                    StatisticsHelper.upErrLog(10005, msg);
                } else {
                    sIsInited = true;
                }
                if (listener != null) {
                    listener.initCallBack(resultCode, msg);
                }
                handler.release();
            }
        });
    }

    /**
     * Rebuilds the player for the chosen decoder: the old one is detached and released under
     * lockPlayer before the new one is assigned, so no other thread picks up a released player.
     * The new player is created with mActivity.
     */
    public void setSWPlayer(Boolean isSwDecode) {
        SWLog.infoDefaultTag("raw isSWDecode: " + isSwDecode);
        if (isSwDecode) {
            mDecodeType = 1;
        } else {
            mDecodeType = 2;
        }

        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.detachDisplay();
                mSwPlayer.release();
                mSwPlayer = null;
            }
            mSwPlayer = SWPlayerImpl.create(mActivity, mDecodeType);
        }
    }

    public void setSWDataSourceListener(SWDataSourceListener listener) {
        mSWDataSourceListener = listener;
    }

    /**
     * Replaces the shared state object; data sources built afterwards in setParams receive the new
     * one.
     */
    public void setCommonStates(CommonStates states) {
        commonStates = states;
    }

    /**
     * Stored in CommonStates as the muted flag; start() reads it back as the default for
     * evaluation-data collection unless a control rule decides.
     */
    public void setEvaData(boolean status) {
        if (commonStates != null) {
            commonStates.setMuted(status);
        }
    }

    /**
     * Stored as the paused flag; start() passes it to the video-quality tracker.
     */
    public void setEvaDataInstant(boolean status) {
        if (commonStates != null) {
            commonStates.setPaused(status);
        }
    }

    /**
     * Stored as the streaming flag, which start() reapplies to each new data source, and sent to
     * the current one as well.
     */
    public void setReconnectable(boolean status) {
        if (commonStates != null) {
            commonStates.setStreaming(status);
        }
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setReconnectable(status);
            }
        }
    }

    /**
     * Stored in CommonStates as the visible flag.
     */
    public void setCheckYuvCut(boolean status) {
        if (commonStates != null) {
            commonStates.setVisible(status);
        }
    }

    /**
     * Stored in CommonStates as the buffering flag.
     */
    public void setNotScreenRotation(boolean status) {
        if (commonStates != null) {
            commonStates.setBuffering(status);
        }
    }

    /**
     * Stored in CommonStates as the retry count.
     */
    public void setOnlineType(int type) {
        if (commonStates != null) {
            commonStates.setRetryCount(type);
        }
    }

    /**
     * Stored in CommonStates as the initialized flag.
     */
    public void setControlEvent(boolean status) {
        if (commonStates != null) {
            commonStates.setInitialized(status);
        }
    }

    public void setGameScreenRotate(boolean isGameScreenRotate) {
        ScreenHelper.setGameRotate(isGameScreenRotate);
    }

    /**
     * Final teardown on the handler thread, posted by release(). Pending messages are removed and
     * the looper quit; quitSafely from its own thread lets this message finish first. All session
     * state is cleared, commonStates included.
     */
    private void internalRelease() {
        SWLog.infoDefaultTag("internalRelease");
        HandlerAV.release();
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setReleaseState(1);
        }
        if (mManagerHandler != null) {
            mManagerHandler.removeCallbacksAndMessages(null);
            mManagerHandler = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        commonStates = null;
        mSWPlayInfo = null;
        mChangeVideoDecodeType = -1;

        mHandlerNoSupportStreamNum = 0;
        mVideoLevel = null;
        mVideoLevels = null;
        mSdkView = null;
        // The data source is dropped under its lock, so concurrent senders see either the old
        // object or null.
        synchronized (lockDataSource) {
            mSwDataSource = null;
        }
        mActivity = null;
        mIsSdkCollectVideo = false;
        mIsSdkCollectAudio = false;
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setReleaseState(2);
        }
        SWLog.infoDefaultTag("internalRelease end");
    }

    /**
     * Runs on the handler thread for stop(). It marks the instance stopped for good, resets the
     * end and error flags and drops the listener, so this class makes no further calls through
     * mSWDataSourceListener.
     */
    private synchronized void internalStop() {
        SWLog.infoDefaultTag("internalStop");
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopState(1);
        }

        isStoped = true;

        if (commonStates != null) {
            commonStates.setEnded(false);
            commonStates.setErrorCode(-1);
        }
        mSWDataSourceListener = null;
        HandlerAV.stop();
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopState(2);
        }
        SWLog.infoDefaultTag("internalStop end");
    }

    /**
     * Second half of a rebuild, queued 500 ms after internalReconnectStop. It creates a player for
     * the current mDecodeType, which handleHardDecodeError or switchToSoftDecode may have changed,
     * replays setParams with the stored arguments to build a fresh data source, reapplies the
     * audio choice and starts with isFirst false.
     */
    private void internalReconnectStart() {
        SWLog.infoDefaultTag("internalReconnectStart mDecodeType: " + mDecodeType);

        synchronized (lockPlayer) {
            mSwPlayer = SWPlayerImpl.create(mActivity, mDecodeType);
        }

        // The SWPlayInfo overload neither replaces the player up front nor reports parse failures;
        // for gw, p2p and webrtc-quic it can still swap a software player for a hardware one.
        setParams(mSWPlayInfo, mPackageName, mApiLevel, mUseSSL, mSdkView, mSWDataSourceListener);
        audioPauseOrResume(mIsAudioResume);
        int ret = start(false);
        try {
            if (mSwPlayer != null) {
                SWLog.infoDefaultTag("id:" + mSwPlayer.getId() + " internalReconnectStart ret: " + ret);
            }
        } catch (Exception e) {
            SWLog.logException("internalReconnectStart", e);
        }
    }

    /**
     * First half of a rebuild. The decode-error listener is removed first, so errors from the
     * stopping player no longer reach handleHardDecodeError. Unless stopped, the data source is
     * dropped and the player stopped and detached; with isNeedStart it is released and cleared and
     * the start half queued 500 ms later, otherwise release(false) runs and the player stays
     * assigned, as stop(true) needs.
     */
    private void internalReconnectStop(boolean isNeedStart) {

        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.setOnHardDecodeErrorListener(null);
            }
        }

        HandlerAV.stop();
        synchronized (lockDataSource) {
            if (!isStoped) {
                mSwDataSource = null;
            }
        }

        synchronized (lockPlayer) {
            if (mSwPlayer != null && !isStoped) {
                SWLog.infoDefaultTag("id:" + mSwPlayer.getId() + " internalReconnectStop restartNow: " + isNeedStart);
                mSwPlayer.stop();
                mSwPlayer.detachDisplay();
                if (isNeedStart) {
                    mSwPlayer.release();
                    mSwPlayer = null;
                } else {
                    mSwPlayer.release(false);
                }
            }
        }

        if (isNeedStart) {
            // Any earlier queued start is dropped, so one stop is followed by one start.
            HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerUtils.sendEmptyMessageDelayed(mManagerHandler, HANDLER_RCONNECT_START, 500);
        }
    }

    /**
     * setSWPlayer runs before the empty check, so even a -1 return has already replaced the
     * player.
     */
    public int setParams(String paramString, boolean softDecode, String packageName, int apiLevel, int useSSL, SdkView ipcSwSurface,
            SWDataSourceListener swDataSourceListener) {

        setSWPlayer(softDecode);

        if (TextUtils.isEmpty(paramString)) {
            SWLog.error(TAG, "setParams content param value is empty.");
            return -1;
        }

        return setParams(paramString, packageName, apiLevel, useSSL, ipcSwSurface, swDataSourceListener);
    }

    /**
     * A null play info returns 20101 after the player was already replaced; other results go
     * through handleParseDeviceInfoFail, which reports any non-zero code.
     */
    public int setParams(SWPlayInfo swPlayInfo, boolean softDecode, String packageName, int apiLevel, int useSSL, SdkView ipcSwSurface,
            SWDataSourceListener swDataSourceListener) {

        setSWPlayer(softDecode);

        if (swPlayInfo == null) {
            SWLog.error(TAG, "setParams swPlayInfo param value is null.");
            return 20101;
        }

        int ret = setParams(swPlayInfo, packageName, apiLevel, useSSL, ipcSwSurface, swDataSourceListener);
        handleParseDeviceInfoFail(swPlayInfo.toString(), ret);
        return ret;
    }

    /**
     * If parsing yields null, the main overload returns 20003 and the failure is reported like any
     * other.
     */
    public int setParams(String content, String packageName, int apiLevel, int useSSL, SdkView ipcSwSurface, SWDataSourceListener swDataSourceListener) {

        int ret = setParams(SWPlayInfo.parse(content), packageName, apiLevel, useSSL, ipcSwSurface, swDataSourceListener);
        handleParseDeviceInfoFail(content, ret);
        return ret;
    }

    /**
     * Main setup, also replayed by internalReconnectStart. It picks a streaming mode, wires view
     * callbacks, resolves the encode type, builds a data source matching the view type and hands
     * it and a display to the player. Returns 10016 after stop, 20003 for null info, the version
     * rule's code, 20109 when no mode fits, 10017 or 10018 when the player or data source vanished
     * meanwhile, and 0 on success.
     */
    public int setParams(SWPlayInfo swPlayInfo, String packageName, int apiLevel, int useSSL, SdkView ipcSwSurface,
            SWDataSourceListener swDataSourceListener) {

        if (isStoped) {
            SWLog.errorDefaultTag("CoreSdk is stopped");
            return 10016;
        }

        // Assigned before the null check, so a null argument also clears the stored play info.
        mSWPlayInfo = swPlayInfo;
        int ret = 20003;
        if (mSWPlayInfo == null) {
            SWLog.errorDefaultTag("setParams mSWPlayInfo is null");
            return ret;
        }

        SWLog.infoDefaultTag("setParams start apiLevel: " + apiLevel + " useSSL:" + useSSL);
        // A failing version rule returns its own code unchanged.
        ret = ControlRuleUtil.parseControlVersionRule(mSWPlayInfo);
        if (ret != 0) {
            SWLog.errorDefaultTag("parseControlRule failed ret: " + ret + ", setParams mSWPlayInfo: " + mSWPlayInfo);
            return ret;
        }
        mPackageName = packageName;
        // Only the first call records the caller's level; the reconnect paths restore mApiLevel
        // from it.
        if (mOriginalApiLevel == -1) {
            mOriginalApiLevel = apiLevel;
        }
        mApiLevel = apiLevel;
        mUseSSL = useSSL;
        LogBean.setPckName(packageName);

        // When a control-mode rule exists the global protocol mode is reset to 0, which matches
        // none of the protocol-mode branches in checkStreamingMode.
        if (ControlRuleUtil.parseControlModeRule(mSWPlayInfo) != -1) {
            CommonUtils.setProtocolMode(0);
        }

        // The chosen mode is also written into the play info, which the branches below read back
        // through getWebrtcMode.
        String mode = checkStreamingMode(mSWPlayInfo);
        SWLog.infoDefaultTag("setParams mode: " + mode);
        if (TextUtils.isEmpty(mode)) {
            ret = 20109;
            SWLog.errorDefaultTag("checkStreamingMode failed \n" + mSWPlayInfo);
            return ret;
        }

        // The line set by setSelectLine or switchBackupServer picks the current line among those
        // the play info offers.
        ControlLineUtil.checkThreeLineInfo(mSWPlayInfo);
        mSWPlayInfo.currentLine = ControlLineUtil.getLineType(selectLine, swPlayInfo);

        // Installs a process-wide hook for exceptions in JNI callbacks: the first one after each
        // setParams uploads 10014, reports it through errCodeNotify and disconnects the current
        // data source; the flag turns later ones into no-ops until the next setParams. release()
        // removes the hook.
        isMciHandlerException = false;
        MciHandlerException.sWebrtcException = ((e, s) -> {
            if (!isMciHandlerException) {
                isMciHandlerException = true;
                StatisticsHelper.upErrLog(10014, s, 1);
                SWLog.logException("JNICallJavaException", e);
                if (mInternalListener != null) {
                    mInternalListener.errCodeNotify(10014);
                }
                synchronized (lockDataSource) {
                    if (mSwDataSource != null) {
                        mSwDataSource.handleDisconnect(10014, "WebRtcJNICallJavaException");
                    }
                }
            }
        });

        // WebRTC-style modes fix mApiLevel (3 p2p, 6 webrtc-quic, 4 gw) and set the view to mode
        // 2; ipcSwSurface must be non-null here and in every branch below.
        if ("gw".equals(mSWPlayInfo.getWebrtcMode()) || "p2p".equals(
                mSWPlayInfo.getWebrtcMode()) || "webrtc-quic".equals(mSWPlayInfo.getWebrtcMode())) {

            if ("p2p".equals(mSWPlayInfo.getWebrtcMode())) {
                mApiLevel = 3;
            } else if ("webrtc-quic".equals(mSWPlayInfo.getWebrtcMode())) {
                mApiLevel = 6;
            } else {
                mApiLevel = 4;
            }

            ipcSwSurface.setUsingSoftDecode(2);

            synchronized (lockPlayer) {
                // A software-decode player is swapped for a hardware one here. The old player is
                // stopped, detached and released first.
                if (mSwPlayer != null && mSwPlayer instanceof SWPlayerSoftImpl) {
                    //设置了webrtc后，需要切换为 硬解，软件渲染就不支持了
                    mSwPlayer.stop();
                    mSwPlayer.detachDisplay();
                    mSwPlayer.release();
                    mSwPlayer = SWPlayerImpl.create(mActivity, 2);
                }
            }

        } else if ("quic-p2p".equals(mSWPlayInfo.getWebrtcMode())) {
            // quic-p2p uses level 5 and, like the TCP modes, view mode 1.
            mApiLevel = 5;
            ipcSwSurface.setUsingSoftDecode(1);
        } else {
            ipcSwSurface.setUsingSoftDecode(1);
        }

        mSdkView = ipcSwSurface;
        // Local keyboard text is sent as UTF-8 bytes; key presses go through sendKeyEvent with
        // action -1, which turns home, back and menu into their requests and sends other codes as
        // a press and release pair.
        mSdkView.setSdkViewCallback(new SdkView.SdkViewCallback() {
            @Override
            public void onTextChanged(String text) {
                try {
                    BLog.debug("local_keyboard", text);
                    sendInputString(text.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    SWLog.logException(TAG, e);
                }
            }

            @Override
            public void onKeyDown(int keyCode) {
                sendKeyEvent(-1, keyCode);
            }
        });
        // The class of this view decides both the data source type and the display wiring below.
        View swDisplay = mSdkView.getSwDisplay();
        mSWDataSourceListener = swDataSourceListener;

        // A new setup clears the previous end state, error code and error time.
        if (commonStates != null) {
            commonStates.setEnded(false);
            commonStates.setErrorCode(-1);
            commonStates.setErrorTime(-1L);
        }

        // A package name in the play info overrides the argument.
        if (!TextUtils.isEmpty(swPlayInfo.getPackageName())) {
            mPackageName = swPlayInfo.getPackageName();
            LogBean.setPckName(swPlayInfo.getPackageName());
        }

        // Everything below runs only when the play info reports result code 0.
        if (swPlayInfo.getResultCode() == 0) {
            mPadCode = swPlayInfo.getPadCode();
            // Levels kept from an earlier setParams or setVideoLevels replace the info's own list
            // when there are more than two of them.
            if (mVideoLevels != null && mVideoLevels.length > 2) {
                swPlayInfo.setVideoLevels(mVideoLevels);
            }

            // Layers, last writer wins: if unset, saved keyEncodeType, else the first level's
            // type, else 2. The H.265 stream mode then gives a candidate (2: forced type or 2; 3:
            // keyEncodeType; else autoEncodeType), an encode-mode rule may replace it, and it is
            // used when above 0. A pending mChangeVideoDecodeType beats all that, and software
            // decoding turns 10 into the rule's choice for 2, or 2. Example: mode 2, nothing
            // forced, no rule, no pending change, hardware gives 2.
            if (mVideoDecodeType < 0) {
                int mTmpDecodeType = CommonUtils.getEncodeType("keyEncodeType");
                if (mTmpDecodeType < 0) {
                    if (swPlayInfo.getVideoLevels() != null && swPlayInfo.getVideoLevels().length > 0 && swPlayInfo.getVideoLevels()[0] != null
                            && swPlayInfo.getVideoLevels()[0].encodeType > 0) {
                        mTmpDecodeType = swPlayInfo.getVideoLevels()[0].encodeType;
                    } else {
                        mTmpDecodeType = VIDEO_LEVEL_HD;
                    }
                }
                mVideoDecodeType = mTmpDecodeType;
            }

            int decodeType;

            int h265StreamMode = CommonUtils.getH265StreamMode();
            switch (h265StreamMode) {
                case 2:
                    decodeType = mForceUseEncodeType <= 0 ? VIDEO_LEVEL_HD : mForceUseEncodeType;
                    break;
                case 3:
                    decodeType = CommonUtils.getEncodeType("keyEncodeType");
                    break;
                default:
                    decodeType = CommonUtils.getEncodeType("autoEncodeType");
                    break;
            }

            // parseEncodeModeRule returns -1 when no rule applies; a rule also decides whether
            // automatic decoder switching stays allowed.
            int decodeTypeNew = ControlRuleUtil.parseEncodeModeRule(mSWPlayInfo, decodeType);
            if (decodeTypeNew != -1) {
                mCanSwitchDecodeMode = ControlRuleUtil.isSupportSwitchEncodeMode(mSWPlayInfo);
                decodeType = decodeTypeNew;
            }

            if (decodeType > 0) {
                mVideoDecodeType = decodeType;
            }

            if (mChangeVideoDecodeType > 0) {
                mVideoDecodeType = mChangeVideoDecodeType;
            }

            // With software decoding, encode type 10 is replaced by the rule's choice for 2, or by
            // 2 itself, and tracking records H264SoftDecode.
            if (mDecodeType == 1) {
                if (mVideoDecodeType == 10) {

                    decodeTypeNew = ControlRuleUtil.parseEncodeModeRule(mSWPlayInfo, VIDEO_LEVEL_HD);
                    if (decodeTypeNew != -1) {
                        mVideoDecodeType = decodeTypeNew;
                    } else {
                        mVideoDecodeType = VIDEO_LEVEL_HD;
                    }

                }

                if (baseInfo != null) {
                    baseInfo.setSdkDecodeType("H264SoftDecode");
                }
                LogBean.setDecodeType("H264SoftDecode");
            }

            SWLog.infoDefaultTag("setParams decodeType: " + mVideoDecodeType + ", mForceUseEncodeType: " + mForceUseEncodeType + ", mDecodeType: " + mDecodeType);

            // The final type is stamped onto the info, each of its levels and the stored selected
            // level, so every later request carries the same type.
            if (swPlayInfo.getVideoLevels() != null) {
                swPlayInfo.setEncodeType(mVideoDecodeType);
                for (SWPlayInfo.VideoLevel level : swPlayInfo.getVideoLevels()) {
                    if (level != null) {
                        level.setEncodeType(mVideoDecodeType);
                    }
                }
            }

            if (mVideoLevel != null) {
                mVideoLevel.encodeType = mVideoDecodeType;
            }
            swPlayInfo.setEncodeType(mVideoDecodeType);

            // release() on another thread can clear the player between these locked sections, so
            // each section checks it again.
            synchronized (lockPlayer) {
                if (mSwPlayer == null) {
                    SWLog.errorDefaultTag("mSwPlayer is already release");
                    return 10017;
                }

                synchronized (lockDataSource) {
                    // A WebRTC render view gets the WebRTC data source and any other view the
                    // plain one; both are tied to this player's id and the listener.
                    if (swDisplay instanceof WebRtcViewRender) {
                        mSwDataSource = new SWDataSourceWebrtc((WebRtcViewRender) swDisplay, mSwPlayer.getId(), mSWDataSourceListener);
                    } else {
                        mSwDataSource = new SWDataSource(mSwPlayer.getId(), mSWDataSourceListener);
                    }
                }
            }

            // Every setting stored on this manager is pushed into the new data source, so values
            // set before this call, or before a rebuild, apply to it.
            synchronized (lockDataSource) {
                if (mSwDataSource == null) {
                    SWLog.errorDefaultTag("mSwDataSource is already release");
                    return 10018;
                }
                mSwDataSource.setChangeVideoDecodeType(isChangeVideoDecodeType);
                isChangeVideoDecodeType = false;
                mSwDataSource.setSdkTrackingData(sdkTrackingData);

                mSwDataSource.setAutoTcp(autoTcp);
                mSwDataSource.setInternalListener(mInternalListener);
                mSwDataSource.setSwPlayInfo(mSWPlayInfo);
                mSwDataSource.setCommonStates(commonStates);
                mSwDataSource.setBusinessType(mBusinessType);
                mSwDataSource.setUseWs(useWs);
                mSwDataSource.setPlayParams(mSWPlayInfo, mPackageName, mApiLevel, mUseSSL, mVideoLevel);
                mSwDataSource.setBusinessType(mBusinessType);
                mSwDataSource.setAutoControlVideoQuality(mAutoControlVideoQuality);
                mSwDataSource.requestTimeStamp(mAudioTimestamp, mVideoTimestamp);
                mSwDataSource.setDiscardVideoFrameNum(mDiscardVideoNum);
            }

            synchronized (lockPlayer) {
                if (mSwPlayer == null) {
                    SWLog.errorDefaultTag("mSwPlayer is already release 2");
                    return 10017;
                }
                mSwPlayer.setDataSource(mSwDataSource);
            }

            // A TCP render view gets a software display when decoding in software and a hardware
            // display otherwise; the player error listener is set only for software decoding.
            if (swDisplay instanceof TcpVideoRender) {
                TcpVideoRender tcpVideoRender = (TcpVideoRender) swDisplay;
                BaseDisPlay baseDisPlay = null;
                if (mDecodeType == 1) {
                    SWLog.infoDefaultTag("useSoftDecode");
                    tcpVideoRender.setSoftRender(true);
                    baseDisPlay = new SWViewDisplay();
                } else {
                    /*
                     * 硬解
                     */
                    SWLog.infoDefaultTag("useHardDecode");
                    tcpVideoRender.setSoftRender(false);
                    baseDisPlay = new HardDisplay();
                }


                synchronized (lockPlayer) {
                    if (mSwPlayer == null) {
                        SWLog.errorDefaultTag("mSwPlayer is already release 3");
                        return 10017;
                    }

                    if (baseDisPlay != null) {
                        baseDisPlay.setSurfaceView(tcpVideoRender);
                        mSwPlayer.setDisplay(baseDisPlay);
                    }
                    mSwPlayer.setOnVideoSizeChangedListener(mSWDataSourceListener);

                    if (mDecodeType == 1) {
                        mSwPlayer.setOnPlayerErrorListener(mSWDataSourceListener);
                    }
                }
            } else {
                // Otherwise the hardware path uses the view's TCP view; without one no display is
                // set, though the listeners still are.
                TcpVideoRender tcpVideoRender = (TcpVideoRender) mSdkView.getTcpView();
                BaseDisPlay baseDisPlay = null;
                if (tcpVideoRender != null) {
                    tcpVideoRender.setSoftRender(false);
                    baseDisPlay = new HardDisplay();
                }

                synchronized (lockPlayer) {
                    if (mSwPlayer == null) {
                        SWLog.errorDefaultTag("mSwPlayer is already release 3");
                        return 10017;
                    }

                    if (baseDisPlay != null) {
                        baseDisPlay.setSurfaceView(tcpVideoRender);
                        mSwPlayer.setDisplay(baseDisPlay);
                    }
                    mSwPlayer.setOnVideoSizeChangedListener(mSWDataSourceListener);

                    if (mDecodeType == 1) {
                        mSwPlayer.setOnPlayerErrorListener(mSWDataSourceListener);
                    }
                }
            }
            // Kept so the next setParams, including a rebuild, can reuse them.
            this.mVideoLevels = swPlayInfo.getVideoLevels();

            ret = 0;
        }
        SWLog.infoDefaultTag("setParams end ret: " + ret);
        return ret;
    }

    /**
     * Diagnostic probe queued by start() and dropped when the first frame renders: the data
     * source's control endpoint, when known, and three fixed public hosts on port 443 are each
     * TCP-pinged by native code on their own thread, and the results are only logged. Equal host
     * names collapse into one map entry.
     */
    public void testNetState() {

        Map<String, Integer> map = new HashMap<>();

        //控制链接netstate
        synchronized (lockDataSource) {

            if (mSwDataSource != null && !TextUtils.isEmpty(mSwDataSource.getControlIp())) {
                map.put(mSwDataSource.getControlIp(), mSwDataSource.getControlPort());
            }
        }

        map.put("www.baidu.com", 443);
        map.put("www.tencent.com", 443);
        map.put("www.taobao.com", 443);

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            new Thread(() -> {
                StringBuilder sb = new StringBuilder();
                sb.append("ping " + entry.getKey() + "\n");
                int len = sb.length();
                sb.append(SWTcping.nativeTcping(entry.getKey(), entry.getValue(), 5));
                // An empty result from the native ping is logged as a failure.
                if (len == sb.length()) {
                    sb.append(" fail!");
                }
                SWLog.debug("core_ping", sb.toString().replace("%", "%%"));
            }).start();
        }
    }

    /**
     * Argument names differ from the targets: rebufferCountThreshold sets the receive-frame delay
     * threshold, rebufferRatioThreshold the packet-loss threshold and delayThreshold the
     * network-delay threshold. Nothing happens without statistical info.
     */
    public void setTrackingDataThreshold(int rebufferCountThreshold, float rebufferRatioThreshold, int delayThreshold) {

        if (sdkTrackingData != null) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (statisticalInfo != null) {
                statisticalInfo.setReceiveFrameDelayThreshold(rebufferCountThreshold);
                statisticalInfo.setPacketLossThreshold(rebufferRatioThreshold);
                statisticalInfo.setNetworkDelayThreshold(delayThreshold);
            }
        }
    }

    /**
     * Layers, each accepted only when the play info has valid control info for that mode and each
     * overriding earlier ones: first valid stream-list entry, then mApiLevel 3 to 6, then the
     * global protocol mode, then restartStreamingProtocol. If still empty and no control-mode rule
     * exists, the info's current mode, then a fixed order. Each choice is written into the info;
     * null means none fits. Example: list ["4", "1"] with valid tcp gives tcp, then mApiLevel 3
     * with valid p2p turns it into p2p.
     */
    private String checkStreamingMode(SWPlayInfo mSWPlayInfo) {

        String mode = null;
        if (mSWPlayInfo != null) {
            String[] streamModeList = mSWPlayInfo.getStreamModeList();
            if (streamModeList != null) {
                for (String streamMode : streamModeList) {
                    if (!TextUtils.isEmpty(streamMode)) {
                        // List codes: 1 p2p, 2 tcpP2P, 3 gw, 4 tcp, 5 quic-p2p, 6 webrtc-quic;
                        // unknown or invalid entries are skipped and the loop stops at the first
                        // accepted one.
                        switch (streamMode) {
                            case "1":
                                if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                                    mode = "p2p";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "2":
                                if (mSWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                                    mode = "tcpP2P";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "3":
                                if (mSWPlayInfo.checkControlInfoIsValid("gw")) {
                                    mode = "gw";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "4":
                                if (mSWPlayInfo.checkControlInfoIsValid("tcp")) {
                                    mode = "tcp";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "5":
                                if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                                    mode = "quic-p2p";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "6":
                                if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                                    mode = "webrtc-quic";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            default:
                                break;
                        }
                    }

                    if (!TextUtils.isEmpty(mode)) {
                        break;
                    }
                }
            }

            // On a first setup mApiLevel is the caller's value; when a rebuild replays setParams
            // it is the level set on the previous setup, unless a reconnect path restored the
            // original, so a rebuild tends to keep the previous WebRTC-style mode.
            if (3 == mApiLevel) {
                if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                    mode = "p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (4 == mApiLevel) {
                if (mSWPlayInfo.checkControlInfoIsValid("gw")) {
                    mode = "gw";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (5 == mApiLevel) {
                if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                    mode = "quic-p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (6 == mApiLevel) {
                if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                    mode = "webrtc-quic";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            }

            // Protocol mode from setProtocolMode: 1 tcp, 2 gw, 3 p2p, 4 tcpP2P, 5 quic-p2p, 6
            // webrtc-quic.
            if (1 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("tcp")) {
                    mode = "tcp";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (2 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("gw")) {
                    mode = "gw";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (3 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                    mode = "p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (4 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                    mode = "tcpP2P";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (5 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                    mode = "quic-p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            } else if (6 == CommonUtils.getProtocolMode()) {
                if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                    mode = "webrtc-quic";
                    mSWPlayInfo.setWebrtcMode(mode);
                }
            }

            // The rebuild protocol comes last among the preferences and so wins when valid; an
            // invalid one is only logged and the earlier choice stands.
            if (restartStreamingProtocol == 1) {
                if (mSWPlayInfo.checkControlInfoIsValid("tcp")) {
                    mode = "tcp";
                    mSWPlayInfo.setWebrtcMode(mode);
                } else {
                    SWLog.info(TAG, "restart don't support Tcp");
                }
            } else if (restartStreamingProtocol == 4) {
                if (mSWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                    mode = "tcpP2P";
                    mSWPlayInfo.setWebrtcMode(mode);
                } else {
                    SWLog.info(TAG, "restart don't support TcpP2P");
                }
            } else if (restartStreamingProtocol == 3) {
                if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                    mode = "p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                } else {
                    SWLog.info(TAG, "restart don't support WebrtcP2P");
                }
            } else if (restartStreamingProtocol == 5) {
                if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                    mode = "quic-p2p";
                    mSWPlayInfo.setWebrtcMode(mode);
                } else {
                    SWLog.info(TAG, "restart don't support quic-p2p");
                }
            } else if (restartStreamingProtocol == 6) {
                if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                    mode = "webrtc-quic";
                    mSWPlayInfo.setWebrtcMode(mode);
                } else {
                    SWLog.info(TAG, "restart don't support webrtc-quic");
                }
            }

            // Fallback only when nothing matched and ControlRuleUtil reports no control-mode rule
            // (-1); with a rule in place the empty result makes setParams return 20109.
            if (TextUtils.isEmpty(mode)) {
                int rule = ControlRuleUtil.parseControlModeRule(mSWPlayInfo);
                if (rule == -1) {
                    if (!TextUtils.isEmpty(mSWPlayInfo.getWebrtcMode())) {
                        // A mode already in the info is kept if still valid; an unrecognised
                        // non-empty mode tries tcp.
                        switch (mSWPlayInfo.getWebrtcMode()) {
                            case "p2p":
                                if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                                    mode = "p2p";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "tcpP2P":
                                if (mSWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                                    mode = "tcpP2P";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "gw":
                                if (mSWPlayInfo.checkControlInfoIsValid("gw")) {
                                    mode = "gw";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "quic-p2p":
                                if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                                    mode = "quic-p2p";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            case "webrtc-quic":
                                if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                                    mode = "webrtc-quic";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;

                            default:
                                if (mSWPlayInfo.checkControlInfoIsValid("tcp")) {
                                    mode = "tcp";
                                    mSWPlayInfo.setWebrtcMode(mode);
                                }
                                break;
                        }
                    }

                    // Last resort, in order of preference: webrtc-quic, quic-p2p, p2p, tcpP2P,
                    // tcp.
                    if (TextUtils.isEmpty(mode)) {
                        if (mSWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                            mode = "webrtc-quic";
                            mSWPlayInfo.setWebrtcMode(mode);
                        } else if (mSWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                            mode = "quic-p2p";
                            mSWPlayInfo.setWebrtcMode(mode);
                        } else if (mSWPlayInfo.checkControlInfoIsValid("p2p")) {
                            mode = "p2p";
                            mSWPlayInfo.setWebrtcMode(mode);
                        } else if (mSWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                            mode = "tcpP2P";
                            mSWPlayInfo.setWebrtcMode(mode);
                        } else if (mSWPlayInfo.checkControlInfoIsValid("tcp")) {
                            mode = "tcp";
                            mSWPlayInfo.setWebrtcMode(mode);
                        }
                    }
                }
            }
        }
        return mode;
    }


    private void reset196612ReconnectInfo() {
        err196612ReconnectCount.set(0);
    }

    /**
     * The counter is incremented before the compare, so calls one to three return true and the
     * fourth and later return false until a rendered frame resets it. Other codes never count.
     */
    private boolean needReconnect(int errcode) {
        if (errcode == 196612) {
            if (err196612ReconnectCount.incrementAndGet() <= MAX_196612_RECONNECT) {
                SWLog.infoDefaultTag("reconnect for 196612, num： " + err196612ReconnectCount.get());
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by the first start and by rebuilds; returns -3 after stop, -2 without a player,
     * otherwise the player's result. isFirst resets first-frame and upload state for a new
     * session, while a rebuild clears upload data and marks an automatic reconnect. End, error and
     * play-state flags are reset and the decode-switch guard cleared, so a new failure can switch
     * again.
     */
    private int start(boolean isFirst) {

        if (isStoped) {
            SWLog.errorDefaultTag("CoreSdk is already stop");
            return -3;
        }
        SWLog.infoDefaultTag("start");
        if (isFirst) {
            Util.setIsFirstVideoReceive(false);
            UploadUtils.setIsAutoReconnect(false);
        } else {
            UploadUtils.restartClear();
            UploadUtils.setIsAutoReconnect(true);
        }
        isReportErrCode = false;
        if (commonStates != null) {
            commonStates.setEnded(false);
            commonStates.setClosed(false);
            commonStates.setConnecting(false);
            commonStates.setErrorCode(-1);
            commonStates.setErrorTime(-1L);
            commonStates.setStarted(false);
            commonStates.setLastActionTime(-1L);
        }
        mIsSwitchDecodeModing.set(false);
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().reset();
        }
        HandlerAV.setSdkCollectVideo(mIsSdkCollectVideo);
        HandlerAV.setSdkCollectAudio(mIsSdkCollectAudio);

        int ret;
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                // The decode-error listener is attached at every start; internalReconnectStop and
                // stop() detach it.
                mSwPlayer.setOnHardDecodeErrorListener(this::handleHardDecodeError);
                synchronized (lockDataSource) {
                    if (mSwDataSource != null) {
                        // The streaming flag from CommonStates decides whether the data source may
                        // reconnect.
                        if (commonStates != null) {
                            mSwDataSource.setReconnectable(commonStates.isStreaming());
                        }
                        mSwPlayer.setDataSource(mSwDataSource);
                    }
                    // With default levels allowed, a session without a chosen level requests level
                    // 1 (VIDEO_LEVEL_SD), while a chosen level is re-sent in full through
                    // setVideoLevel(VideoLevel).
                    if (CommonUtils.isAllowDefaultVideoLevels()) {
                        if (mVideoLevel == null) {
                            if (mSwDataSource != null) {
                                mSwDataSource.setVideoLevel(VIDEO_LEVEL_SD);
                            }
                        } else {
                            setVideoLevel(mVideoLevel);
                        }
                    }
                }
                // Cached video size and the change flag start from zero for this run.
                Util.setVideoHeight(0);
                Util.setVideoWidth(0);
                Util.setVideoChanged(false);
                LogBean.setVideoLevels(mVideoLevels);

                if (mSwPlayer != null) {
                    ret = mSwPlayer.start();
                    // The network probe is scheduled 6000 ms before the no-video timeout, or at
                    // once when the timeout is 6000 or less. Example: a timeout of 10000 queues it
                    // after 4000 ms; onFirstFrameRendered cancels it if a frame comes first.
                    HandlerUtils.sendEmptyMessageDelayed(mManagerHandler, HANDLER_TEST_NET_STATE,
                            Util.getNoVideoDataTimeout() > 6000 ? (Util.getNoVideoDataTimeout() - 6000) : 0);
                } else {
                    ret = -6;
                }
            } else {
                ret = -2;
            }
        }

        // The listener is told protocol 1 on every start, whatever mode was chosen.
        if (mSWDataSourceListener != null) {
            mSWDataSourceListener.onStreamingProtocol(1);
        }

        SWLog.infoDefaultTag("start end res: " + ret);
        return ret;
    }

    /**
     * Full stop: uploads 66666 while evaluation data is collected, ends quality tracking, queues
     * internalStop, then stops the current player at once on the caller's thread with its
     * decode-error listener removed. isStoped becomes true only once the handler thread has run
     * internalStop.
     */
    public void stop() {
        if ((FullLinkVideoQualityUtil.sAllowCollectEvaData)) {
            LogBean.setErrCode(66666);
            StatisticsHelper.upErrLog(66666);
        }
        FullLinkVideoQualityUtil.destroy();
        stop(false);
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                SWLog.debug(TAG, "stop()" + mSwPlayer.mId);
                mSwPlayer.setOnHardDecodeErrorListener(null);
                mSwPlayer.stop();
            }
        }
    }

    /**
     * false queues the permanent internalStop; true drops any queued stop or start and queues only
     * the stop half of a rebuild carrying Boolean.FALSE, so the player is stopped and kept but
     * nothing restarts.
     */
    public void stop(boolean allowReconnectMsg) {
        SWLog.infoDefaultTag("stop allowRestart: " + allowReconnectMsg);
        if (baseInfo != null) {
            long currentTimeMillis = System.currentTimeMillis();
            baseInfo.setStopPlayTime(currentTimeMillis);
        }
        if (!allowReconnectMsg) {
            HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_SDK_STOP);
        } else {
            Message msg = new Message();
            msg.what = HANDLER_RCONNECT_STOP;
            msg.obj = Boolean.FALSE;

            HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
            HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerUtils.sendMessage(mManagerHandler, msg);
        }
        SWLog.infoDefaultTag("stop end");
    }

    /**
     * Public first start: resets upload state and timing, then decides evaluation-data collection
     * from the muted flag set by setEvaData, unless a rule returns 1 (on) or another value than -1
     * (off).
     */
    public int start() {

        LogBean.setIsWebRtc(0);
        UploadUtils.clearState();
        UploadUtils.setIsFirstStart(true);

        if (baseInfo != null) {
            baseInfo.reset();
            long currentTimeMillis = System.currentTimeMillis();
            baseInfo.setStartPlayTime(currentTimeMillis);
            LogBean.setStartPlayTime(currentTimeMillis);
        }

        boolean evaData = commonStates.isMuted();

        int result = ControlRuleUtil.parseEvaDataRule(mSWPlayInfo);
        if (result != -1) {
            evaData = result == 1;
        }

        FullLinkVideoQualityUtil.start(mPadCode, evaData, commonStates.isPaused());
        return start(true);
    }

    /**
     * Sends one captured video or audio frame. Negative type or subType, empty data, no data
     * source, no control permission or an unrouted type return -2; 199 and 212 go to sendVideo and
     * 211 to sendAudio.
     */
    public int sendAVData(int type, int subType, byte[] data) {
        int res = -2;
        if (type < 0) {
            Log.e(TAG, "sendAVData avType param value " + type + " is less than 0.");
            return res;
        }

        if (subType < 0) {
            Log.e(TAG, "sendAVData frameType param value " + subType + " is less than 0.");
            return res;
        }

        if (data == null || data.length == 0) {
            Log.e(TAG, "sendAVData data param value is empty.");
            return res;
        }

        SWLog.debugType(12, "sendAVData avType: " + type + ", frameType: " + subType + ", len: " + data.length);

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {

                if(!mSwDataSource.getHasControlPermission()) {
                    SWLog.debug(TAG, "sendSensorData no permission");
                    return res;
                }

                if (type == 199 || type == 212) {
                    res = mSwDataSource.sendVideo(subType, data);

                } else if (type == 211) {
                    res = mSwDataSource.sendAudio(subType, data);
                }
            }
            return res;
        }
    }

    /**
     * Single-value sensors; returns -2 without a data source, without control permission, or for a
     * type not listed here.
     */
    public int sendSensorData(int type, float x) {

        int res = -2;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {

                if(!mSwDataSource.getHasControlPermission()) {
                    SWLog.debug(TAG, "sendSensorData no permission");
                    return res;
                }

                switch (type) {
                    case SENSOR_TYPE_PROXIMITY:
                        res = mSwDataSource.sendInputProximity(x);
                        break;

                    case SENSOR_TYPE_PEDOMETER:
                        res = mSwDataSource.sendInputStepCount(x);
                        break;

                    case SENSOR_TYPE_AMBIENT_LIGHT:
                        res = mSwDataSource.sendInputLight(x);
                        break;

                    case SENSOR_TYPE_TEMPERATURE:
                        res = mSwDataSource.sendInputTemperature(x);
                        break;

                    case SENSOR_TYPE_PRESSURE:
                        res = mSwDataSource.sendInputPressure(x);
                        break;

                    case SENSOR_TYPE_STEP_DETECTOR:
                        res = mSwDataSource.sendInputStepDetector(x);
                        break;

                    default:
                        break;
                }
            }
        }
        return res;
    }

    /**
     * Three-axis sensors: only the first three values are read and missing ones stay 0, so {9.8}
     * sends x 9.8, y 0, z 0. The altimeter uses x and y only. A negative type or empty array also
     * returns -2.
     */
    public int sendSensorData(int type, float[] values) {
        int res = -2;
        if (type < 0) {
            Log.e(TAG, "sendSensorData type param value " + type + " is less than 0.");
            return res;
        }
        if (values == null || values.length == 0) {
            Log.e(TAG, "sendSensorData data param value is empty.");
            return res;
        }

        float x = 0, y = 0, z = 0;
        for (int i = 0; i < values.length; i++) {
            switch (i) {
                case 0:
                    x = values[i];
                    break;

                case 1:
                    y = values[i];
                    break;

                case 2:
                    z = values[i];
                    break;

                default:
                    Log.d(TAG, "sendSensorData type = " + type + " not support");
                    break;
            }

            // only x, y and z are used
            if (i == 2) {
                break;
            }
        }

        SWLog.debugType(11, "sendSensorData type = " + type + ", x: " + x + ", y: " + y + ", z: " + z);

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {

                if(!mSwDataSource.getHasControlPermission()) {
                    SWLog.debug(TAG, "sendSensorData no permission");
                    return res;
                }

                switch (type) {
                    case SENSOR_TYPE_ACCELEROMETER:
                        res = mSwDataSource.sendInputAccelerometer(x, y, z);
                        break;

                    case SENSOR_TYPE_ALTIMETER:
                        res = mSwDataSource.sendInputAltimeter(x, y);
                        break;

                    case SENSOR_TYPE_GYRO:
                        res = mSwDataSource.sendInputGyro(x, y, z);
                        break;

                    case SENSOR_TYPE_MAGNETOMETER:
                        res = mSwDataSource.sendInputMagnetometer(x, y, z);
                        break;

                    case SENSOR_TYPE_COMPASS:
                        res = mSwDataSource.sendInputCompass(x, y, z);
                        break;

                    case SENSOR_TYPE_GRAVITY:
                        res = mSwDataSource.sendInputGravity(x, y, z);
                        break;

                    default:
                        break;
                }
            }
        }
        return res;
    }

    /**
     * Returns -2 without a data source or without control permission; otherwise the data source's
     * result. The timestamp string is passed through as given.
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float bearing, String at) {

        SWLog.debugType(11, "sendLocationData longitude: " + longitude + ", latitude: " + latitude + ", altitude: " + altitude + ", floor: " + floor
                + ", horizontalAccuracy: " + horizontalAccuracy + ", verticalAccuracy: " + verticalAccuracy + ", speed: " + speed + ", direction: " + bearing + ", timestamp: " + at);

        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }

            if(mSwDataSource.getHasControlPermission()) {
                return mSwDataSource.sendInputLocation(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, bearing, at);
            }

            SWLog.debug(TAG, "sendSensorData no permission");
            return -2;
        }
    }

    /**
     * The content is checked only when a data source exists; without one the call does nothing.
     */
    public void sendInputString(byte[] content) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (content == null || content.length == 0) {
                    Log.e(TAG, "sendInputString value param value is empty.");
                    return;
                }
                BLog.debug("local_keyboard", Arrays.toString(content));
                mSwDataSource.sendInputString(content);
            }
        }
    }

    public void sendKeyboardType(int keyboardType) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (keyboardType < 0) {
                    Log.e(TAG, "sendKeyboardType type param value " + keyboardType + " is less than 0 ");
                    return;
                }
                mSwDataSource.sendKeyboardType(keyboardType);
            }
        }
    }

    /**
     * Activating the remote keyboard hides the local one first; the data source receives 1 or 0.
     */
    public void setRemoteKeyboardActive(boolean isActive) {
        if (isActive) {
            hideLocalKeyboard();
        }
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setRemoteKeyboardActive(isActive ? 1 : 0);
            }
        }
    }

    /**
     * Checks return -2 in this order: no data source, then a negative index, pressed or buttons;
     * stick values are not checked. The two zeros after buttons fill parameters this method does
     * not expose.
     */
    public int sendJoystickInput(int index, int pressed, int buttons, int lx, int ly, int rx, int ry) {
        SWLog.debugType(8, "sendJoystickInput index: " + index + ", pressed : " + pressed +
                ", buttons : " + buttons + ", lx : " + lx + ", ly : " + ly + ", rx : " + rx + ", ry : " + ry);

        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }
            if (index < 0) {
                Log.e(TAG, "sendJoystickInput index param value " + index + " is less than 0 ");
                return -2;
            }
            if (pressed < 0) {
                Log.e(TAG, "sendJoystickInput pressed param value " + pressed + " is less than 0 ");
                return -2;
            }
            if (buttons < 0) {
                Log.e(TAG, "sendJoystickInput buttons param value " + buttons + " is less than 0 ");
                return -2;
            }

            return mSwDataSource.sendInputGameController(index, pressed, buttons, 0, 0, lx, ly, rx, ry);
        }
    }

    /**
     * Action -1 means a full key press: Android KEYCODE_HOME (3), BACK (4) and MENU (82) become
     * dedicated requests and other codes are sent as 1 then 2. Action 0 is sent as 1 and action 1
     * as 2; any other action goes through unchanged. Example: sendKeyEvent(1, 66) sends (2, 66).
     */
    public void sendKeyEvent(int act, int keyCode) {
        SWLog.debugType(8, "sendKeyEvent action : " + act + ", keyCode: " + keyCode);
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (act == -1) {
                    switch (keyCode) {
                        case 3:
                            mSwDataSource.requestHome();
                            break;

                        case 4:
                            mSwDataSource.requestBack();
                            break;

                        case 82:
                            mSwDataSource.requestMenu();
                            break;

                        default:
                            mSwDataSource.sendKeyEvent(1, keyCode);
                            mSwDataSource.sendKeyEvent(2, keyCode);
                            break;
                    }
                } else if (act == 0) {
                    mSwDataSource.sendKeyEvent(1, keyCode);
                } else if (act == 1) {
                    mSwDataSource.sendKeyEvent(2, keyCode);
                } else {
                    mSwDataSource.sendKeyEvent(act, keyCode);
                }
            }
        }
    }

    /**
     * The event goes to the render view's own touch handling, so this only works after setParams
     * stored the view.
     */
    public void sendRoller(MotionEvent motionEvent) {
        if (mSdkView != null && motionEvent != null) {
            mSdkView.getSwDisplay().onTouchEvent(motionEvent);
        }
    }

    /**
     * Defaults isWindows to true.
     */
    public void copyToRemote(byte[] data) {
        copyToRemote(data, true);
    }

    public void copyToRemote(byte[] data, boolean isWindows) {
        if (data == null || data.length == 0) {
            Log.e(TAG, "copyToRemote value param value is empty.");
            return;
        }

        synchronized (lockDataSource) {
            if (mSwDataSource != null && data.length > 0) {
                mSwDataSource.copyToRemote(data, isWindows);
            }
        }
    }

    /**
     * Acts only after pause() (pause state 1). It then chooses a plain resume, a resume followed
     * by a reconnect, or giving up with 10007, from three gaps measured now: since the pause,
     * since the stored error time, and since the last action time when one is set.
     */
    public void resume() {
        int pauseState = 0;
        if (commonStates != null && commonStates.getPlayState() != null) {
            pauseState = commonStates.getPlayState().getPauseState();
        }

        SWLog.infoDefaultTag("resume pauseState: " + pauseState);

        if (1 != pauseState) {
            SWLog.infoDefaultTag("resume don't call pasue");
            return;
        }

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.resume();
            }
        }
        long resetTimeout = System.currentTimeMillis();
        long pauseErrTime = -1, pauseStampTime = -1;
        long timeoutErrGap = 0, timeoutPauseGap = 0, timeoutTotalGap = 0;
        if (commonStates != null) {
            pauseErrTime = commonStates.getErrorTime();
            pauseStampTime = commonStates.getLastActionTime();
        }
        // With no stored error time (-1) timeoutErrGap becomes very large; the pauseErrTime > 0
        // test below keeps that from counting.
        timeoutPauseGap = resetTimeout - Util.getPauseTime();
        timeoutErrGap = resetTimeout - pauseErrTime;
        if (pauseStampTime > 0) {
            timeoutTotalGap = resetTimeout - pauseStampTime;
            SWLog.infoDefaultTag("resume currentTime： " + resetTimeout + ", reConnecttingTime: " + pauseStampTime + ", reconnectGap: " + timeoutTotalGap);
        }

        boolean isReturn = true;
        boolean isNeedRestartHardDecode = false;
        if (!mHasErrCode) {
            // Timed out when the last action is older than pause timeout plus error gap, or when
            // the pause is that old, the error at least the pause timeout old, an error time
            // exists and the pause came first. Example: timeout 60000, gap 10000, paused 80 s ago,
            // failed 65 s ago: 80000 ≥ 70000, 65000 ≥ 60000, 80000 > 65000, so timed out.
            boolean isTimeout = timeoutTotalGap > (Util.getPauseTimeout() + Util.getPauseErrGap()) ||
                    (timeoutErrGap >= Util.getPauseTimeout() && timeoutPauseGap >= (Util.getPauseTimeout() + Util.getPauseErrGap()) && pauseErrTime > 0 && timeoutPauseGap > timeoutErrGap);

            // Not ended gives a plain resume; ended by a network error within the limit gives a
            // resume and then a reconnect; anything else gives up.
            if (commonStates == null || !commonStates.isEnded()) {
                isReturn = false;
            } else if (!isTimeout) {
                String errorCode = String.valueOf(commonStates.getErrorCode());
                if (Util.checkIsNetworkError(errorCode)) {
                    SWLog.infoDefaultTag("resume restart" + ", timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap + ", errorCode: " + commonStates.getErrorCode());
                    isReturn = false;
                    isNeedRestartHardDecode = true;
                }
            }
        }

        // A session that had already ended before the pause (mHasErrCode) returns silently;
        // otherwise the caller gets 10007 through errCodeNotify and onDisconnected, with the
        // stored code saved as the pause error.
        if (isReturn) {
            int errorCode = -1;
            if (commonStates != null) {
                errorCode = commonStates.getErrorCode();
            }
            SWLog.infoDefaultTag("resume return" + ", timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap + ", errorCode: " + errorCode + ", mSWDataSourceListener = " + mSWDataSourceListener + ", mHasErrCode: " + mHasErrCode);
            if (mSWDataSourceListener != null && !mHasErrCode) {
                LogBean.setPauseErrCode(errorCode);
                StatisticsHelper.upErrLog(10007);
                if (mInternalListener != null) {
                    mInternalListener.errCodeNotify(10007);
                }
                mSWDataSourceListener.onDisconnected(false, 10007);
            }
            return;
        }

        // A session not ended but marked connecting, as handleHardDecodeError does for a decode
        // failure during a pause, is also rebuilt after resuming.
        boolean isReportErrCode = commonStates != null && commonStates.isEnded();
        if (!isReportErrCode && commonStates != null && commonStates.isConnecting()) {
            SWLog.infoDefaultTag("resume restart" + ", isReportErrCode: " + isReportErrCode + ", isNeedRestartHardDecode() true");
            isNeedRestartHardDecode = true;
        }
        HandlerAV.resume();

        if (commonStates != null) {
            commonStates.setErrorTime(-1L);
        }

        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setPauseState(2);
            commonStates.getPlayState().setResumeState(1);
        }

        // Reverses what pause() set on the data source: reconnecting allowed again, resetTime with
        // true, and aAVTransReq with 3 where pause sent 0.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setReconnectable(true);
                mSwDataSource.resetTime(true);
                mSwDataSource.aAVTransReq(3);
            }
        }

        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.resume();
                mSwPlayer.audioPauseResume(mIsAudioResume);
            }
        }

        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setResumeState(2);
        }

        SWLog.infoDefaultTag("resume end");
        // The reconnect comes last, after the player has resumed.
        if (isNeedRestartHardDecode) {
            reConnect();
        }

    }

    /**
     * Records whether the session had already ended, sets the pause state 1 that resume()
     * requires, and stores the pause time resume() measures from.
     */
    public void pause() {
        SWLog.infoDefaultTag("pause");
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.pause();
            }
        }

        if (commonStates != null) {
            mHasErrCode = commonStates.isEnded();
        }

        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setPauseState(1);
        }

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.resetTime(false);
                // When the activity is finishing, HandlerAV, aAVTransReq and the reconnect switch
                // are left as they are; a null activity counts as not finishing.
                if (mActivity == null || !mActivity.isFinishing()) {
                    HandlerAV.pause();
                    mSwDataSource.aAVTransReq(0);
                    mSwDataSource.setReconnectable(false);
                }
            }
        }

        Util.setPauseTime(System.currentTimeMillis());
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.pause();
            }
        }
        SWLog.infoDefaultTag("pause end");
    }

    /**
     * Remembered so internalReconnectStart reapplies it to a rebuilt session.
     */
    public void audioPauseOrResume(boolean isAudioResume) {
        mIsAudioResume = isAudioResume;

        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.audioPauseResume(isAudioResume);
            }
        }

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.audioPauseOrResume(isAudioResume);
            }
        }
    }

    /**
     * This and the two methods below return -1 when no data source exists.
     */
    public int keepLive() {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -1;
            }
            return mSwDataSource.keepLive();
        }
    }

    public int sendControlGrant(boolean isGrant) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -1;
            }
            return mSwDataSource.sendControlGrant(isGrant);
        }
    }

    public int currentControlMode() {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -1;
            }
            return mSwDataSource.currentControlMode();
        }
    }

    /**
     * In place, through the data source, when no rebuild protocol is set (below 1), a data source
     * exists, the instance is not stopped and mApiLevel is 3, 4 or 6; end and error flags are
     * cleared first. Otherwise, unless stopped, a full rebuild: the stop half is queued without an
     * object, so it restarts. quic-p2p (level 5) therefore always rebuilds. The tracking session
     * ends on both paths; after stop nothing happens.
     */
    public void reConnect() {
        SWLog.infoDefaultTag("reConnect isStoped：" + isStoped + ", mApiLevel: " + mApiLevel + ", restartStreamingProtocol: " + restartStreamingProtocol);
        synchronized (lockDataSource) {
            if (restartStreamingProtocol < 1 && mSwDataSource != null && !isStoped &&
                    (mApiLevel == 3 || mApiLevel == 4 || mApiLevel == 6)) {
                if (commonStates != null) {
                    commonStates.setEnded(false);
                    commonStates.setErrorCode(-1);
                }

                TrackingUtils.stopSession(sdkTrackingData, baseInfo);
                mSwDataSource.requestReconnect();
            } else if (!isStoped) {

                TrackingUtils.stopSession(sdkTrackingData, baseInfo);
                HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
                HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                SWLog.infoDefaultTag("reConnect end");
            }
        }
    }

    /**
     * Queues only the start half, after dropping queued stop and start messages, without running
     * the stop half.
     */
    public void reStart() {
        SWLog.infoDefaultTag("reStart isStopped：" + isStoped);
        if (!isStoped) {

            TrackingUtils.stopSession(sdkTrackingData, baseInfo);
            HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
            HandlerUtils.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_START);
            SWLog.infoDefaultTag("reStart end");
        }
    }

    /**
     * Clears the JNI exception hook and the global protocol mode, queues internalRelease, and
     * releases the player at once on the caller's thread.
     */
    public void release() {
        SWLog.infoDefaultTag("release");
        MciHandlerException.sWebrtcException = null;
        HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_SDK_RELEASE);
        CommonUtils.setProtocolMode(0);
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.detachDisplay();
                mSwPlayer.release();
                mSwPlayer = null;
            }
        }
        SWLog.infoDefaultTag("release end");
    }

    /**
     * Cancels the network probe queued by start().
     */
    public void removeNetTest() {
        HandlerUtils.removeMessages(mManagerHandler, HANDLER_TEST_NET_STATE);
    }

    public void saveVideo(String path) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.saveVideo(path);
            }
        }
    }

    /**
     * Only 0 and 1 are accepted; the value is stored process-wide.
     */
    public void setDefaultRotation(int rotation) {
        if (rotation != 0 && rotation != 1) {
            Log.e(TAG, "setDefaultRotation rotation param value " + rotation + " is not equal 0 or 1.");
            return;
        }
        Util.setVideoScreenRotation(rotation);
    }

    /**
     * Read by the next setParams when it picks the current line.
     */
    public void setSelectLine(String lineType) {
        selectLine = lineType;
    }

    /**
     * Only a supported line other than the current one is accepted. The rebuild protocol is set to
     * the mode in use (p2p 3, tcpP2P 4, quic-p2p 5, webrtc-quic 6, else 1), which keeps the
     * transport and, being 1 or more, sends reConnect down the full-rebuild path, where setParams
     * picks the new line.
     */
    public boolean switchBackupServer(String lineType) {
        if (mSWPlayInfo != null && mSWPlayInfo.supportLines.contains(lineType)) {
            if (TextUtils.equals(mSWPlayInfo.currentLine, lineType)) {
                SWLog.errorDefaultTag("switchBackupServer: 当前线路和切换线路相同");
                return false;
            }
            selectLine = lineType;
            if ("p2p".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 3;
            } else if ("tcpP2P".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 4;
            } else if ("quic-p2p".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 5;
            } else if ("webrtc-quic".equals(mSWPlayInfo.getWebrtcMode())) {
                restartStreamingProtocol = 6;
            } else {
                restartStreamingProtocol = 1;
            }

            SWLog.infoDefaultTag("switchBackupServer:" + lineType);
            reConnect();
            return true;
        }
        SWLog.errorDefaultTag("switchBackupServer: 切换的线路不存在");
        return false;
    }

    /**
     * Returns a JSON object mapping each supported line to 1 for the current line and 0 for the
     * others, for example {"a":1,"b":0}; without play info it is {}.
     */
    public String getSupportLineInfo() {
        JSONObject jsonObject = new JSONObject();
        if (mSWPlayInfo != null) {
            try {
                for (String line : mSWPlayInfo.supportLines) {
                    jsonObject.put(line, TextUtils.equals(mSWPlayInfo.currentLine, line) ? 1 : 0);
                }
            } catch (JSONException e) {
                SWLog.logException(TAG, e);
            }
        }
        SWLog.infoDefaultTag("getSupportLineInfo: " + jsonObject);
        return jsonObject.toString();
    }

    public void setControlBitrate(boolean findExel) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setControlBitrate(findExel ? 1 : 0);
            }
        }
    }

    /**
     * The id is stored on the play info even without a data source; then -4 is returned, otherwise
     * the data source's result.
     */
    public int setSessionId(String requestId) {

        if (mSWPlayInfo != null) {
            mSWPlayInfo.setSessionId(requestId);
        }

        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -4;
            }
            int ret = mSwDataSource.setSessionId(requestId);
            return ret;
        }
    }

    /**
     * Nothing is sent for an empty message or without a data source; a negative type is rejected.
     */
    public void setExtraData(int type, String msg) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null && !TextUtils.isEmpty(msg)) {
                if (type < 0) {
                    Log.e(TAG, "setExtraData type param value " + type + " is less than 0.");
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    Log.e(TAG, "setExtraData info param value is empty.");
                    return;
                }
                mSwDataSource.setExtraData(type, msg);
            }
        }
    }

    /**
     * Returns -2 without a data source, for a negative type or an empty service name; the content
     * itself is not checked.
     */
    public int sendTransparentMsgReq(int type, String content, String binderServic) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }
            if (type < 0) {
                Log.e(TAG, "sendTransparentMsgReq type param value " + type + " is less than 0.");
                return -2;
            }
            if (TextUtils.isEmpty(binderServic)) {
                Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
                return -2;
            }
            return mSwDataSource.sendTransparentMsgReq(type, content, binderServic);
        }
    }

    /**
     * The byte form skips the type and service checks.
     */
    public int sendTransparentMsgReq(int type, byte[] content, String binderServic) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }
            return mSwDataSource.sendTransparentMsgReq(type, content, binderServic);
        }
    }

    /**
     * Returns -2 without a data source, where screenCast below returns -1.
     */
    public int screenSharing(int sharingType) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }
            return mSwDataSource.screenSharing(sharingType);
        }
    }

    public int screenCast(int castType) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -1;
            }
            return mSwDataSource.screenCast(castType);
        }
    }

    public void setSaveEncodeAV(boolean saveEncodeAV) {
        HandlerAV.setSaveEncodeAV(saveEncodeAV);
    }

    public void setAVEncodeParams(AVEncodeParamsBean paramsBean) {
        if (paramsBean == null) {
            Log.e(TAG, "setAVEncodeParams paramsBean param value is null.");
            return;
        }
        HandlerAV.setAVEncodeParams(paramsBean);
    }

    /**
     * Sends the level number when a data source exists and the level is not negative, marking it a
     * user choice; then 1 to N store mVideoLevels[level - 1]. Example with three levels: 3 stores
     * mVideoLevels[2], 4 is sent but stores nothing, 0 is sent and keeps the old stored level.
     */
    public void setVideoLevel(int level) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null && level >= 0) {
                UploadUtils.setIsUserChangerVideoQuality(true, level);
                if (sdkTrackingData != null) {
                    sdkTrackingData.setUploaded(true);
                }
                mSwDataSource.setVideoLevel(level);
            }
        }
        if (mVideoLevels != null && (level > VIDEO_LEVEL_AUTO && level < mVideoLevels.length + 1)) {
            mVideoLevel = mVideoLevels[level - 1];
        }
    }

    /**
     * Sends explicit parameters only; nothing is stored, so start() and rebuilds do not reapply
     * them.
     */
    public void setVideoLevel(int encodeType, int sizeType, int width, int height, int videoQuality, int bitrate, int fps) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (sdkTrackingData != null) {
                    sdkTrackingData.setUploaded(true);
                }
                mSwDataSource.setVideoLevel(encodeType, sizeType, width, height, videoQuality, bitrate, fps);
            }
        }
    }

    /**
     * The list is always stored for the next setParams. Only with a data source and a non-empty
     * list is the encode type resolved (current type, else saved keyEncodeType, else the first
     * level's type, else 2), stamped on each level and sent.
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        synchronized (lockDataSource) {
            mVideoLevels = videoLevels;
            if (mSwDataSource != null && videoLevels != null && videoLevels.length > 0) {
                int mTmpDecodeType = mVideoDecodeType;
                if (mVideoDecodeType < 0) {
                    mTmpDecodeType = CommonUtils.getEncodeType("keyEncodeType");
                    if (mTmpDecodeType < 0) {
                        if (videoLevels[0] != null && videoLevels[0].encodeType > 0) {
                            mTmpDecodeType = videoLevels[0].encodeType;
                        } else {
                            mTmpDecodeType = VIDEO_LEVEL_HD;
                        }
                    }
                }
                mVideoDecodeType = mTmpDecodeType;
                SWLog.infoDefaultTag("setVideoLevels decodeType: " + mVideoDecodeType);
                for (SWPlayInfo.VideoLevel level : videoLevels) {
                    if (level != null) {
                        level.setEncodeType(mTmpDecodeType);
                    }
                }
                mSwDataSource.setVideoLevels(videoLevels);
            }
        }
    }

    public int getVideoLevel() {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -2;
            }
            return mSwDataSource.getVideoLevel();
        }
    }

    /**
     * Stored for data sources built later and applied to the current one; negative types are
     * ignored.
     */
    public void setBusinessType(int type) {
        if (type < 0) {
            Log.e(TAG, "setBusinessType type param value " + type + " is less than 0 ");
            return;
        }
        mBusinessType = type;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setBusinessType(type);
            }
        }
    }

    /**
     * Stored as 1 or 0 for later data sources and sent to the current one.
     */
    public void setAutoControlVideoQuality(boolean autoControl) {
        mAutoControlVideoQuality = autoControl ? 1 : 0;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setAutoControlVideoQuality(mAutoControlVideoQuality);
            }
        }
    }

    public void setInstanceType(int type) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (type < 0) {
                    Log.e(TAG, "setInstanceType type param value " + type + " is less than 0 ");
                    return;
                }
                mSwDataSource.setInstanceType(type);
            }
        }
    }

    /**
     * The data source gets 1 for visible and 2 for hidden.
     */
    public void setNavBarVisible(boolean visible) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setNavBarState(visible ? 1 : 2);
            }
        }
    }

    public int getNavBarState() {
        return navBarState;
    }

    public SdkTrackingData getSdkTrackingData() {
        return sdkTrackingData;
    }

    /**
     * The constructor also records this string in tracking and log info.
     */
    public String getVersion() {
        return "2.33.0";
    }

    public void setForcePortrait(Boolean isForcePortrait) {
        CommonUtils.setForcePortrait(isForcePortrait);
        CommonUtils.setForcePortrait(isForcePortrait);
    }

    /**
     * Read by later network library checks; the two-callback init overwrites it with 3.
     */
    public static void setSoType(int currentType) {
        sCurrentSoType = currentType;
    }

    public SdkView getMCISdkView() {
        return this.mSdkView;
    }

    /**
     * Moves to software decoding through a full rebuild (the stop half without an object
     * restarts). For gw, p2p and webrtc-quic modes, setParams swaps a software player back to a
     * hardware one during that rebuild.
     */
    public void switchToSoftDecode() {
        mDecodeType = 1;
        HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
    }

    public void openCamera() {
        HandlerAV.openCamera();
    }

    public void openMic() {
        HandlerAV.openMic();
    }

    /**
     * Stored so start() reapplies it to HandlerAV on every start.
     */
    public void setUseSdkCollectVideo(boolean isSdkCollectVideo) {
        mIsSdkCollectVideo = isSdkCollectVideo;
        HandlerAV.setSdkCollectVideo(isSdkCollectVideo);
    }

    /**
     * Stored so start() reapplies it to HandlerAV on every start.
     */
    public void setUseSdkCollectAudio(boolean isSdkCollectAudio) {
        mIsSdkCollectAudio = isSdkCollectAudio;
        HandlerAV.setSdkCollectAudio(isSdkCollectAudio);
    }

    /**
     * Stored for later data sources and applied to the current one.
     */
    public void setAutoTcp(boolean isAutoTcp) {
        autoTcp = isAutoTcp;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setAutoTcp(isAutoTcp);
            }
        }
    }

    /**
     * setParams overwrites this when an encode-mode rule applies.
     */
    public void autoSwitchDecodeMode(boolean autoSwitch) {
        mCanSwitchDecodeMode = autoSwitch;
    }

    public static void setUseWebRtc(boolean useWebRtc) {
        sUseWebRtc = useWebRtc;
    }

    public static boolean isUseWebRtc() {
        return sUseWebRtc;
    }

    public String getPadCode() {
        return mPadCode;
    }

    public void setDiscardVideoFrameNum(int num) {
        mDiscardVideoNum = num;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setDiscardVideoFrameNum(num);
            }
        }
    }

    public void setVideoStreamingType(String temp) {
        if (baseInfo != null) {
            baseInfo.setVideoStreamingType(temp);
        }
    }

    public void setCloudPhoneType(String cloudPhoneType) {
        if (baseInfo != null) {
            baseInfo.setCloudPhoneType(cloudPhoneType);
        }
    }

    public void setWindow(Window window) {
        HandlerAV.setWindow(window);
    }

    /**
     * Rejects negative width, height or bitrate and fps outside 0 to 120, then builds a level and
     * applies it through setVideoLevel(VideoLevel). Example: 1280, 720, 4000, 30 becomes a level
     * with width 1280, height 720, bitrate 4000 and maxFps 30.
     */
    public void setStreamConfig(int width, int height, int bitRate, int frameRate) {
        if (width < 0) {
            Log.e(TAG, "setStreamConfig width param value " + width + " is less than 0.");
            return;
        }

        if (height < 0) {
            Log.e(TAG, "setStreamConfig height param value " + height + " is less than 0.");
            return;
        }

        if (bitRate < 0) {
            Log.e(TAG, "setStreamConfig bitrate param value " + bitRate + " is less than 0.");
            return;
        }

        if (frameRate < 0 || frameRate > 120) {
            Log.e(TAG, "setStreamConfig fps param value " + frameRate + " is less than 0 or greater than 120.");
            return;
        }
        SWPlayInfo.VideoLevel videoLevel2 = new SWPlayInfo.VideoLevel();
        videoLevel2.width = width;
        videoLevel2.height = height;
        videoLevel2.bitrate = bitRate;
        videoLevel2.maxFps = frameRate;
        setVideoLevel(videoLevel2);
    }

    /**
     * Resolves the encode type if still unset (saved keyEncodeType, else the level's own type,
     * else 2), stamps it on the level and stores the level, so start() and later setParams reuse
     * it even before a data source exists. With a data source the full level is sent and marked as
     * a user choice by its videoQuality. A null level is ignored.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel level) {
        if (level != null) {
            if (mVideoDecodeType < 0) {
                int decodeTypeT = CommonUtils.getEncodeType("keyEncodeType");
                if (decodeTypeT < 0) {
                    decodeTypeT = level.encodeType;
                    if (decodeTypeT <= 0) {
                        decodeTypeT = VIDEO_LEVEL_HD;
                    }
                }
                mVideoDecodeType = decodeTypeT;
            }
            level.setEncodeType(mVideoDecodeType);
            mVideoLevel = level;

            synchronized (lockDataSource) {
                if (mSwDataSource != null) {
                    UploadUtils.setIsUserChangerVideoQuality(true, level.videoQuality);
                    if (sdkTrackingData != null) {
                        sdkTrackingData.setUploaded(true);
                    }
                    mSwDataSource.setVideoLevel(level.getEncodeType(), level.getResolutionLevel(), level.getWidth(), level.getHeight(), level.getVideoQuality(), level.getBitrate(),
                            level.getMaxFps());
                }
            }
        }
    }

    public boolean isAudioResume() {
        return mIsAudioResume;
    }

    /**
     * Rejects negative values; nothing happens without a data source.
     */
    public void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut) {
        if (foregroundTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
            return;
        }

        if (backgroundTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
            return;
        }

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
            }
        }
    }

    public void setUseWs(boolean useWs) {
        this.useWs = useWs;

        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setUseWs(useWs);
            }
        }
    }

    /**
     * Process-wide preference read by checkStreamingMode (1 tcp, 2 gw, 3 p2p, 4 tcpP2P, 5
     * quic-p2p, 6 webrtc-quic); setParams resets it to 0 when a control-mode rule exists, and
     * release() resets it too.
     */
    public void setProtocolMode(int type) {
        CommonUtils.setProtocolMode(type);
    }

    /**
     * Orientation the stream is shown in (0 portrait, 1 landscape). The render view draws the
     * picture and maps touches for it.
     */
    public void setOrientation(int orientation) {
        if (mSdkView != null) {
            mSdkView.setOrientation(orientation);
        }
    }

    public void setFixedResolution(boolean isFixed) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setFixedResolution(isFixed);
            }
        }
    }

    /**
     * Read by setParams to pick the encode type (2: forced type or 2; 3: saved keyEncodeType;
     * otherwise autoEncodeType) and by handleHardDecodeError, which uploads 10015 instead of 10010
     * in mode 2.
     */
    public void setH265StreamMode(int mode) {
        CommonUtils.setH265StreamMode(mode);
    }

    /**
     * Values of 0 or less are ignored; the type is used only in H.265 stream mode 2 and is cleared
     * after an hevc decode failure.
     */
    public void setForceUseEncodeType(int type) {
        if (type <= 0) {
            return;
        }
        mForceUseEncodeType = type;
    }

    public static void setRequestH265Url(String url) {
        CheckH265.setUrl(url);
    }

    public static void requestCheckH265() {
        CheckH265.requestCheckH265();
    }

    public static void setRequestH265Timeout(long intervalTime, int connTimeOut) {
        CheckH265.setRecheckRequestTimeout(intervalTime);
        CheckH265.setRequestTimeout(connTimeOut);
    }

    public static void setAutoCheckH265(boolean reCheckH265) {
        CheckH265.setAllowH265(reCheckH265);
    }

    public static void setUseLocalSo(boolean useLocalSo) {
        sUseLocalSo = useLocalSo;
    }

    /**
     * Any non-zero code is uploaded with the input text. The listener hears it only when the
     * session has not already ended and is not paused; in that case the stored error code becomes
     * 20003 whatever ret was.
     */
    private void handleParseDeviceInfoFail(String swPlayInfo, int ret) {
        if (ret != 0) {
            SWLog.infoDefaultTag("setParams failed content: " + swPlayInfo);
            StatisticsHelper.upErrLog(ret, swPlayInfo);
            if (mSWDataSourceListener != null && commonStates != null && !commonStates.isEnded()) {
                commonStates.setErrorCode(20003);
                int pauseState = 0;
                if (commonStates != null && commonStates.getPlayState() != null) {
                    pauseState = commonStates.getPlayState().getPauseState();
                }
                if (1 != pauseState) {
                    if (mInternalListener != null) {
                        mInternalListener.errCodeNotify(ret);
                    }
                    mSWDataSourceListener.onDisconnected(false, ret);
                }
            }
        }
    }

    /**
     * Stored for later data sources (defaults: audio false, video true) and sent to the current
     * one.
     */
    public void requestTimeStamp(boolean audioContainsTs, boolean videoContainsTs) {
        this.mAudioTimestamp = audioContainsTs;
        this.mVideoTimestamp = videoContainsTs;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.requestTimeStamp(audioContainsTs, videoContainsTs);
            }
        }
    }

    public void setAdjustCloudMouse(int adjustMouseCursorTime) {
        Util.setAdjustMouseCursorTime(adjustMouseCursorTime);
    }

    public void setUseCloudMouse(boolean useMouse) {
        Util.setUseMouse(useMouse);
    }

    public void setAdjustMouseHover(int adjustMouseHover) {
        Util.setAdjustMouseHover(adjustMouseHover);
    }

    public void setRollerStep(int step, int num) {
        Util.setRollerStep(step);
        Util.setRollerNum(num);
    }

    /**
     * Also moves the point at which start() schedules the network probe.
     */
    public void setNoVideoDataTimeout(long noVideoDataTimeout) {
        if (noVideoDataTimeout < 0) {
            Log.e(TAG, "setNoVideoDataTimeout times param value " + noVideoDataTimeout + " is less than 0.");
            return;
        }
        Util.setNoVideoDataTimeout(noVideoDataTimeout);
    }

    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }

    public void setIgnoreTouchResolution(boolean ignoreTouchResolution) {
        Util.setIgnoreTouchResolution(ignoreTouchResolution);
    }

    /**
     * The change is posted to the view with no delay, so it runs on the view's thread whichever
     * thread calls this.
     */
    public void hideLocalKeyboard() {
        try {
            if (mSdkView != null) {
                mSdkView.postDelayed(() -> {
                    try {
                        if (mSdkView != null) {
                            mSdkView.setLocalInputActive(false);
                        }
                    } catch (Exception e) {
                        SWLog.logException("hideLocalKeyboard inner", e);
                    }
                }, 0);
            }
        } catch (Exception e) {
            SWLog.logException("hideLocalKeyboard", e);
        }
    }

    public static void setSdkHandleNotSupportVideo(boolean isSdk) {
        Util.setSdkHandleNotSupportVideo(isSdk);
    }

    /**
     * Read by resume() when it decides whether a paused session has timed out.
     */
    public void setPauseTimeout(long pauseTimeout) {
        if (pauseTimeout < 0) {
            Log.e(TAG, "setPauseTimeout pauseTimeout param value " + pauseTimeout + " is less than 0.");
            return;
        }
        Util.setPauseTimeout(pauseTimeout);
    }

    /**
     * Returns null without a data source.
     */
    public String getProtocolType() {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                return mSwDataSource.getProtocolType();
            }
        }
        return null;
    }

    public int sendTransparentMsgReq(int type, String content, String binderService, int seatNo) {
        if (mSwDataSource != null) {
            if (type < 0) {
                Log.e(TAG, "sendTransparentMsgReq type param value " + type + " is less than 0.");
                return -2;
            }
            if (TextUtils.isEmpty(binderService)) {
                Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
                return -2;
            }
            return mSwDataSource.sendTransparentMsgReq(type, content, binderService, seatNo);
        }
        return -2;
    }

    public int acquireSensorControl(int type) {
        synchronized (lockDataSource) {
            if (mSwDataSource == null) {
                return -1;
            }
            return mSwDataSource.acquireSensorControl(type);
        }
    }

    /**
     * Decode-error listener attached by start(). After stop it only marks the session closed. With
     * switching allowed, the first error in a start that is neither ended nor closed switches
     * once: during a pause it only marks the session connecting, so resume() rebuilds; otherwise
     * hevc drops to encode type 2 (or the rule's choice) and H.264 hardware moves to software
     * decoding, before a full rebuild. Each call ends by marking the session closed.
     */
    private void handleHardDecodeError(int errorCode, String msg) {
        SWLog.debug(TAG, " onErrorCallBack errCode: " + errorCode + " errMsg: " + msg);
        int state = 0;
        if (commonStates != null && commonStates.getPlayState() != null) {
            state = commonStates.getPlayState().getPauseState();
        }

        if (!isStoped) {
            int errorCodeNew = 10010;
            if (mCanSwitchDecodeMode) {
                if (!mIsSwitchDecodeModing.get() && commonStates != null && !commonStates.isEnded() && !commonStates.isClosed()) {
                    mIsSwitchDecodeModing.set(true);
                    if (state == 1) {
                        if (commonStates != null) {
                            commonStates.setConnecting(true);
                        }
                    } else {
                        int infoParams = errorCode;
                        // hevc failure: uploads 10015 in H.265 stream mode 2, else 10010; the
                        // fallback type is saved as keyEncodeType and as the pending change, and
                        // the forced type cleared.
                        if ("video/hevc".equals(SWDataSource.sDecodeMimeType)) {
                            infoParams = CommonUtils.getH265StreamMode() == 2 ? 10015 : 10010;

                            int encodeTypeNew = ControlRuleUtil.parseEncodeModeRule(mSWPlayInfo, VIDEO_LEVEL_HD);
                            if (encodeTypeNew != -1) {
                                mVideoDecodeType = encodeTypeNew;
                            } else {
                                mVideoDecodeType = VIDEO_LEVEL_HD;
                            }
                            mForceUseEncodeType = -1;
                            CommonUtils.saveEncodeType("keyEncodeType", mChangeVideoDecodeType = mVideoDecodeType);
                            TrackingUtils.startDecodeChange("H265HardDecode", "H264HardDecode", baseInfo);
                        } else {
                            // H.264 hardware failure: decoding becomes software with pending
                            // encode type 2 or the rule's choice, and the original error code is
                            // uploaded.
                            mDecodeType = 1;
                            int encodeTypeNew = ControlRuleUtil.parseEncodeModeRule(mSWPlayInfo, VIDEO_LEVEL_HD);
                            if (encodeTypeNew != -1) {
                                mChangeVideoDecodeType = encodeTypeNew;
                            } else {
                                mChangeVideoDecodeType = VIDEO_LEVEL_HD;
                            }

                            TrackingUtils.startDecodeChange("H264HardDecode", "H264SoftDecode", baseInfo);
                        }

                        StatisticsHelper.upErrLog(infoParams);
                        // The switch flag reaches the next data source, and the stop half queued
                        // without an object rebuilds with the new settings.
                        isChangeVideoDecodeType = true;
                        HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                    }
                }
            } else if (mSWDataSourceListener != null && commonStates != null && !commonStates.isEnded() && !commonStates.isClosed()) {
                // Switching not allowed: the error code is stored and nothing more happens during
                // a pause. An hevc failure still falls back to encode type 2 and rebuilds,
                // uploading 10015 or 10010; other errors are uploaded and reported as a
                // disconnect.
                commonStates.setErrorCode(errorCode);
                if (state != 1) {
                    if ("video/hevc".equals(SWDataSource.sDecodeMimeType)) {
                        mVideoDecodeType = VIDEO_LEVEL_HD;
                        mForceUseEncodeType = -1;
                        mChangeVideoDecodeType = VIDEO_LEVEL_HD;
                        if (CommonUtils.getH265StreamMode() == 2) {
                            errorCodeNew = 10015;
                        }
                        CommonUtils.saveEncodeType("keyEncodeType", mVideoDecodeType);
                        isChangeVideoDecodeType = true;
                        TrackingUtils.startDecodeChange("H265HardDecode", "H264HardDecode", baseInfo);
                        HandlerUtils.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                    } else {
                        errorCodeNew = errorCode;
                    }

                    StatisticsHelper.upErrLog(errorCodeNew);

                    // The caller hears the error when the uploaded code equals the original one,
                    // which always holds on the non-hevc path.
                    if (errorCodeNew == errorCode) {
                        if (mInternalListener != null) {
                            mInternalListener.errCodeNotify(errorCode);
                        }
                        mSWDataSourceListener.onDisconnected(false, errorCode);
                    }
                }
            }
        }
        // Set on every call, so later decode errors are ignored until the next start() clears the
        // flag.
        if (commonStates != null) {
            commonStates.setClosed(true);
        }
    }

    /**
     * Runs each internal step on mHandlerThread in the order posted, one at a time.
     */
    public class ManagerHandler extends Handler {
        public ManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_RCONNECT_STOP:
                    // restart right away unless the message carries Boolean.FALSE
                    internalReconnectStop(!(msg.obj instanceof Boolean) || (Boolean) msg.obj);
                    break;
                case HANDLER_RCONNECT_START:
                    internalReconnectStart();
                    break;
                case HANDLER_SDK_STOP:
                    internalStop();
                    break;
                case HANDLER_SDK_RELEASE:
                    internalRelease();
                    break;
                // The network probe queued by start().
                case HANDLER_TEST_NET_STATE:
                    testNetState();
                    break;
                // Delayed retry for error 196612, posted by errCodeNotify.
                case HANDLER_SDK_RECONNECT:
                    reConnect();
                    break;
                default:
                    break;
            }
        }
    }
}
