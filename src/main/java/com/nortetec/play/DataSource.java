/*
 * Defines the base media source for a play session. It holds connection, format, listener and
 * tracking state that callers set through setters and read through getters. It also offers a wide
 * surface of session, input, sensor, media, transparent-message and WebRTC calls whose bodies here
 * do nothing or return a fixed code. A subclass supplies real behavior by overriding those calls
 * and uses the protected fields as shared state. release drops the internal listener, common
 * states and tracking references, so those setters must run again before the object is reused.
 */
package com.nortetec.play;

import com.baidu.armvm.state.CommonStates;
import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.InternalListener;
import com.nortetec.base.SWPlayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据源数据
 */
public class DataSource {
    /**
     * The two type constants are distinct single bits, 1 and 2, so they can be tested or combined
     * with bitwise operators.
     */
    public static final int TYPE_BACKGROUND = 0x1;
    public static final int TYPE_FOREGROUND = 0x2;

    /**
     * sdkTrackingData and baseInfo are filled together by setSdkTrackingData and both are cleared
     * by release.
     */
    public SdkTrackingData sdkTrackingData;
    public BaseInfo baseInfo;
    /**
     * Video dimensions start at 0 and stay there until a subclass writes them.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * controlIp and controlPort are only read through their getters here; the base
     * setGateWayControlInfo does not store its arguments, so they stay null and 0 unless a
     * subclass assigns them.
     */
    protected String controlIp;
    protected int controlPort;
    /**
     * A zero-length array used as a monitor object for subclasses; only its identity matters, not
     * its contents.
     */
    protected byte[] lock = new byte[0];
    protected boolean started = false;
    protected InternalListener internalListener;
    protected String mProtocolType;
    protected SWPlayInfo mSwPlayInfo;
    protected int mId = 0;
    protected boolean mUseWs = false;
    /**
     * TCP fallback is on by default and changed only through setAutoTcp.
     */
    protected boolean autoTcp = true;

    protected TcpVideoDecoder.VideoFormat tcpVideoFormat;
    protected Format videoFormat;
    /**
     * Unlike videoFormat, audioFormat is private, so subclasses reach it only through
     * setAudioFormat and getAudioFormat.
     */
    private Format audioFormat;


    protected boolean isChangeVideoDecodeType = false;

    /**
     * volatile so a write made on one thread is seen by other threads without taking a lock.
     */
    protected volatile boolean isErrCodeReport = false;


    /**
     * Starts as an empty mutable list that subclasses fill.
     */
    protected List<Integer> supportEncryptList = new ArrayList<>();

    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener = null;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener = null;

    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource dataSource);
    }

    /**
     * Receivers get the source itself as the first argument, so one listener can serve several
     * sources.
     */
    public interface OnVideoStreamChangedListener {
        void onScreenRotation(DataSource dataSource, int orientation);

        void onVideoStreamChanged(DataSource dataSource, int width, int height, boolean enfocusChange);
    }

    public CommonStates commonStates;

    /**
     * The base returns null, so callers must handle a missing key handler.
     */
    public SWKeyEvent getKeyEventHandler() {
        return null;
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * start, reStart and keepLive all return -1 from the base when a subclass does not override
     * them.
     */
    public int start() {
        return -1;
    }

    public int reStart() {
        return -1;
    }

    public int keepLive() {
        return -1;
    }

    public void handleDisconnect(final int reason, final String reasonStr) {
    }

    public int requestReconnect() {
        return -1;
    }

    public void setReconnectable(boolean isBack) {

    }

    public int setVideoLevel(int level) {
        return -1;
    }


    /**
     * The seven-argument overload returns -3 in the base, a different code from the one-argument
     * overload's -1.
     */
    public int setVideoLevel(int changeType, int colorMode, int framesRate, int bitRate, int switchType, int scaleMode, int profile) {
        return -3;
    }


    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        return -1;
    }

    public int getVideoLevel() {
        return -1;
    }

    public void setGateWayControlInfo(String controlIp, int controlPort) {
    }

    /**
     * The base rejects every session id with -5 without storing it.
     */
    public int setSessionId(String sessionID) {
        return -5;
    }

    /**
     * @param num 丢帧个数
     */
    public void setDiscardVideoFrameNum(int num) {
    }

    /**
     * Stores the flag for subclasses; nothing in the base acts on it.
     */
    public void setChangeVideoDecodeType(boolean isChangeVideoDecodeType) {
        this.isChangeVideoDecodeType = isChangeVideoDecodeType;
    }

    public int sendControlGrant(boolean isGrant) {
        return -1;
    }

    /**
     * 软键盘键码
     */
    public int sendInputString(byte[] inputCode) {
        return -3;
    }

    public int sendKeyboardType(int type) {
        return -3;
    }

    /**
     * 功能条位置状态
     */
    public int setNavBarState(int state) {
        return -3;
    }

    public int sendInputGameController(int analogX1, int analogY1, int analogZ1, int analogRz1,
                                       int analogX2, int analogY2, int analogZ2, int analogRz2, int trigger) {
        return -1;
    }

    public int sendInputGyro(float x, float y, float z) {
        return -1;
    }

    public int sendInputAccelerometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputCompass(float x, float y, float z) {
        return -1;
    }

    public int sendInputGravity(float x, float y, float z) {
        return -1;
    }

    public int sendInputMagnetometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputTemperature(float pressure) {
        return -1;
    }

    public int sendInputPressure(float pressure) {
        return -1;
    }

    public int sendInputAltimeter(float pressure, float altitude) {
        return -1;
    }

    public int sendInputLight(float lux) {
        return -1;
    }

    public int sendInputProximity(float distance) {
        return -1;
    }

    public int sendInputStepCount(float stepCount) {
        return -1;
    }

    public int sendInputStepDetector(float value) {
        return -1;
    }

    public int sendInputLocation(float latitude, float longitude, float altitude, float horizontalAccuracy, float verticalAccuracy, float speed, float bearing, float timestamp, String provider) {
        return -1;
    }

    public int sendAudio(int length, byte[] data) {
        return -1;
    }

    public int sendVideo(int length, byte[] data) {
        return -1;
    }

    public int aAVTransReq(int contorlCode) {
        return -1;
    }

    public int copyToRemote(byte[] data, boolean copy) {
        return -1;
    }

    public int sendKeyEvent(int keyCode, int keyDown) {
        return -1;
    }

    public int requestHome() {
        return -1;
    }

    public int requestBack() {
        return -1;
    }

    public int requestMenu() {
        return -1;
    }

    public void requestTimeStamp(boolean timeStamp, boolean reported) {
    }

    public void setSwPlayInfo(SWPlayInfo swPlayInfo) {
        mSwPlayInfo = swPlayInfo;
    }

    public void setId(int id) {
        mId = id;
    }

    public int currentControlMode() {
        return -1;
    }

    public int screenCast(int contorlCode) {
        return -1;
    }

    public int screenSharing(int contorlCode) {
        return -1;
    }

    public void saveVideo(String videoName) {
    }

    public int recordVideo(String videoName) {
        return -1;
    }

    public void setExtraData(int key, String value) {

    }

    /**
     * Frame counters return 0 rather than the -1 the other base methods use, so they read as
     * counts.
     */
    public int getAudioFrameCount() {
        return 0;
    }

    public int getVideoFrameCount() {
        return 0;
    }

    public int sendTransparentMsgReq(int type, String request,String ext) {
        return -3;
    }

    public int sendTransparentMsgReq(int type, byte[] request,String ext) {
        return -3;
    }

    public int sendTransparentMsgRes(int type, int status_code, String response) {
        return -3;
    }

    /**
     * The base returns -1 and leaves the passed buffer untouched; the same holds for
     * popVideoFrame.
     */
    public int popAudioFrame(DecoderInputBuffer decoderInputBuffer, int timeoutMs) {
        return -1;
    }

    public int popVideoFrame(DecoderInputBuffer decoderInputBuffer, int timeoutMs) {
        return -1;
    }

    public void setNoOpsTimeOut(long NoOpsTimeOut, long StartTimeOut) {

    }

    public void audioPauseOrResume(boolean pause) {

    }

    public long getRef() {
        return 0;
    }

    public void collectDecodeTime(int decodeTime) {
    }

    public void collectVideoRenderer() {
    }

    public void onReconnecting(int index, int total) {
    }

    public void setInternalListener(InternalListener listener) {
        internalListener = listener;
    }

    /**
     * Clears only the internal listener, common states and tracking references; stream listeners,
     * formats, play info and id keep their values.
     */
    public void release() {
        internalListener = null;
        commonStates = null;
        sdkTrackingData = null;
        baseInfo = null;
    }

    public void setUseWs(boolean useWs) {
        mUseWs = useWs;
    }

    public void setCommonStates(CommonStates commonStates) {
        this.commonStates = commonStates;
    }

    public void setTcpVideoFormat(TcpVideoDecoder.VideoFormat videoFormat) {
        this.tcpVideoFormat = videoFormat;
    }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener audioStreamChangedListener) {
        this.mOnAudioStreamChangedListener = audioStreamChangedListener;
    }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener videoStreamChangedListener) {
        this.mOnVideoStreamChangedListener = videoStreamChangedListener;
    }

    /**
     * baseInfo is refreshed from the tracking data only when it is non-null; passing null clears
     * sdkTrackingData but leaves the previous baseInfo in place.
     */
    public void setSdkTrackingData(SdkTrackingData sdkTrackingData) {
        this.sdkTrackingData = sdkTrackingData;
        if (sdkTrackingData != null) {
            baseInfo = sdkTrackingData.getBaseInfo();
        }

    }

    public TcpVideoDecoder.VideoFormat getTcpVideoFormat() {
        return tcpVideoFormat;
    }

    public void setAutoTcp(boolean autoTcp) {
        this.autoTcp = autoTcp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getControlIp() {
        return controlIp;
    }

    public String getProtocolType() {
        return mProtocolType;
    }

    public void setVideoFormat(Format format) {
        this.videoFormat = format;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    public void setAudioFormat(Format format) {
        this.audioFormat = format;
    }

    public Format getAudioFormat() {
        return audioFormat;
    }

    public void resetTime(boolean isResyncAudio) {
        
    }

    public void onGetWebrtcPlayInfo(String playInfo) {

    }

    public void onReCreateWebrtcClient() {
    }

    public void onCreateWebrtcClient(int status) {
    }

    public void onGetWebrtcState() {
    }

    public void sendWebrtcCandidate(String mid, int index, String candidate) {
    }

    public void sendWebrtcSdp(String sdp) {
    }

    public void onWebrtcSdp(String sdp) {
    }

    public void onWebrtcCandidate(String candidate) {
    }

    public void setFixedResolution(boolean isFixedResolution) {
    }
}
