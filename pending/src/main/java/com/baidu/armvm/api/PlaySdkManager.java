/*
 * Front end for a native cloud-play engine: it checks caller arguments, caches settings, and
 * forwards nearly every call to an MciPlayEngine created by the constructors. Most forwarding
 * methods run only when the static sUseWebRtc flag is false and the engine reference is non-null;
 * otherwise they do nothing or return -1, null or false. Settings made through the setters are
 * also kept in a TempParams cache, and setParams re-applies part of that cache to the engine.
 * setParams parses the connection content, stores the parsed info and display, and then hands the
 * display's MCISdkView to the engine. The static flags and the global protocol mode are shared by
 * every instance, and the constructors, setParams and release reset them. The expected order is
 * static init, construction, optional setters, setParams, start, then stop and release.
 */
package com.baidu.armvm.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SdkSettings;
import com.nortetec.base.ScreenRotationHelper;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.h265.H265Config;
import com.nortetec.base.report.SdkInitHelper;
import com.nortetec.base.report.SdkLogReporter;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.MCISdkView;
import com.nortetec.play.MciPlayEngine;
import com.nortetec.play.SWLog;
import com.nortetec.play.Util;

public class PlaySdkManager {
    public static final String TAG = "PlayMCISdkManagerApi";

    public static final int LOG_DEFAULT = 1;
    public static final int LOG_VERBOSE = 2;
    public static final int LOG_DEBUG   = 3;
    public static final int LOG_INFO    = 4;
    public static final int LOG_WARN    = 5;
    public static final int LOG_ERROR   = 6;


    /**
     * The AAC and H264 groups reuse the same numbers (0 and 1 each appear twice), so a type value
     * alone does not say which group it belongs to.
     */
    public static final int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0;
    public static final int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 1;
    public static final int AUDIO_ENCODEC_H264_SPS_FRAME = 0;
    public static final int AUDIO_ENCODEC_H264_PPS_FRAME = 1;
    public static final int AUDIO_ENCODEC_H264_I_FRAME = 2;
    public static final int AUDIO_ENCODEC_H264_P_FRAME = 3;

    /**
     * setParams returns -2 when the content cannot be parsed; this code is what it sets as the
     * error code, reports and passes to onConnectError.
     */
    public static final int PARSE_CONNECT_INFO_FAILED = 20003;

    public static final int TYPE_FOREGROUND = 2;

    public static final int TYPE_BACKGROUND = 1;


    public static final int SENSOR_TYPE_LOCATION        = 201;
    public static final int SENSOR_TYPE_ACCELEROMETER   = 202;
    public static final int SENSOR_TYPE_ALTIMETER       = 203;
    public static final int SENSOR_TYPE_GYRO            = 204;
    public static final int SENSOR_TYPE_MAGNETOMETER    = 205;

    public static final int SENSOR_TYPE_FRONT_VIDEO     = 199;
    public static final int SENSOR_TYPE_AUDIO           = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO      = 212;
    public static final int SENSOR_TYPE_GRAVITY         = 213;

    /**
     * setVideoLevel(int) rejects only negative values and does not compare against
     * VIDEO_LEVEL_MAX, so any value of 0 or more is forwarded.
     */
    public static final int VIDEO_LEVEL_AUTO        = 0;

    public static final int VIDEO_LEVEL_SD          = 1;

    public static final int VIDEO_LEVEL_HD          = 2;

    public static final int VIDEO_LEVEL_STANDARD    = 3;

    public static final int VIDEO_LEVEL_FLUENCY     = 4;

    public static final int VIDEO_LEVEL_MAX         = 5;

    public static final int BACKGROUND_TIMEOUT  = 20005;

    public static final int FOREGROUND_TIMEOUT  = 20004;

    public static boolean useWs = false;

    /**
     * Settings cache filled by the setters even when the engine call is skipped; setParams reads
     * forceEncodeType, videoLevel and videoLevels from it. release resets it and sets it to null,
     * after which the setters only forward to the engine.
     */
    public TempParams mTempParams;

    /**
     * Typed as Object, but both constructors store an MciPlayEngine here and every use casts to
     * that type. release sets it to null, so any forwarding call after release becomes a no-op or
     * returns its fallback value.
     */
    public Object mPlaySdkManager;

    public Object mPlayWebRtcManager;
    /**
     * Static, so it is shared across instances. While it is true, every engine-forwarding method
     * skips the engine and returns its fallback (-1, null or false). Both constructors and every
     * setParams that parses its content set it back to false.
     */
    public static boolean sUseWebRtc = false;
    /**
     * Set to true by the constructors and setTcpSwitchWebRtc, and set to false by setParams once
     * the content parses.
     */
    public static boolean sTcpSwitchWebRtc = true;
    public long tcpToWebrtcStart = -1;

    /**
     * Filled from the content by setParams. It is null before that call, after a parse failure and
     * after release. The Runnable subclass, setVideoLevels and the P2P check read it.
     */
    public SWPlayInfo swPlayInfo;

    /**
     * Assigned only after setParams has validated its arguments and parsed the content; it stays
     * set even when the view is not an MCISdkView.
     */
    public SdkView display;

    public Context mContext;

    /**
     * After a setParams that parses its content, this returns false until setUseWebRtc(true) is
     * called again.
     */
    public static boolean isUseWebRtc(){
        return sUseWebRtc;
    }
    public void setWebRtcViewVisible() {
    }

    public static void closeWebrtcLog(boolean bClose) {
        CommonUtils.setsCloseWebRtcLog(bClose);
    }

    public static void closeSaveWebrtcStatics(boolean bClose) {
        CommonUtils.setsSaveWebrtcStatics(bClose);
    }


    public Activity activity;

    public void setReplaceUdpInfo(boolean isReplace) {
        CommonUtils.setReplaceUdpInfo(isReplace);
    }

    /**
     * Records the app key with the log reporter and puts the engine in SDK mode 1 before passing
     * every argument to the engine's static init.
     */
    public static void init(Application application, String nanostarRegion, int serverIdc, Boolean isPlaySDK, PlayInitListener initListener, String licenses, String deviceId, String appInfo, Boolean enableNano, String initAppKey) {
        SdkLogReporter.setAppKey(initAppKey);
        MciPlayEngine.setSdkMode(1);
        MciPlayEngine.init(application, nanostarRegion, serverIdc, isPlaySDK, initListener, licenses, deviceId, appInfo, enableNano, initAppKey);
    }

    public static void setUseLocalSo(boolean useLocalSo) {
        MciPlayEngine.setUseLocalSo(useLocalSo);
    }

    /**
     * Both constructors and setParams overwrite this flag, so a value set before either of them
     * does not last past that call.
     */
    public static void setUseWebRtc(boolean useWebRtc) {
        sUseWebRtc = useWebRtc;
    }

    public static void setUseWs(boolean isUseWs) {
        useWs = isUseWs;
    }

    /**
     * The value is cached even when the engine call is skipped.
     */
    public void setUseSdkCollectVideo(boolean isEnable) {
        if (mTempParams != null) {
            mTempParams.useSdkCollectVideo = isEnable;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setUseSdkCollectVideo(isEnable);
        }
    }

    public void setUseSdkCollectAudio(boolean isEnable) {
        if (mTempParams != null) {
            mTempParams.useSdkCollectAudio = isEnable;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setUseSdkCollectAudio(isEnable);
        }
    }

    /**
     * Only 0 and 1 are accepted; any other value, such as 2, is logged and leaves both the cache
     * and the engine unchanged.
     */
    public void setDefaultRotation(int defRotation) {
        if(defRotation == 0 || defRotation == 1) {
            if (mTempParams != null) {
                mTempParams.defaultRotation = defRotation;
            }
            if(!sUseWebRtc && mPlaySdkManager != null) {
                ((MciPlayEngine)mPlaySdkManager).setDefaultRotation(defRotation);
            }
        } else {
            Log.e(TAG, "setDefaultRotation rotation param value " + defRotation + " is not equal 0 or 1.");
        }
    }

    /**
     * Rejects null, empty, or longer than 64 characters: a 64-character source is accepted, while
     * a 65-character one is logged and ignored.
     */
    public static void setUpLogSource(String logInfo) {
        if (TextUtils.isEmpty(logInfo) || logInfo.length() > 64) {
            Log.e(TAG, "setUpLogSource logSource param value is empty or length greater than 64.");
            return;
        }
        SdkLogReporter.setLogSource(logInfo);
    }

    /**
     * Returns null while sUseWebRtc is true or after release.
     */
    public String getVersion() {
        if (!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).getVersion();
        }
        return null;
    }

    /**
     * The context must be an Activity, since the cast throws otherwise. Resetting the static flags
     * here also resets them for any other live instance. Error-code reporting starts off, which is
     * what lets setParams report parse failures.
     */
    public PlaySdkManager(Context context) {
        SdkInitHelper.init();
        this.mContext = context;
        activity = (Activity)context;
        mTempParams = new TempParams();
        this.mPlaySdkManager = new MciPlayEngine(context);
        sTcpSwitchWebRtc = true;
        sUseWebRtc = false;
        Util.setIsReportErrCode(false);
        SdkSettings.setSdkType(2);
        SdkSettings.setReportType(1);
    }

    /**
     * Same setup as the other constructor, but it skips SdkInitHelper.init() and passes isEmbedSo
     * to the engine.
     */
    public PlaySdkManager(Context context, Boolean isEmbedSo) {
        this.mContext = context;
        activity = (Activity)context;
        mTempParams = new TempParams();
        this.mPlaySdkManager = new MciPlayEngine(context, isEmbedSo);
        sTcpSwitchWebRtc = true;
        sUseWebRtc = false;
        Util.setIsReportErrCode(false);
        SdkSettings.setSdkType(2);
        SdkSettings.setReportType(1);
    }

    public void switchToWebRtc(SWDataSourceListener listener) {
    }

    /**
     * A null bean is logged and dropped; otherwise it is cached and forwarded.
     */
    public void setAVEncodeParams(AVEncodeParamsBean params) {
        if (params == null) {
            Log.e(TAG, "setAVEncodeParams paramsBean param value is null.");
            return;
        }
        if (mTempParams != null) {
            mTempParams.avEncodeParams = params;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setAVEncodeParams(params);
        }
    }

    /**
     * Values of 0 or less return without a log. A positive value is cached, and setParams pushes
     * the cached value to the engine again.
     */
    public void setForceUseEncodeType(int type) {
        if (type <= 0) return;
        if (mTempParams != null) {
            mTempParams.forceEncodeType = type;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setForceUseEncodeType(type);
        }
    }

    /**
     * Both H265 settings are static and are applied only while sUseWebRtc is false.
     */
    public static void setRequestH265Timeout(long time, int count) {
        if (!sUseWebRtc) {
            H265Config.setRequestTimeout(time);
            H265Config.setRequestCount(count);
        }
    }

    public static void setRequestH265Url(String h265Url) {
        if (!sUseWebRtc) {
            H265Config.setRequestUrl(h265Url);
        }
    }

    public void setSaveEncodeAV(boolean saveEncodeAV) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setSaveEncodeAV(saveEncodeAV);
        }
    }

    /**
     * Returns the engine's result, or -1 when the engine is skipped.
     */
    public int  sendLocationData(float altitude, float speed, float bearing,
                                 float accuracy, float lat, float lon, float inaccuracy, float timestamp, String geo_info) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).sendLocationData(altitude, speed, bearing, accuracy, lat, lon, inaccuracy, timestamp, geo_info);
        } else {
            return -1;
        }
    }
    /**
     * The checks run in order and the first failure decides. For example, type -2 logs "-2 is less
     * than 0." and returns -1. Null or empty data also returns -1 after the log call. Only valid
     * input reaches the engine.
     */
    public int sendAVData(int type, int timestamp, byte[] data) {
        String message = "";
        if (type < 0) {
            message += type + " is less than 0.";
        } else if (timestamp < 0) {
            message += timestamp + " is less than 0.";
        } else if (data == null || data.length == 0) {
        } else {
            if(!sUseWebRtc && mPlaySdkManager != null) {
                return ((MciPlayEngine)mPlaySdkManager).sendAVData(type, timestamp, data);
            } else {
                return -1;
            }
        }
        Log.e(TAG, message);
        return -1;
    }
    /**
     * Same pattern as sendAVData: a negative type or null or empty sensorData returns -1, and
     * valid input returns the engine's result, or -1 when the engine is skipped.
     */
    public int sendSensorData(int type, float[] sensorData) {
        String message = "";
        if (type < 0) {
            message += type + " is less than 0.";
        } else if (sensorData == null || sensorData.length == 0) {
        } else {
            if(!sUseWebRtc && mPlaySdkManager != null) {
                return ((MciPlayEngine)mPlaySdkManager).sendSensorData(type, sensorData);
            } else {
                return -1;
            }
        }
        Log.e(TAG, message);
        return -1;
    }

    /**
     * Only the type and binderService are checked; data is forwarded as given, including null.
     */
    public int sendTransparentMsgReq(int type, String data, String binderService) {
        String message = "";
        if (type < 0) {
            message += "sendTransparentMsgReq type param value " + type + " is less than 0.";
        } else if (TextUtils.isEmpty(binderService)) {
            message += "sendTransparentMsgReq binderService param value is empty.";
        } else {
            if(!sUseWebRtc && mPlaySdkManager != null) {
                return ((MciPlayEngine)mPlaySdkManager).sendTransparentMsgReq(type, data, binderService);
            } else {
                return -1;
            }
        }
        Log.e(TAG, message);
        return -1;
    }

    public void openCamera() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).openCamera();
        }
    }
    public void openMic() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).openMic();
        }
    }
    public void connect(String addr) {
    }

    /**
     * Always returns 0, whether or not the engine was started.
     */
    public int start() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).start();
        }
        return 0;
    }
    public void stop() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).stop();
        }
    }
    /**
     * Each teardown step has its own null check, so a second call only repeats the field resets.
     * Resetting the protocol mode to 0 is global and affects the setParams switch of every
     * instance.
     */
    public void release() {
        if (mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).release();
            mPlaySdkManager = null;
        }

        if (mTempParams != null) {
            mTempParams.reset();
            mTempParams = null;
        }
        CommonUtils.setProtocolMode(0);
        mContext = null;
        activity = null;
        swPlayInfo = null;
        display = null;
    }

    /**
     * Protocol mode 3 forces true. Otherwise the result depends on the connect mode of the parsed
     * info, and it is false when nothing has been parsed.
     */
    private boolean checkUseP2P() {
        if (3 == CommonUtils.getProtocolMode())
            return true;
        if (swPlayInfo != null)
            return "".equals(swPlayInfo.getConnectMode());
        else
            return false;
    }

    /**
     * Builds a "host:port" address from the parsed info; for example, host h and port 9000 give
     * "h:9000". In P2P mode, the first stream address replaces it only if that entry is enabled,
     * has a non-empty host and has a port above 0; later entries are never considered.
     */
    private void connectWebRtc() {
        if(mPlayWebRtcManager != null && swPlayInfo != null) {
            String certificateHost = "";
            if(!useWs) {
                certificateHost = "";
            }
            String streamAddress = certificateHost + swPlayInfo.getHost() + ":" + swPlayInfo.getPort();
            if (checkUseP2P()) {
                SWPlayInfo.StreamAddress[] addrArr = swPlayInfo.getStreamAddresses();
                if(addrArr != null && addrArr.length > 0) {
                    SWPlayInfo.StreamAddress oneAddress = addrArr[0];
                    if (oneAddress != null) {
                        if (oneAddress.enabled && !TextUtils.isEmpty(oneAddress.host) && oneAddress.port > 0) {
                            streamAddress = certificateHost + oneAddress.host + ":" + oneAddress.port;
                        }
                    }
                }
            }
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager)mPlayWebRtcManager).connect(streamAddress);
        }
    }

    public void reConnect() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).reConnect();
        }
    }

    public void setForcePortrait(Boolean forcePortrait) {
        CommonUtils.setForcePortrait(forcePortrait);
    }

    public void setNotScreenRotation(boolean notScreenRotate) {
        CommonUtils.setNotScreenRotation(notScreenRotate);
    }

    public void setGameScreenRotate(boolean isRotate) {
        ScreenRotationHelper.setGameScreenRotate(isRotate);
    }

    public static void setSdkHandleNotSupportVideo(boolean isSdkHandle) {
        MciPlayEngine.setSdkHandleNotSupportVideo(isSdkHandle);
    }

    /**
     * Stores a global protocol mode. setParams uses it to pick the transport branch and
     * checkUseP2P reads it; release resets it to 0.
     */
    public void setProtrolMode(int protocolMode) {
        CommonUtils.setProtocolMode(protocolMode);
    }

    /**
     * The H265 reporting flag goes to the engine whenever the engine exists, regardless of
     * sUseWebRtc, before the shared setParams runs.
     */
    public int setParams(String streamPath, boolean reportH265VideoInfo, String extraInfo, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        if (mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setReportH265VideoInfo(reportH265VideoInfo);
        }
        return setParams(streamPath, extraInfo, apiLevel, useSSL, disp, listener);
    }

    /**
     * Returns -1 for invalid content, apiLevel or useSSL. It returns 20103 for a null display,
     * after notifying onPlayError. It returns -2 when parsing fails, 0 when the view is not an
     * MCISdkView or the engine is gone, and otherwise the engine's own setParams result.
     */
    public int setParams(String content, String extraInfo, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        String message = "";
        if (TextUtils.isEmpty(content)) {
            message += "setParams content param value is empty.";
        } else if (apiLevel <= 0) {
            message += "setParams apiLevel param value " + apiLevel + " is not greater 0.";
        } else if (useSSL != 1 && useSSL != 0) {
            message += "setParams useSSL param value " + useSSL + " is not equal 1 or 0.";
        } else if (disp == null) {
            if(listener != null) {
                listener.onPlayError(20103);
            }
            message += "setParams disp param value is null.";
            Log.e(TAG, message);
            return 20103;
        } else {
            // The previous parsed info is replaced even on failure, leaving swPlayInfo null.
            swPlayInfo = SWPlayInfo.parse(content);
            if(swPlayInfo == null) {
                // The failure is recorded and reported only when a listener exists and error-code
                // reporting is off; with run mode 1 it is logged but not reported or passed to the
                // listener. -2 is returned in every case.
                final boolean bNodesIsReported = Util.isReportErrCode();
                if (listener != null && !bNodesIsReported) {
                    Util.setErrCode(PARSE_CONNECT_INFO_FAILED);
                    SWLog.logError("setParams failed content: " + content);
                    if (SdkSettings.getRunMode() != 1) {
                        SdkLogReporter.reportError(PARSE_CONNECT_INFO_FAILED, content);
                        listener.onConnectError(sUseWebRtc, PARSE_CONNECT_INFO_FAILED);
                    }
                }
                return -2;
            }
            // Protocol mode 4 leads to the native branch unless the parsed protocol is "webrtc";
            // the branch taken here only sets the two flags.
            if((!"".equals(swPlayInfo.getConnectMode()) && !"".equals(swPlayInfo.getConnectMode()) || 4 == CommonUtils.getProtocolMode()) && !"webrtc".equals(swPlayInfo.getProtocol())) {
                sTcpSwitchWebRtc = false;
                sUseWebRtc = false;
                if("tcp".equals(swPlayInfo.getProtocol())) {
                }
            } else {
                sTcpSwitchWebRtc = false;
                sUseWebRtc = true;
            }
            // Parsed levels fill the cache only when it is empty, so levels given earlier through
            // setVideoLevels win over those in the content.
            if(mTempParams != null && mTempParams.videoLevels == null) {
                mTempParams.videoLevels = swPlayInfo.getVideoLevels();
            }
            // Modes 1 and 4 select native, and modes 2 and 3 select WebRTC; any other mode keeps
            // the result of the check above.
            switch(CommonUtils.getProtocolMode()) {
                case 1:
                    sTcpSwitchWebRtc = false;
                    sUseWebRtc = false;
                    break;
                case 2:
                    sTcpSwitchWebRtc = false;
                    sUseWebRtc = true;
                    break;
                case 3:
                    sTcpSwitchWebRtc = false;
                    sUseWebRtc = true;
                    break;
                case 4:
                    sTcpSwitchWebRtc = false;
                    sUseWebRtc = false;
                    break;
            }
            // Regardless of the mode chosen above, playback always runs over the native engine
            sTcpSwitchWebRtc = false;
            sUseWebRtc = false;
            display = disp;
            // The engine is reached only when the display hands back an MCISdkView; any other view
            // type ends with a return of 0.
            View view = display.getDisplayView(false);
            if (view instanceof MCISdkView && mPlaySdkManager != null) {
                MCISdkView sdkView = (MCISdkView) view;
                setWebRtcViewVisible();
                MciPlayEngine temp = (MciPlayEngine)mPlaySdkManager;
                if (mTempParams != null) {
                    // Cached values are pushed to the engine again just before its setParams. The
                    // video level is pushed only when one was set through the VideoLevel overload
                    // or setStreamConfig.
                    temp.setForceUseEncodeType(mTempParams.forceEncodeType);

                    if (mTempParams.videoLevel != null) {
                        temp.setVideoLevel(mTempParams.videoLevel);
                    }
                }
                return temp.setParams(content, extraInfo, apiLevel, useSSL, sdkView, listener);
            }
            return 0;
        }
        Log.e(TAG, message);
        return -1;
    }

    public void setView(SdkView disp) {
    }

    /**
     * Negative levels are rejected. Unlike the VideoLevel overload, this value is not cached, so
     * setParams will not re-apply it.
     */
    public void setVideoLevel(int level) {
        if(level < 0) {
            Log.e(TAG, "setVideoLevel level param value " + level + " is less than 0.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setVideoLevel(level);
        }
    }

    /**
     * Rejects a null or empty array, or one whose first entry is null; later entries are not
     * checked. The levels go to the parsed info, the cache and the engine.
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levelArr) {
        if(levelArr == null || levelArr.length <= 0 || levelArr[0] == null) {
            Log.e(TAG, "setVideoLevels levelArr param value is empty.");
            return;
        }

        if(swPlayInfo != null) {
            swPlayInfo.setVideoLevels(levelArr);
        }
        if(mTempParams != null) {
            mTempParams.videoLevels = levelArr;
        }

        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setVideoLevels(levelArr);
        }
    }

    /**
     * Each value must be 0 or more, and fps must be between 0 and 120 inclusive. For example,
     * (1280, 720, 4000, 30) becomes a VideoLevel routed through setVideoLevel, while fps 121 is
     * logged and dropped.
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        if(width < 0) {
            Log.e(TAG, "setStreamConfig width param value " + width + " is less than 0.");
            return;
        }
        if(height < 0) {
            Log.e(TAG, "setStreamConfig height param value " + height + " is less than 0.");
            return;
        }
        if(bitrate < 0) {
            Log.e(TAG, "setStreamConfig bitrate param value " + bitrate + " is less than 0.");
            return;
        }
        if(fps < 0 || fps > 120) {
            Log.e(TAG, "setStreamConfig fps param value " + fps + " is less than 0 or greater than 120.");
            return;
        }
        SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel();
        level.width = width;
        level.height = height;
        level.bitrate = bitrate;
        level.maxFps = fps;

        setVideoLevel(level);
    }
    /**
     * Forwards first and then caches; setParams applies the cached level to the engine again.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel level) {
        if(level == null) {
            Log.e(TAG, "setVideoLevel videoLevel param value is empty.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setVideoLevel(level);
        }
        if (mTempParams != null) {
            mTempParams.videoLevel = level;
        }
        return;
    }
    public void setUseCloudMouse(boolean useCouldMouse) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setUseCloudMouse(useCouldMouse);
        }
    }

    public void setAdjustMouseHover(int isShow) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setAdjustMouseHover(isShow);
        }
    }
    public void setAdjustCloudMouse(int isShow) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setAdjustCloudMouse(isShow);
        }
    }
    /**
     * Only 0 or 1 is accepted; other values are logged and nothing is cached or forwarded.
     */
    public void setAutoControlVideoQuality(int useAutoConfigStream) {
        if(useAutoConfigStream == 0 || useAutoConfigStream == 1) {
            if (mTempParams != null) {
                mTempParams.autoControlVideoQuality = useAutoConfigStream;
            }
            if(!sUseWebRtc && mPlaySdkManager != null) {
                ((MciPlayEngine)mPlaySdkManager).setAutoControlVideoQuality(useAutoConfigStream);
            }
        } else {
            Log.e(TAG, "setAutoControlVideoQuality type param value " + useAutoConfigStream + " is not equal 0 or 1.");
        }
    }
    public void setDiscardVideoFrameNum(int per) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setDiscardVideoFrameNum(per);
        }
    }

    public void setRollerStep(int stepX, int stepY) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setRollerStep(stepX, stepY);
        }
    }

    /**
     * Only forwarded while the engine is active; setParams passes its own listener to the engine
     * separately.
     */
    public void setSWDataSourceListener(SWDataSourceListener listener) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setSWDataSourceListener(listener);
        }
    }
    public void requestTimeStamp(boolean isBegin, boolean ismanual) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).requestTimeStamp(isBegin, ismanual);
        }
    }
    /**
     * A null or empty array is logged and dropped.
     */
    public void sendInputString(byte[] msg) {
        if (msg == null || msg.length == 0) {
            Log.e(TAG, "sendInputString value param value is empty.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).sendInputString(msg);
        }
    }

    /**
     * Same rule as sendInputString: a null or empty array is logged and not sent.
     */
    public void copyToRemote(byte[] value) {
        if (value == null || value.length == 0) {
            Log.e(TAG, "copyToRemote value param value is empty.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).copyToRemote(value);
        }
    }

    /**
     * Returns null when the engine is skipped.
     */
    public String getProtocolType() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).getProtocolType();
        }
        return null;
    }
    public String getPadCode() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).getPadCode();
        }
        return null;
    }
    /**
     * Returns -1 while sUseWebRtc is true or after release.
     */
    public int getVideoLevel() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).getVideoLevel();
        }
        return -1;
    }


    /**
     * Both timeouts must be 0 or more. The first negative one is logged and neither value is
     * forwarded.
     */
    public void setNoOpsTimeOut(long controlTimeOut, long requestTimeStampTimeOut) {
        if (controlTimeOut < 0) {
            Log.e(TAG, "" + controlTimeOut + " is less than 0.");
            return;
        }

        if (requestTimeStampTimeOut < 0) {
            Log.e(TAG, "" + requestTimeStampTimeOut + " is less than 0.");
            return;
        }

        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine) mPlaySdkManager).setNoOpsTimeOut(controlTimeOut, requestTimeStampTimeOut);
        }
    }

    /**
     * Negative types are logged and dropped.
     */
    public void setBusinessType(int type) {
        if(type < 0) {
            Log.e(TAG, "setBusinessType type param value " + type + " is less than 0 ");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine) mPlaySdkManager).setBusinessType(type);
        }
    }

    public void sendRoller(MotionEvent event) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).sendRoller(event);
        }
    }

    /**
     * Every axis and hat value must be 0 or more, checked in parameter order. The first negative
     * one picks the log message, and the method returns -1 without sending anything.
     */
    public int sendJoystickInput(int type, int hat_x, int hat_y,
                                 int left_x, int left_y, int right_x, int right_y) {
        String message = "";
        if (type < 0) {
            message += "sendJoystickInput index param value " + type + " is less than 0 ";
        } else if (hat_x < 0) {
            message += "sendJoystickInput pressed param value " + hat_x + " is less than 0 ";
        } else if (hat_y < 0) {
            message += "sendJoystickInput buttons param value " + hat_y + " is less than 0 ";
        } else if (left_x < 0) {
            message += "sendJoystickInput lx param value " + left_x + " is less than 0 ";
        } else if (left_y < 0) {
            message += "sendJoystickInput ly param value " + left_y + " is less than 0 ";
        } else if (right_x < 0) {
            message += "sendJoystickInput rx param value " + right_x + " is less than 0 ";
        } else if (right_y < 0) {
            message += "sendJoystickInput ry param value " + right_y + " is less than 0 ";
        } else {
            if(!sUseWebRtc && mPlaySdkManager != null) {
                return ((MciPlayEngine)mPlaySdkManager).sendJoystickInput(type, hat_x, hat_y, left_x, left_y, right_x, right_y);
            } else {
                return -1;
            }
        }
        Log.e(TAG, message);
        return -1;
    }

    /**
     * Only the key code is checked; the action is forwarded unchanged.
     */
    public void sendKeyEvent(int action, int keycode) {
        if (keycode < 0) {
            Log.e(TAG, "sendKeyEvent keyCode param value " + keycode + " is less than 0.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).sendKeyEvent(action, keycode);
        }
    }

    public void setIgnoreTouchResolution(boolean value) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setIgnoreTouchResolution(value);
        }
    }

    /**
     * Negative timeouts are logged and dropped.
     */
    public void setPauseTimeout(long timeOut) {
        if (timeOut < 0) {
            Log.e(TAG, "setPauseTimeout pauseTimeout param value " + timeOut + " is less than 0.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setPauseTimeout(timeOut);
        }
    }

    /**
     * Negative timeouts are logged and dropped.
     */
    public void setNoVideoDataTimeout(long timeOut) {
        if (timeOut < 0) {
            Log.e(TAG, "setNoVideoDataTimeout times param value " + timeOut + " is less than 0.");
            return;
        }
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).setNoVideoDataTimeout(timeOut);
        }
    }

    public void setParams(String url, int apiLevel, String userKey, String instanceNo, String padCode, String mozaicUrl) {
    }

    public void avPauseOrResume(boolean isAudio, boolean isVideo) {
    }

    public void audioPauseOrResume(boolean isEncodec) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).audioPauseOrResume(isEncodec);
        }
    }

    public void autoSwitchDecodeMode(boolean autoSwitch) {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).autoSwitchDecodeMode(autoSwitch);
        }
    }

    /**
     * Reads the engine's audioResumed field directly, and is false when the engine is skipped.
     */
    public boolean isAudioResume() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            return ((MciPlayEngine)mPlaySdkManager).audioResumed;
        }
        return false;
    }
    /**
     * A negative type or empty parameters are logged. A valid call returns without logging even
     * when the engine is skipped.
     */
    public void setExtraData(int type, String extraParams) {
        String message = "";
        if (type < 0) {
            message += "setExtraData type param value " + type + " is less than " + 0 + ".";
        } else if (TextUtils.isEmpty(extraParams)) {
            message += "setExtraData info param value is empty.";
        } else {
            if(!sUseWebRtc && mPlaySdkManager != null) {
                ((MciPlayEngine)mPlaySdkManager).setExtraData(type, extraParams);
            }
            return;
        }
        Log.e(TAG, message);
    }

    public void resume() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).resume();
        }
    }

    public void pause() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).pause();
        }
    }

    public void switchToSoftDecode() {
        if(!sUseWebRtc && mPlaySdkManager != null) {
            ((MciPlayEngine)mPlaySdkManager).switchToSoftDecode();
        }
    }

    /**
     * Both constructors overwrite this static flag with true, and setParams overwrites it with
     * false once the content parses.
     */
    public static void setTcpSwitchWebRtc(boolean set) { sTcpSwitchWebRtc = set;}

    public int mWebrtcProtocolMode = 3;
}
