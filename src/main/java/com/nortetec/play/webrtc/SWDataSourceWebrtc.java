/*
 * Plays a remote stream over WebRTC: it loads the native library once per process, creates a
 * WebRtcClient bound to the renderer surface, and relays SDP and ICE candidates between that
 * client and the signalling layer inherited from SWDataSource. Remote SDP and candidates that
 * arrive before the client exists are buffered and replayed when it is created. Statistics
 * callbacks are handed to a dedicated HandlerThread, where they are parsed into a PerformanceBean,
 * logged and reported to listeners. Client creation and teardown lock both the instance and the
 * class, so they run one at a time across every instance. Pause and resume run on a single-thread
 * executor that keeps only the latest request.
 */
package com.nortetec.play.webrtc;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.mciwebrtc.WebrtcCoreCallback;
import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.videorender.webrtc.PlayInfo;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.widget.IView;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;
import com.nortetec.play.SWDataSource;
import com.nortetec.play.Util;
import com.nortetec.play.webrtc.bean.PerformanceBean;
import com.nortetec.play.webrtc.client.IWebRtc;
import com.nortetec.play.webrtc.client.WebRtcClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webrtc协议的播流类
 */
public class SWDataSourceWebrtc extends SWDataSource implements IWebRtc, IView {
    private static final String TAG = "SWDataSourceWebrtc";
    protected SurfaceViewRenderer mSurfaceViewRenderer;
    /**
     * Null until onCreateWebrtcClient builds it, and null again after stopWebrtcClient; methods
     * that run on other threads copy it to a local before use.
     */
    private WebRtcClient mWebRtcClient = null;
    /**
     * Process-wide flag set once the native library loads, so later loadSo calls report success at
     * once without downloading or loading again.
     */
    private static boolean sIsInitiated;
    private PerformanceBean mPerformanceBean = new PerformanceBean();

    /**
     * Counts client creations; it is sent as arg1 of message 10001 and is pre-incremented on each
     * re-create, so the first re-create sends 2.
     */
    private int createWebrtcClientNum = 1;
    /**
     * Holds a remote candidate that arrived while no client existed; only the latest one is kept,
     * and it is replayed and cleared on client creation.
     */
    private String candidate = null;
    private String sdp = null;
    private boolean isAudioPause = false;
    private int iceReconnectNum = 0;
    private boolean isIceConnected = false;
    private static final int ICE_RECONNECT_MAX_NUM = 3;

    /**
     * Starts at 10 so the first status callback without video is logged at once; after that it
     * logs on every third callback.
     */
    private int saveLogNum = 10;
    private int savePerformanceLogNum = 1;

    /**
     * Time of the last decoded frame; -1 means the next frame starts a new interval and records no
     * delay.
     */
    private long lastReceiveFrameTime = 0;//上次解码完成一帧的时间

    private static final int HANDLE_RTC_STATS = 101;
    private static final int HANDLE_VIDEO_RECEIVE_INFO = 102;
    private static final int HANDLE_CRWI_INFO = 103;
    private WebrtcEventHandler mWebrtcEventHandler;
    private HandlerThread mWebrtcHandlerThread;
    /**
     * When true, loadSo loads the library bundled with the app instead of checking or downloading
     * it.
     */
    private static Boolean sUseLocalSo = false;
    /**
     * Matches a dotted IPv4 address with each octet limited to 0-255, followed by whitespace and a
     * port number, as in the address and port fields of an ICE candidate line.
     */
    private static final String IPADDRESS_PATTERN =
            "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+";
    /**
     * Written on the render callback and read on the stats HandlerThread, so it is volatile.
     */
    private volatile boolean isFirstVideoFrame;

    /**
     * Last decode MIME type sent to internalListener; the notice is sent again only when the type
     * changes.
     */
    private String lastMediaFormat = "";

    /**
     * Posts message 10001 with the creation count through the base class, the same message that
     * onReCreateWebrtcClient posts after tearing down the client, then starts the thread that
     * handles statistics callbacks.
     */
    public SWDataSourceWebrtc(SurfaceViewRenderer surfaceViewRenderer, int bussinessType, SWDataSourceListener listener) {
        super(bussinessType, listener);
        mSurfaceViewRenderer = surfaceViewRenderer;
        isAudioPause = false;
        isErrCodeReport = false;
        Message msg = Message.obtain();
        msg.what = 10001;
        msg.arg1 = createWebrtcClientNum;

        sendMessage(true, msg);
        if (surfaceViewRenderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) surfaceViewRenderer).setITouch(this);
        }

        // Statistics parsing runs on this thread rather than on the thread that called
        // onWebRtcCallBack; stop() quits it.
        mWebrtcHandlerThread = new HandlerThread("WebRtcHandlerThread");
        mWebrtcHandlerThread.start();
        mWebrtcEventHandler = new WebrtcEventHandler(this, mWebrtcHandlerThread.getLooper());
    }

    /**
     * Sends each statistics message id to its parser on the owner instance; unknown ids are
     * ignored.
     */
    public static class WebrtcEventHandler extends Handler {
        private SWDataSourceWebrtc mSWDataSourceWebrtc;

        public WebrtcEventHandler(SWDataSourceWebrtc webrtc, Looper looper) {
            super(looper);
            mSWDataSourceWebrtc = webrtc;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_RTC_STATS:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerWebrtcStatus(msg.obj);
                    }
                    break;
                case HANDLE_VIDEO_RECEIVE_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerVideoReceiveStream(msg.obj.toString());
                    }
                    break;
                case HANDLE_CRWI_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerCRWI(msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Stores the application, then loads the library with a retry count of 1 and no earlier
     * network request; WebRtcClient is initialised only when loading returns code 0, and the
     * caller's listener gets the same code and info either way.
     */
    public static void init(final Application context, int logLevel, boolean isDebug, boolean b64BitSo, final String soUrl,
                            final String soName,
                            final String soMd5, final Boolean using64Bitso,
                            final PlayInitListener listener) {
        CommonUtils.sApplication = context;
        loadSo(context, soUrl, soName, soMd5, using64Bitso, 1, null, new PlayInitListener() {
            @Override
            public void initCallBack(int code, String info) {
                if (code == 0 && context != null) {
                    WebRtcClient.init(context);
                }
                if (listener != null) {
                    listener.initCallBack(code, info);
                }
            }
        });
    }

    /**
     * Rewrites the first address-and-port pair in a candidate to the control IP and port of the
     * current UDP line, for example "A.B.C.D 5000" becomes "<controlIp> <controlPort>". The
     * candidate is returned unchanged if it is empty, has no match, there is no play info, or the
     * line has no IP or a port of zero or less.
     */
    private String changeRemoteCandidate(String candidate) {
        if (!TextUtils.isEmpty(candidate) && mSwPlayInfo != null) {
            Pattern pattern = Pattern.compile(IPADDRESS_PATTERN);
            Matcher matcher = pattern.matcher(candidate);
            String sourceIpAddress = null;
            if (matcher.find()) {
                sourceIpAddress = matcher.group();
            }
            if (!TextUtils.isEmpty(sourceIpAddress)) {
                if (mSwPlayInfo != null) {
                    SelectPlayInfo selectPlayInfo = ControlLineUtil.getCurrentLineUdpInfo(mSwPlayInfo);
                    if (selectPlayInfo != null && !TextUtils.isEmpty(selectPlayInfo.getControlIp()) && selectPlayInfo.getControlPort() > 0) {
                        return candidate.replace(sourceIpAddress, selectPlayInfo.getControlIp() + " " + selectPlayInfo.getControlPort());
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * 加载 so 文件，初始化sdk
     *
     * @param using64Bitso 根据不同平台
     */
    public static void loadSo(final Application context, final String soUrl, final String soName, final String soMd5,
                              final Boolean using64Bitso, final int runCount,
                              final HandlerNetworkRequest oldNetworkRequest,
                              final PlayInitListener listener) {
        // With three as the limit and runCount starting at 1, a "-11" load failure is retried at
        // most twice, so the library is checked at most three times.
        if (sIsInitiated) {
            if (listener != null) {
                listener.initCallBack(0, "webrtc Already initialized!");
            }
            return;
        }
        CommonUtils.sApplication = context;
        // The local path skips the download; a failed load is logged with a fresh random server
        // token and reported as 10005, leaving sIsInitiated false so a later call can try again.
        if (sUseLocalSo) {
            try {
                System.loadLibrary("jingle_peerconnection_mci_so");
            } catch (Throwable e) {
                e.printStackTrace();
                LogBean.setServerToken(CommonUtils.getRandomString(8));
                StatisticsHelper.upErrLog(10005,
                        "errCode：-12, info: can't find so");
                if (listener != null) {
                    listener.initCallBack(10005,
                            "errCode：-12, info: can't find so");
                }
                return;
            }
            sIsInitiated = true;
            if (listener != null) {
                listener.initCallBack(0, "load webrtc so!");
            }

            return;
        }
        final HandlerNetworkRequest networkRequest;
        // Retries pass their request object down, so one HandlerNetworkRequest serves the whole
        // retry chain and is released once, on the final outcome.
        if (oldNetworkRequest == null) {
            networkRequest = new HandlerNetworkRequest();
        } else {
            networkRequest = oldNetworkRequest;
        }
        networkRequest.checkLib(soUrl, soName, soMd5, using64Bitso, false, 2, context, new PlayInitListener() {
            @Override
            public void initCallBack(int code, String info) {
                SWLog.error(TAG, "initCallBack resultCode: " + code + ", msg: " + info);
                // Only a 10005 whose info contains "-11" is retried, and only while runCount is 1
                // or 2; any other code is final.
                if (code == 10005 && !TextUtils.isEmpty(info) && info.contains("-11")
                        && runCount < 3) {
                    boolean tmpUsing64Bitso = using64Bitso;
                    // A message about a 64-bit library where 32-bit was expected makes the retry
                    // ask for the 32-bit library.
                    if (info.contains("64-bit instead of 32-bit")) {
                        //提示64-bit instead of 32-bit时，改为不加载64位so
                        tmpUsing64Bitso = false;
                    }
                    SWLog.error(TAG, "using64Bitso : " + tmpUsing64Bitso);
                    loadSo(context, soUrl, soName, soMd5, tmpUsing64Bitso,
                            runCount + 1, networkRequest, listener);
                } else {
                    // Failures are uploaded as 10005 while success sets the static flag; the
                    // request is released only after the listener is told.
                    if (code != 0) {
                        StatisticsHelper.upErrLog(10005, info);
                    } else {
                        sIsInitiated = true;
                    }
                    if (listener != null) {
                        listener.initCallBack(code, info);
                    }
                    networkRequest.release();
                }
            }
        });
    }


    /**
     * The client is destroyed first, then queued statistics are dropped and the thread quits, so
     * no parser runs on a torn-down session; the reconnect counter and error-report flag are reset
     * before the base class stops.
     */
    @Override
    public synchronized void stop() {
        SWLog.info(TAG, "stop");
        stopWebrtcClient();

        // Once the handler is null, sendWebRtcCallbackEvent drops any later statistics callbacks.
        if (null != mWebrtcEventHandler) {
            mWebrtcEventHandler.removeCallbacksAndMessages(null);
            mWebrtcEventHandler = null;
        }
        if (null != mWebrtcHandlerThread) {
            mWebrtcHandlerThread.quitSafely();
            mWebrtcHandlerThread = null;
        }
        mSwPlayInfo = null;
        iceReconnectNum = 0;
        isErrCodeReport = false;
        super.stop();
    }

    /**
     * Holding the class lock makes teardown wait for any creation in progress in any instance;
     * clearing the buffered SDP and candidate stops a later client from replaying stale
     * signalling.
     */
    private synchronized void stopWebrtcClient() {
        synchronized (SWDataSourceWebrtc.class) {
            if (mWebRtcClient != null) {
                SWLog.info(TAG, "stopWebrtcClient start");
                mWebRtcClient.onDestroy();
                mWebRtcClient = null;
                SWLog.info(TAG, "stopWebrtcClient end");
            }
            candidate = null;
            sdp = null;
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event, boolean isFromView) {
        HandlerTouchEvent.handlerMotionEvent(event, isFromView, this);
    }

    /**
     * Each touch resets the base class timer before the event is sent; only the first pointer
     * appears in the log.
     */
    @Override
    public void onTouchEvent(final int eventAction, final int timestamp, final int[] x, final int[] y,
                             final float[] p) {
        SWLog.debugType(16, "webrtc " + "eventAction: " + eventAction + ", x: " + x[0] + ", y: "
                + y[0]);
        resetTime(true);
        sendTouchEvent(eventAction, timestamp, x, y, p);
    }

    /**
     * The flag is stored even with no client, so onCreateWebrtcClient can apply it to the next
     * client.
     */
    @Override
    public void audioPauseOrResume(boolean isResume) {
        SWLog.info(TAG, "audioPauseOrResume isResume: " + isResume);
        isAudioPause = isResume;
        WebRtcClient client = mWebRtcClient;
        if (client != null) {
            client.setPauseAudio(isAudioPause);
        }
    }

    /**
     * Queued through submitLatest, so if resume is requested before this runs, only the resume
     * runs.
     */
    @Override
    public void pause() {
        submitLatest(() -> {
            WebRtcClient client = mWebRtcClient;
            if (client != null) {
                client.setPauseAv(false, false);
            }
        });
    }

    @Override
    public void resume() {
        // Resetting the frame time keeps the gap across the pause out of the frame-delay
        // statistics.
        submitLatest(() -> {
            WebRtcClient client = mWebRtcClient;
            if (client != null) {
                client.setPauseAv(isAudioPause, true);
            }
            lastReceiveFrameTime = -1;
        });
    }

    /**
     * Statistics types go to the HandlerThread; the answer SDP and ICE state are handled on the
     * calling thread.
     */
    @Override
    public void onWebRtcCallBack(String type, Object object) {
        switch (type) {
            case "RTCStats":
                sendWebRtcCallbackEvent(HANDLE_RTC_STATS, object);
                break;
            case "answerSdp":
                String sdp = (String) object;
                // For API level 4, CR and LF become the two-character text sequences backslash-r
                // and backslash-n, so "v=0\r\n" is sent as the eight characters v=0\r\n.
                if (mApiLevel == 4) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < sdp.length(); i++) {
                        char c = sdp.charAt(i);
                        if (c == '\r') {
                            sb.append("\\r");
                        } else if (c == '\n') {
                            sb.append("\\n");
                        } else {
                            sb.append(c);
                        }
                    }
                    sdp = sb.toString();
                }
                SWLog.debug(TAG, "onWebRtcCallBack type: " + type + ", msg:length: " + sdp.length());
                sendWebrtcSdp(sdp);
                break;
            case "VideoReceiveStream":
                sendWebRtcCallbackEvent(HANDLE_VIDEO_RECEIVE_INFO, object);
                break;
            case "CRWI":
                sendWebRtcCallbackEvent(HANDLE_CRWI_INFO, object);
                break;
            // Connection is recorded as result 0, with the time elapsed since play started, and
            // also starts the one-second state polling.
            case "iceConnectState":
                if ("iceConnectConnected".equals(object)) {
                    if (baseInfo != null) {
                        baseInfo.setWebrtcLinkConnectResult(0);
                        baseInfo.setWebrtcLinkConnectTime(System.currentTimeMillis() - baseInfo.getStartPlayTime());
                    }
                    isIceConnected = true;
                    onGetWebrtcState();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Messages are sent to the end of the HandlerThread queue in arrival order; failures are only
     * logged.
     */
    private void sendWebRtcCallbackEvent(int msgId, Object obj) {
        try {
            if (mWebrtcEventHandler != null) {
                Message msg = mWebrtcEventHandler.obtainMessage();
                msg.what = msgId;
                msg.obj = obj;
                mWebrtcEventHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    /**
     * Stores the candidate first, so one that arrives before the client exists is kept for replay,
     * and clears it once it is handed to the client.
     */
    @Override
    public synchronized void onWebrtcCandidate(String candidateParam) {
        SWLog.debug(TAG, "onWebrtcCandidate candidate: " + candidateParam);
        candidate = candidateParam;
        if (!TextUtils.isEmpty(candidateParam) && mWebRtcClient != null) {
            candidate = null;
            try {
                JSONObject jsonObject = new JSONObject(candidateParam);
                String mid = null;
                int mLineIndex = -1;
                String midCandidate = null;

                if (jsonObject.has("sdpMid")) {
                    mid = jsonObject.getString("sdpMid");
                }
                if (jsonObject.has("sdpMLineIndex")) {
                    mLineIndex = jsonObject.getInt("sdpMLineIndex");
                }
                if (jsonObject.has("candidate")) {
                    midCandidate = jsonObject.getString("candidate");
                    // Only API level 3 rewrites the remote address to the control line's address.
                    if (mApiLevel == 3) {
                        midCandidate = changeRemoteCandidate(midCandidate);
                    }
                }
                // A missing sdpMid or candidate stays null and a missing index stays -1; a parse
                // error is printed and the candidate is dropped, since the buffer was already
                // cleared.
                mWebRtcClient.addIceCandidate(new IceCandidate(mid, mLineIndex, midCandidate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same buffering as onWebrtcCandidate: with no client the SDP is kept for replay, otherwise it
     * is cleared and an answer is created from it.
     */
    @Override
    public synchronized void onWebrtcSdp(String sdpParam) {
        sdp = sdpParam;
        SWLog.debug(TAG, "onWebrtcSdp len: " + sdpParam.length() + ", sdp: " + sdpParam);
        if (!TextUtils.isEmpty(sdpParam)) {
            if (mWebRtcClient != null) {
                sdp = null;
                mWebRtcClient.createAnswer(sdpParam);
            }
        }
    }

    /**
     * 获取WebRTC状态(打印日志用)
     */
    @Override
    public void onGetWebrtcState() {
        // Repeats once a second: each call asks the client for stats and reposts 10002 with a
        // one-second delay, removing any pending 10002 first so only one is ever queued; it stops
        // when the client is gone, stopped or in error.
        if (mWebRtcClient != null && !mWebRtcClient.isStopOrError()) {
            mWebRtcClient.getStates();
            removeMessage(false, 10002);
            Message msg = Message.obtain();
            msg.what = 10002;
            sendMessageDelayed(false, msg, 1000L);
        }
    }

    /**
     * Runs only when no client exists, so a repeated creation message is harmless; a null renderer
     * means no client is built.
     */
    @Override
    public synchronized void onCreateWebrtcClient(int createWebrtcClientNum) {
        synchronized (SWDataSourceWebrtc.class) {
            SWLog.debug(TAG, "onCreateWebrtcClient num: " + createWebrtcClientNum);
            if (mSurfaceViewRenderer == null) {
                return;
            }
            if (mWebRtcClient == null) {
                mWebRtcClient = new WebRtcClient(this);
                // The first decoded frame after creation starts a new interval instead of
                // measuring from an earlier session.
                lastReceiveFrameTime = -1;
                mWebRtcClient.onCreate(CommonUtils.sApplication, new VideoDecoder.ClientCallback() {
                    @Override
                    public void onDecodedFrame() {
                        long time = System.currentTimeMillis();
                        // For example, frames decoded at 1000 and 1040 ms record a delay of 40 ms;
                        // the first frame only stores its time.
                        if (lastReceiveFrameTime > 0) {
                            int timeDif = (int) (time - lastReceiveFrameTime);
                            TrackingUtils.recordReceiveFrameDelay(sdkTrackingData, timeDif);
                        }
                        lastReceiveFrameTime = time;

                    }

                    @Override
                    public void onDecodedNotify(int isSupportOmx, String decoderName) {
                        // The decoder name is recorded only when isSupportOmx is 0.
                        if (isSupportOmx == 0 && baseInfo != null) {
                            baseInfo.setOutputFormat(decoderName);
                        }
                    }
                });
                if (mSurfaceViewRenderer != null) {
                    mWebRtcClient.setSurface(mSurfaceViewRenderer);
                }
                mWebRtcClient.setPauseAudio(isAudioPause);
                // Replaying buffered SDP before candidates gives the client a remote description
                // before the candidates; both calls are re-entrant on the locks already held.
                isIceConnected = false;
                if (!TextUtils.isEmpty(sdp)) {
                    onWebrtcSdp(sdp);
                }
                if (!TextUtils.isEmpty(candidate)) {
                    onWebrtcCandidate(candidate);
                }
            }
        }

    }

    /**
     * The client is torn down before 10001 is posted, so creation finds no client and builds a new
     * one with the next count.
     */
    @Override
    public void onReCreateWebrtcClient() {
        stopWebrtcClient();
        SWLog.info(TAG, "onReCreateWebrtcClient start");
        Message msg = Message.obtain();
        msg.what = 10001;
        msg.arg1 = ++createWebrtcClientNum;
        sendMessage(true, msg);
        SWLog.info(TAG, "onReCreateWebrtcClient end");
    }

    /**
     * The listener hears the attempt number before the current client is destroyed.
     */
    @Override
    public void onReconnecting(int reconnectNum, int maxNum) {
        if (mListener != null) {
            mListener.onReconnecting(reconnectNum, maxNum);
        }
        stopWebrtcClient();
    }

    /**
     * A local candidate gathered by the client goes to the signalling layer; gathering one resets
     * the reconnect counter.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate) {
        iceReconnectNum = 0;
        SWLog.info(TAG, "sendWebrtcCandidate");
        sendWebrtcCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    /**
     * A frame interval counts as jank only if it is more than twice avgRenderDelay. For example,
     * with avgRenderDelay 30, a 100 ms gap is jank, 130 ms is big jank, and 70 ms counts as
     * neither because it is not over 84 ms. Every call adds one to the render frame count.
     */
    @Override
    public void onDrawFrame() {
        // 统计渲染帧间隔的卡顿次数
        if (mPerformanceBean.getLastFrameTimestamp() == 0) {
            mPerformanceBean.setLastFrameTimestamp(System.currentTimeMillis());
        } else {
            long thisFrameTimestamp = System.currentTimeMillis();
            long timeGap = thisFrameTimestamp - mPerformanceBean.getLastFrameTimestamp();
            if (timeGap > avgRenderDelay * 2) {
                if (timeGap > 125L) {
                    mPerformanceBean.setBigJankNum(mPerformanceBean.getBigJankNum() + 1);
                } else if (timeGap > 84L) {
                    mPerformanceBean.setJankNum(mPerformanceBean.getJankNum() + 1);
                }
            }
            mPerformanceBean.setLastFrameTimestamp(thisFrameTimestamp);
        }
        mPerformanceBean.setRenderFps(mPerformanceBean.getRenderFps() + 1);

    }

    /**
     * The global first-video flag is read before it is set, so the outside listener hears of the
     * first frame only while the flag was still false, and internalListener gets that earlier
     * value.
     */
    @Override
    public void onFirstFrameRendered() {
        SWLog.info(TAG, "onFirstFrameRendered");
        isFirstVideoFrame = true;
        boolean firstVideo = Util.isFirstVideoReceive();
        if (mListener != null && !firstVideo) {
            PlayInfo playInfo = PlayInfo.getInstance();
            mListener.onRenderedFirstFrame(null, playInfo.getVideoWidth(), playInfo.getVideoHeight());
        }
        Util.setIsFirstVideoReceive(true);
        if (null != internalListener) {
            internalListener.onFirstFrameRendered("firstVideoStream", "first frame", firstVideo);
        }
    }

    /**
     * The size is recorded as text like "1280 x 720" for the log upload before the listener is
     * told.
     */
    @Override
    public void onVideoResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        SWLog.info(TAG, "onVideoResolutionChanged videoW: " + videoWidth + ", videoH: " + videoHeight + ", rotation: "
                + rotation);
        LogBean.setResponseResolution(videoWidth + " x " + videoHeight);
        if (mListener != null) {

            mListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * Business type 2 takes the round-trip time from "rtt" and every other type from "delayTime";
     * the upload rate is stored whenever it is present.
     */
    @Override
    public void onGetWebrtcPlayInfo(String playInfoStr) {
        if (!TextUtils.isEmpty(playInfoStr)) {
            try {
                JSONObject jsonObject = new JSONObject(playInfoStr);
                if (mPerformanceBean == null) {
                    mPerformanceBean = new PerformanceBean();
                }
                if (jsonObject.has("upRate")) {
                    long upRate = jsonObject.getLong("upRate");
                    mPerformanceBean.setuPRate(upRate);
                }
                if (2 == mBusinessType) {
                    if (jsonObject.has("rtt")) {
                        int rttTime = jsonObject.getInt("rtt");
                        mPerformanceBean.setRtt(rttTime);
                    }
                } else {
                    if (jsonObject.has("delayTime")) {
                        int rttTime = jsonObject.getInt("delayTime");
                        mPerformanceBean.setRtt(rttTime);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the number between "rtt=" and the next comma, for example "rtt=45,jitter=3" gives 45;
     * if the key or comma is missing, or the text is not a number, the exception is swallowed and
     * the stored rtt is left unchanged.
     */
    private void handlerCRWI(String crwiInfo) {
        if (TextUtils.isEmpty(crwiInfo)) {
            return;
        }
        try {
            String rttStr = crwiInfo.substring(crwiInfo.indexOf("rtt="));
            int rtt = Integer.valueOf(rttStr.substring(0, rttStr.indexOf(",")).
                    substring(4));
            if (mPerformanceBean != null) {
                mPerformanceBean.setRtt(rtt);
            }
            SWLog.debug(TAG, "handlerCRWI rtt: " + rtt);
        } catch (Exception e) {
        }
    }

    /**
     * Parses as JSON the text from "{ssrc:" to the end; the marker has to appear after the first
     * character, otherwise nothing is parsed.
     */
    private void handlerVideoReceiveStream(String videoReceiveInfo) {
        if (TextUtils.isEmpty(videoReceiveInfo)) {
            return;
        }
        int startIndex = videoReceiveInfo.indexOf("{ssrc:");
        if (startIndex > 0) {
            String receiveInfoStr = videoReceiveInfo.substring(startIndex);
            try {
                JSONObject receiveInfoJsonObject = new JSONObject(receiveInfoStr);
                if (receiveInfoJsonObject.has("decode_ms")) {
                    int decodeTime = receiveInfoJsonObject.getInt("decode_ms");
                    if (mPerformanceBean != null) {
                        mPerformanceBean.setDecodeTime(decodeTime);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 处理webrtc获取的播放信息
     *
     * @param object jsonObject
     */
    private void handlerWebrtcStatus(Object object) {
        // Accumulates one statistics report into mPerformanceBean; when a video report arrives and
        // a listener exists, the bean is written out as the play-info string, reset, logged and
        // sent to the listener and tracking. Audio reports only update the audio packet count, and
        // JSON or number errors log the raw report.
        if (null == mPerformanceBean) {
            mPerformanceBean = new PerformanceBean();
        }
        if (object != null) {
            try {
                // Until the first frame renders, the raw report is logged on every third call,
                // with saveLogNum cycling 1, 2, 3 and back to 0.
                if (!isFirstVideoFrame) {
                    saveLogNum++;
                    if (saveLogNum >= 3) {
                        SWLog.info(TAG, "handlerWebrtcStatus info no video: " + object);
                        saveLogNum = 0;
                    }
                }
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject.has("decoderImplementation")) {
                    final String decodeImplementation = jsonObject.getString("decoderImplementation");
                    if (baseInfo != null && baseInfo.getClientOsInfo() != null) {
                        baseInfo.getClientOsInfo().setDecodeName(decodeImplementation);
                        String tmpDecodeType = "";
                        if (!TextUtils.isEmpty(decodeImplementation)) {
                            String encType = "";
                            // Any decoder name containing hevc or h265 in any case maps to H.265,
                            // and every other name maps to H.264.
                            if (decodeImplementation.toLowerCase().contains("hevc") ||
                                    decodeImplementation.toLowerCase().contains("h265")) {
                                tmpDecodeType = "video/hevc";
                                encType = "H265HardDecode";
                            } else {
                                tmpDecodeType = "video/avc";
                                encType = "H264HardDecode";
                            }
                            if (baseInfo != null) {
                                baseInfo.setSdkDecodeType(encType);
                            }
                            LogBean.setDecodeType(encType);
                            if (null != internalListener && !TextUtils.equals(tmpDecodeType, lastMediaFormat)) {
                                lastMediaFormat = tmpDecodeType;
                                internalListener.videoDecodeTypeNotify(tmpDecodeType);
                            }
                        }
                    }
                }
                if (jsonObject.has("mediaType")) {
                    String mediaType = jsonObject.getString("mediaType");
                    if ("video".equals(mediaType)) {
                        if (jsonObject.has("packetsReceived")) {
                            long packetsReceived = jsonObject.getLong("packetsReceived");
                            mPerformanceBean.setTotalVideoPacketsReceived(packetsReceived);
                        }
                        if (jsonObject.has("packetsLost")) {
                            long packetsLost = jsonObject.getLong("packetsLost");
                            mPerformanceBean.setTotalVideoPacketsLost(packetsLost);
                        }
                        if (jsonObject.has("framesReceived")) {
                            long framesReceived = jsonObject.getLong("framesReceived");
                            mPerformanceBean.setTotalFramesReceived(framesReceived);
                            if (jsonObject.has("framesDecoded")) {
                                long framesDecoded = jsonObject.getLong("framesDecoded");
                                if (jsonObject.has("framesDropped")) {
                                    long framesDropped = jsonObject.getLong("framesDropped");
                                }
                            }
                        }
                        if (jsonObject.has("frameWidth")) {
                            int frameWidth = jsonObject.getInt("frameWidth");
                            mPerformanceBean.setWidth(frameWidth);
                        }
                        if (jsonObject.has("frameHeight")) {
                            int frameHeight = jsonObject.getInt("frameHeight");
                            mPerformanceBean.setHeight(frameHeight);
                        }
                        if (jsonObject.has("framesDropped")) {
                            long framesDropped = jsonObject.getLong("framesDropped");
                            mPerformanceBean.setTotalFramesDropped(framesDropped);
                        }

                        if (jsonObject.has("bytesReceived")) {
                            long bytesReceived = jsonObject.getLong("bytesReceived");
                            mPerformanceBean.setTotalBitRate(bytesReceived);
                        }
                        if (jsonObject.has("lastPacketReceivedTimestamp")) {
                            long lastPacketReceivedTimestamp = (long) jsonObject.getDouble("lastPacketReceivedTimestamp");
                            mPerformanceBean.setLastPacketReceivedTimestamp(lastPacketReceivedTimestamp);
                        }
                        if (jsonObject.has("framesPerSecond")) {
                            int fps = (int) jsonObject.getDouble("framesPerSecond");
                            mPerformanceBean.setFps(fps);
                        } else {
                            mPerformanceBean.setFps(0);
                        }
                        if (jsonObject.has("decoderImplementation")) {
                            LogBean.setOmxMode(jsonObject.getString("decoderImplementation"));
                        }

                        // Average decode time comes from the wrapper's static counters, for
                        // example 300 ms over 10 frames gives 30, and both counters are zeroed so
                        // the next report averages only new frames.
                        if (mListener != null && null != mPerformanceBean) {
                            if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                                mPerformanceBean.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                                VideoDecoderWrapper.sDecodeNum = 0;
                                VideoDecoderWrapper.sDecodeTimeMs = 0;
                            }
                            // The string is taken before reset, so it carries this interval's
                            // values; reset readies the bean for the next one.
                            String playInfo = mPerformanceBean.toString();
                            mPerformanceBean.reset();
                            // The counter is set back to 0 and raised to 1 before the test, so
                            // this line is logged on every video report.
                            savePerformanceLogNum++;
                            if (savePerformanceLogNum >= 1) {
                                SWLog.info("performance", playInfo);
                                savePerformanceLogNum = 0;
                            }
                            LogBean.setNetDelay(UploadUtils.getNetDelay(playInfo));
                            LogBean.setWidth(mPerformanceBean.getWidth());
                            LogBean.setHeight(mPerformanceBean.getHeight());
                            if (Util.isDoubleOrFloat(mPerformanceBean.getPacketLost())) {
                                TrackingUtils.recordPacketLoss(sdkTrackingData,
                                        Float.valueOf(mPerformanceBean.getPacketLost()));
                            }
                            TrackingUtils.recordStatistics(sdkTrackingData, playInfo);
                            mListener.onPlayInfo(playInfo);
                            // Read once into a local so the callback cannot change between the
                            // null check and the call.
                            WebrtcCoreCallback.OnVideoEvaDataCallback tmpEva = WebrtcCoreCallback.onVideoEvaDataCallback;
                            if (tmpEva != null) {
                                tmpEva.onVideoPlayInfo(playInfo);
                            }
                        }
                    } else if ("audio".equals(mediaType)) {
                        if (jsonObject.has("packetsReceived")) {
                            long packetsReceived = jsonObject.getLong("packetsReceived");
                            mPerformanceBean.setTotalAudioPacketsReceived(packetsReceived);
                        }
                    }
                }
            } catch (JSONException e) {
                SWLog.logException("handlerWebrtcStatus", e);
                SWLog.error("handlerWebrtcStatus", object.toString());
            } catch (NumberFormatException number) {
                SWLog.logException("handlerWebrtcStatus", number);
                SWLog.error("handlerWebrtcStatus", object.toString());
            }
        }
    }


    /**
     * Returns -1 without contacting the server until the ICE connection has been reported as
     * connected.
     */
    @Override
    public int aAVTransReq(int playtype) {
        SWLog.info(TAG, "aAVTransReq playtype: " + playtype + ", isIceConnected: " + isIceConnected);
        if (isIceConnected) {
            return super.aAVTransReq(playtype);
        }
        return -1;
    }

    /**
     * webrtc链接断开了，调用该函数
     */
    @Override
    public void handleDisconnect(final int errCode, String errCodeMsg) {
        // Two cases switch protocol instead of reporting a disconnect: an error the P2P-to-TCP
        // check accepts, or a network error or 10014 in "webrtc-quic" mode when no android rule is
        // set. Both need autoTcp; otherwise internalListener decides whether the error is
        // reported, and with no internal listener it always is.
        if (autoTcp && Util.checkSupportP2P2TcpP2P(errCode, mSwPlayInfo)) {
            LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10013, 1);
            SWLog.info(TAG, "P2pChangeTcpP2p");
            if (null != internalListener) {
                internalListener.protocolModeChangeNotify("p2pChangeTcpP2p", "P2pChangeTcpP2p");
            }
            return;
        } else if (autoTcp && (Util.checkIsNetworkError(errCode) || errCode == 10014)
                && mSwPlayInfo != null && mSwPlayInfo.androidRuleBean == null && "webrtc-quic".equals(mSwPlayInfo.getWebrtcMode())) {
            LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10019, 1);
            SWLog.info(TAG, "Webrtc-Quic Change Quic");
            if (null != internalListener) {
                internalListener.protocolModeChangeNotify("webrtc-quic Change quic-p2p", "Webrtc-Quic Change Quic");
            }
            return;
        }
        boolean isReport = true;
        if (null != internalListener) {
            isReport = internalListener.errCodeNotify(errCode);
        }
        isErrCodeReport = isReport;
        if (mListener != null && isReport) {
            mListener.onDisconnected(true, errCode, errCodeMsg);
        }
    }


    /**
     * Must be called before loadSo to take effect, since loadSo reads the flag on each call and
     * exits early once loaded.
     */
    public static void setUseLocalSo(boolean isUseLocalSoValue) {
        sUseLocalSo = isUseLocalSoValue;
    }

    /**
     * One worker runs pause and resume tasks in order, away from the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicReference<Runnable> latestTask = new AtomicReference<>();

    /**
     * Each submit replaces the pending task and queues a runner that takes and clears it. For
     * example, pause then resume submitted before the worker wakes: the first runner takes resume
     * and the second finds null, so resume runs once and pause never runs.
     */
    private void submitLatest(Runnable newTask) {
        latestTask.set(newTask);
        executor.execute(() -> {
            Runnable task = latestTask.getAndSet(null);
            if (task != null) {
                task.run();
            }
        });
    }


}
