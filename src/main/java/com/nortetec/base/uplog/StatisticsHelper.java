/*
 * Turns SDK errors and status events into JSON payloads, uploads each one as a form request on its
 * own thread, and prunes and compresses local log files. Every report starts at upErrLog,
 * upStatInfo or upLogH265Info and goes through handlerUpLog. That method picks one of two routes
 * from isUpBgs, which becomes true once setBgsUploadUrl is called. The default route sends a plain
 * "fact" JSON and an encrypted "body" to uploadUrl. The BGS route sends a single "p" parameter,
 * encrypted with the server token, to a URL that carries that token and a nonce. Payload values
 * are read from static LogBean state and from Build, so the setters should run before any report;
 * removeTimeoutFile runs on its own schedule.
 */
package com.nortetec.base.uplog;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.check265.DecodeH265;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ZipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误信息、SDK状态信息 上报工具类
 */
public class StatisticsHelper {
    /**
     * Tag for the retention log line written in handleTimeoutLogFile.
     */
    private static final String TAG = "StatisticsHelper";

    /**
     * Fallback "ver"/"versionName" used by getFactJson, getBodyJson and getBgsBodyJson whenever
     * LogBean.getSdkVersion1() is empty.
     */
    private static final String VER = "2.33.0";// SDK版本
    private static final String F_TYPE = "ERROR";// 数据类型
    private static final String E_TYPE = "sdkErrCode";// 错误代码类型
    /**
     * Sent as "ptyp" in both the fact and the body of the default route.
     */
    private static final String P_TYPE = "3";
    private static final String B_TYPE_ERROR = "APP_ERROR";// 错误信息
    /**
     * Type used for every upStatInfo report on both routes; public so callers can compare against
     * it.
     */
    public static final String B_TYPE_STAT_INFO = "STAT_INFO";// SDK状态信息
    /**
     * Error type used in place of APP_ERROR once isUpBgs is set; getBgsBodyJson keys "reportType"
     * = "SDK_ERROR" off it.
     */
    private static final String B_BGS_TYPE_ERROR = "ERROR_INFO";// 错误信息，上报到BGS

    /**
     * Overwritten with the channel on every upErrLog call while the class lock is held; it keeps
     * the last reported channel.
     */
    public static int sErrorType = 2;// 出错通道 1:WebRtc  2:Tcp

    /**
     * videoInfo -> 上报播放视频信息
     * reconnectInfo -> 上报重连信息
     * checkDecoder -> 上报硬解检测结果
     * supportH265 -> 上报设备硬件&操作系统信息 & 音视频解码器支持能力信息
     */
    public static final String STAT_INFO_KEYWORD_VIDEO_INDO = "videoInfo";
    /**
     * Default route maps this to stateType 2 (params under "params"); BGS route maps it to
     * reportType "RECONNECT" with the reconnection fields.
     */
    public static final String STAT_INFO_KEYWORD_RECONNECT_INFO = "reconnectInfo";
    /**
     * Both routes fill the payload from DecodeH265.checkDecoderResultBean.
     */
    public static final String STAT_INFO_KEYWORD_CHECK_DECODER = "checkDecoder";
    /**
     * Sent through upLogH265Info, which sends it at most once per loaded class.
     */
    public static final String STAT_INFO_KEYWORD_SUPPORT_H265 = "supportH265";
    /**
     * Both routes only add "sdkTrackingData" for this keyword, and only when it is non-empty; BGS
     * gives it no "reportType".
     */
    public static final String STAT_INFO_KEYWORD_PLAY_QUALITY = "play_control_report";

    /**
     * START_PLAY is the only one of these three keywords handled on both routes (stateType 4 by
     * default, reportType "START_PLAY" on BGS).
     */
    public static final String STAT_INFO_KEYWORD_START_PLAY = "START_PLAY";
    /**
     * Handled only by the BGS switches; on the default route it falls to stateType -1 and sends
     * just the keyword.
     */
    public static final String STAT_INFO_KEYWORD_END_PLAY = "END_PLAY";
    /**
     * BGS-only; its data starts from an empty object rather than the common fields, and
     * "reconnectionResult" is fixed at 1.
     */
    public static final String STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS = "aPaasBindDevicesReconnectSuccess";


    /**
     * Values meant for setSceneType; the scene type is sent only on the BGS route, as "sceneType",
     * and only when non-empty.
     */
    public static final String SCENE_TYPE_CLOUD_GAME = "CLOUD_APP"; // The scene type is a cloud game
    public static final String SCENE_TYPE_CLOUD_PHONE = "CLOUD_PHONE"; // The scene type is a cloud phone


    private static String sSceneType;

    public static final int STREAMING_PROTOCOL_TYPE_TCP = 0;
    public static final int STREAMING_PROTOCOL_TYPE_WEBRTC = 1;

    /**
     * Channel values passed as errorType to upErrLog; the overloads without a channel pass
     * USE_TCP.
     */
    public static final int USE_WEBRTC = 1;// 使用WebRtc通道
    public static final int USE_TCP = 2;// 使用Tcp通道


    public static final int VIDEO_QUALITY_TYPE_START_CHANGER = 1;
    public static final int VIDEO_QUALITY_TYPE_USER_CHANGER = 2;
    public static final int VIDEO_QUALITY_TYPE_AUTO_CHANGER = 3;
    public static final int VIDEO_QUALITY_TYPE_RECONNECT_CHANGER = 4;//重连恢复默认清晰度

    /***
     * 信息上报地址
     */
    private static String uploadUrl;

    /**
     * Base for getBgsUpLogUrl, which appends a query string, so the base should not already
     * contain '?'.
     */
    private static String bgsUploadUrl;

    /**
     * Selects the upload route, the error type and the file key, suppresses videoInfo reports, and
     * makes upLogH265Info wait for a server token; no method here sets it back to false.
     */
    private static boolean isUpBgs = false;
    /***
     * 日志存储的地址
     */
    private static String filePath;
    /**
     * Attached in place of filePath when LogBean's error code is 66666, on both routes.
     */
    private static String evaDataLogPath;
    /***
     * 上报信息的 src 参数
     */
    private static String src;
    /***
     * 上报信息的 appId 参数
     */
    private static String appId = "3002";
    /***
     * H265的信息在sdk初始化后，只发送一次即可；
     */
    private static boolean isFirstUse = false;

    /***
     * 一天的毫秒数
     */
    private static final long ONE_DAY_TIME = 86400000;
    /**
     * 日志允许存储的天数（默认保留7天）
     */
    private static int logSaveMaxDay = 7;

    /***
     * 平台上传
     */
    public static boolean allowLogUpload = true;

    /**
     * Raw string sent unchanged under "sdkTrackingData" for play_control_report reports.
     */
    private static String sdkTrackingData;


    /***
     * 设置日志的存储地址
     *
     * @param filePath 日志路径
     */
    public static void setFilePath(String filePath) {
        // This path is attached to uploads, and removeTimeoutFile cleans it as a second directory
        // when it differs from getFilePath().
        StatisticsHelper.filePath = filePath;
    }

    /***
     * 上报信息的 src 参数
     *
     * @param src 传App的包名
     */
    public static void setSrc(String src) {
        StatisticsHelper.src = src;
    }

    public static String getSrc() {
        return StatisticsHelper.src;
    }

    /***
     * 设置上报信息的地址
     */
    public static void setUploadUrl(String uploadUrl) {
        StatisticsHelper.uploadUrl = uploadUrl;
    }

    /**
     * Calling this at all, even with the same URL again, switches every later report to the BGS
     * route.
     */
    public static void setBgsUploadUrl(String bgsUploadUrl) {
        isUpBgs = true;
        StatisticsHelper.bgsUploadUrl = bgsUploadUrl;
    }

    /***
     * 日志文件的路径
     *
     * @return 返回日志文件所在目录
     */
    public static String getFilePath() {
        // Builds the app-specific external files path. If that lookup throws, it falls back to a
        // fixed path built from the package name, then ensures a trailing slash and appends
        // "log/", e.g. ".../files" becomes ".../files/log/".
        String sdkDataPath = null;
        try {
            sdkDataPath = CommonUtils.sApplication.getExternalFilesDir(null).getPath();
        } catch (Exception e) {
        }
        if (sdkDataPath == null && CommonUtils.sApplication != null) {
            sdkDataPath = "/storage/emulated/0/Android/data/" + CommonUtils.sApplication.getPackageName() + "/files/";
        }
        // Normalises the separator so the appended "log/" does not merge into the last path
        // segment.
        if (sdkDataPath != null && !sdkDataPath.endsWith("/")) {
            sdkDataPath = sdkDataPath + "/";
        }
        return sdkDataPath + "log/";
    }

    /***
     * 修改日志存储的时间（默认保留7天）
     * 单位 : 天
     *
     * @param logSaveMaxDay 日志最大存储天数
     */
    public static void setLogSaveMaxDay(int logSaveMaxDay) {
        // Multiplied by ONE_DAY_TIME as a long: 7 days gives 604,800,000 ms. A value of 0 makes
        // every file whose modification time is not in the future old enough to delete.
        StatisticsHelper.logSaveMaxDay = logSaveMaxDay;
    }

    /***
     * 设置上传平台的   appId,如果不主动设置，默认为 3002
     */
    public static void setAppId(String appId) {
        StatisticsHelper.appId = appId;
    }


    /***
     * 用于是否允许上传信息到平台
     *
     * @param allowLogUpload true 开启上传
     *                       false 关闭上传
     */
    public static void setAllowLogUpload(boolean allowLogUpload) {
        // When false, handlerUpLog returns before building anything, and the report is lost rather
        // than held for later.
        StatisticsHelper.allowLogUpload = allowLogUpload;
    }

    public static void setEvaDataLogPath(String evaDataLogPath) {
        StatisticsHelper.evaDataLogPath = evaDataLogPath;
    }

    public static void setSceneType(String sSceneType) {
        StatisticsHelper.sSceneType = sSceneType;
    }

    public static void setSdkTrackingData(String sdkTrackingData) {
        StatisticsHelper.sdkTrackingData = sdkTrackingData;
    }

    /**
     * 上报错误信息
     * 该方法由实例判断错误类型，认为是使用Tcp通道出错
     *
     * @param errCode 错误码
     * @param errInfo 错误消息
     */
    public static void upErrLog(int errCode, String errInfo) {
        upErrLog(errCode, errInfo, USE_TCP);
    }

    /**
     * 上报错误信息
     * 该方法由实例判断错误类型，认为是使用Tcp通道出错
     *
     * @param errCode 错误码
     */
    public static void upErrLog(int errCode) {
        // Passes a null errInfo, so LogBean receives null as the message for this report.
        upErrLog(errCode, null, USE_TCP);
    }

    /**
     * 上报错误信息
     *
     * @param errCode   错误码
     * @param errorType 表示通道
     *                  USE_WEBRTC:WebRtc出错
     *                  USE_TCP:Tcp出错
     */
    public static void upErrLog(int errCode, int errorType) {
        upErrLog(errCode, null, errorType);
    }


    /**
     * 上报错误信息
     *
     * @param errCode   错误码
     * @param errInfo   错误消息
     * @param errorType 表示通道 1:WebRtc  2:Tcp
     */
    public static void upErrLog(int errCode, String errInfo, int errorType) {
        // The channel and error are kept in shared static state. The payload is built under a
        // lock right after they are set, so each upload carries the values of its own report.
        synchronized (StatisticsHelper.class) {
            sErrorType = errorType;
            LogBean.setErr(errCode, errInfo);
            // Error reports carry no keyword. On the default route, getBodyJson then still adds
            // "appId", because only videoInfo drops it.
            handlerUpLog(isUpBgs ? B_BGS_TYPE_ERROR : B_TYPE_ERROR, null);
        }
    }

    /***
     * 上报 SDK状态信息
     */
    public static void upStatInfo(String keyword) {
        // BGS 模式下不上报清晰度信息
        if (!isUpBgs || !TextUtils.equals(keyword, STAT_INFO_KEYWORD_VIDEO_INDO)) {
            // Any keyword other than videoInfo passes through in BGS mode; the default route
            // accepts all keywords here.
            handlerUpLog(B_TYPE_STAT_INFO, keyword);
        }

    }


    /***
     * 上报h265版本信息
     */
    public static void upLogH265Info() {
        // Without a server token this returns before isFirstUse is set, so a later call made after
        // the token arrives can still send the report.
        if (isUpBgs && TextUtils.isEmpty(LogBean.getServerToken())) {
            return;
        }
        // isFirstUse turns true even when upload is disabled or the request fails, so this report
        // is attempted at most once per loaded class.
        if (!isFirstUse) {
            upStatInfo(STAT_INFO_KEYWORD_SUPPORT_H265);
        }
        isFirstUse = true;
    }


    /***
     * 上传日志操作
     *
     * @param type STAT_INFO，APP_ERROR，ERROR_INFO 参数根据这个区分
     */
    private static void handlerUpLog(final String type, final String keyword) {
        if (!allowLogUpload) {
            return;
        }
        // The payload is built when the report is made; the upload runs on a thread of its own,
        // with no queue and no limit. Any failure is printed and dropped, and there is no retry.
        final String url;
        final Map<String, String> map;
        final String fileKey;
        try {
            // Picks URL, payload builder and file key together; fileKey must match the key under
            // which that builder stored the log path ("errorFile" or "file").
            if (isUpBgs) {
                // Each BGS report gets a fresh nonce because the URL is rebuilt here per call.
                url = getBgsUpLogUrl();
                map = createBgsUpLogMap(type, keyword);
                fileKey = "errorFile";
            } else {
                url = uploadUrl;
                map = createUplogMap(type, keyword);
                fileKey = "file";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The map and URL are final captures, so the thread sends exactly what was built above
        // even if LogBean changes meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUploadUtil.uploadFormFile(url, map, fileKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /***
     * 组装 创建fact 内容
     *
     * @param type f_type 类型，由外界传入
     */
    private static String getFactJson(String type) {
        // Returns null if building throws, in which case the "fact" entry of the upload map is
        // null.
        String result = null;
        try {
            String info = "";
            String sdkVersion = null;
            String androidVersion = "";

            String model = Build.MODEL;
            try {
                // "sv" carries the numeric API level, whereas getErrorDataJson sends the release
                // string as "rv".
                androidVersion = String.valueOf(Build.VERSION.SDK_INT);
            } catch (Exception e) {
            }

            // Leaves "md" as an empty string when Build.MODEL is empty.
            if (!TextUtils.isEmpty(model)) {
                info = model;
            }
            String network = NetWorkState.getCurrentNetworkType();
            String operatorName = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);
            sdkVersion = LogBean.getSdkVersion1();
            if (TextUtils.isEmpty(sdkVersion)) sdkVersion = VER;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btyp", type);
            jsonObject.put("ptyp", P_TYPE);
            jsonObject.put("md", info);
            jsonObject.put("sv", androidVersion);
            jsonObject.put("src", src);
            jsonObject.put("ver", sdkVersion);
            jsonObject.put("nw", network);
            jsonObject.put("cop", operatorName);

            result = jsonObject.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /***
     * 组装 创建body 内容
     *
     * @param type f_type 类型，由外界传入
     */
    private static String getBodyJson(String type, String keyword) {
        String result = null;
        // Reads all LogBean and device values before the try, so the same values feed every field
        // in this body.
        int userId = LogBean.getUserId();
        String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
        if (TextUtils.isEmpty(cuid)) cuid = "";
        String version = LogBean.getSdkVersion1();
        if (TextUtils.isEmpty(version)) version = VER;
        // Falls back to the second version code only when the first is exactly 0; e.g. codes (0,
        // 5) give 5, and (3, 5) give 3.
        int versionCode = LogBean.getSdkVersionCode1();
        if (versionCode == 0) versionCode = LogBean.getSdkVersionCode2();
        // The same timestamp becomes "ct" here and "et" in the error data, so both agree.
        long timestamp = System.currentTimeMillis();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btyp", type);
            jsonObject.put("ptyp", P_TYPE);
            jsonObject.put("uid", userId);
            jsonObject.put("cuid", cuid);
            jsonObject.put("ver", version);
            jsonObject.put("vcd", versionCode);
            jsonObject.put("src", src);
            jsonObject.put("ct", timestamp);
            if (!STAT_INFO_KEYWORD_VIDEO_INDO.equals(keyword)) {//清晰度切换上报不使用appId
                jsonObject.put("appId", appId);
            }

            // handlerUpLog only uses APP_ERROR or STAT_INFO on this route, so one of these
            // branches adds "data".
            if (B_TYPE_ERROR.equals(type)) {
                JSONObject data = getErrorDataJson(timestamp);
                jsonObject.put("data", data);
            } else if (B_TYPE_STAT_INFO.equals(type)) {
                JSONObject data = getStatInfoDataJson(keyword);
                jsonObject.put("data", data);
            }
            // If any put throws, result stays null and that null is handed to the encryptor.
            result = jsonObject.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /***
     * 错误信息的上报
     */
    private static JSONObject getErrorDataJson(long timestamp) {
        // Error fields are taken from LogBean at build time, which upErrLog does right after
        // setErr under the class lock.
        String errInfo = LogBean.getInfo();
        String model = Build.MODEL;
        String androidVersion = "";
        try {
            androidVersion = String.valueOf(Build.VERSION.RELEASE);// 系统版本
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(model)) model = "";
        String network = NetWorkState.getCurrentNetworkType();
        String operatorName = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);
        // "code" defaults to "0" and is sent as a string here, while the BGS route sends
        // "errorCode" as a number.
        String code = "0";
        try {
            code = String.valueOf(LogBean.getErrCode());
        } catch (Exception e) {
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ftyp", F_TYPE);
            jsonObject.put("etyp", E_TYPE);
            jsonObject.put("einf", errInfo);//错误信息
            jsonObject.put("et", timestamp);//时间
            jsonObject.put("md", model);//机型
            jsonObject.put("rv", androidVersion);//系统版本
            jsonObject.put("nw", network);//网络类型
            jsonObject.put("cop", operatorName);//运营商
            jsonObject.put("code", code);//错误码
            // imei and mac are always the literal string "null", not JSON null.
            jsonObject.put("imei", "null");
            jsonObject.put("mac", "null");

            jsonObject.put("protocolType", LogBean.getProtocolType());// 连接类型
            // Optional fields are added only when non-empty or, for pauseErrCode, non-zero, so
            // receivers must treat them as absent.
            if (!TextUtils.isEmpty(LogBean.getPadCode())) {
                jsonObject.put("padCode", LogBean.getPadCode());
            }
            if (!TextUtils.isEmpty(LogBean.getSessionId())) {
                jsonObject.put("sessionId", LogBean.getSessionId());
            }
            if (LogBean.getPauseErrCode() != 0) {
                jsonObject.put("pauseErrCode", LogBean.getPauseErrCode());
            }

            if (!TextUtils.isEmpty(LogBean.getPckName())) {
                jsonObject.put("pckName", LogBean.getPckName());
            }


            if (LogBean.getErrCode() == 20011) {//错误码 20011 时附带图片地址
                jsonObject.put("imgUrl", LogBean.getImgUrl());
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /***
     * 状态的上报操作
     */
    private static JSONObject getStatInfoDataJson(String keyword) {
        JSONObject dataJson = new JSONObject();
        JSONObject params = new JSONObject();


        // An empty or null keyword yields "{}" with no "keyword" field.
        if (TextUtils.isEmpty(keyword)) {
            return dataJson;
        }
        try {
            dataJson.put("keyword", keyword);
            // The first switch maps the keyword to a state number and the second fills the data;
            // an unknown keyword stays at -1, so only "keyword" is sent.
            int stateType = -1;
            switch (keyword) {
                case STAT_INFO_KEYWORD_VIDEO_INDO:
                    stateType = 1;//获取视频的宽和高
                    break;
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    stateType = 2;//获取重连信息
                    break;
                case STAT_INFO_KEYWORD_CHECK_DECODER:
                    stateType = 3;//获取硬解检测结果
                    break;
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    stateType = 0;//获取设备及H265支持信息
                    break;
                case STAT_INFO_KEYWORD_START_PLAY:
                    stateType = 4;//启动时间
                    break;
                case STAT_INFO_KEYWORD_PLAY_QUALITY:
                    stateType = 5;
                    break;
            }
            switch (stateType) {
                case 0:
                    // Device report: phone info combined with the H265 module info, plus the
                    // decoder support flag, stored under "params".
                    params = LogBean.getPhoneInfo();
                    params = CheckH265.combineJson(params, CheckH265.getSupportH265module());
                    params.put("supportH265Decoder", CheckH265.isH265Support(true));
                    dataJson.put("params", params);
                    break;
                case 1:
                    // These helpers write their fields into dataJson itself and return it;
                    // dataJson is what this method sends.
                    params = getVideoQualityDataJson(dataJson);
                    break;
                case 2:
                    params = getReconnectDataJson(dataJson);
                    break;
                case 3:
                    params = getCheckDecoderDataJson(dataJson);
                    break;
                case 4:
                    params = getStartPlayDataJson(dataJson);
                    break;
                case 5:
                    if (!TextUtils.isEmpty(sdkTrackingData)) {
                        dataJson.put("sdkTrackingData", sdkTrackingData);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataJson;
    }

    /***
     * 检测H265能力上报的操作
     */
    private static JSONObject getCheckDecoderDataJson(JSONObject dataJson) {
        try {
            dataJson.put("params", DecodeH265.checkDecoderResultBean.toJsonObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataJson;
    }

    /***
     * 播放视频的上报操作
     */
    private static JSONObject getVideoQualityDataJson(JSONObject dataJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", CommonUtils.getUUID());
            params.put("appKey", LogBean.getAppKey());
            params.put("pckName", LogBean.getPckName());
            params.put("padCode", LogBean.getPadCode());
            params.put("sessionId", LogBean.getSessionId());
            SWPlayInfo.VideoLevel[] videoLevels = LogBean.getVideoLevels();
            int currentLevelId = LogBean.getCurrentVideoLevel();
            // Level ids are 1-based, valid from 1 to length. With 3 levels, id 3 reads
            // videoLevels[2], while id 0 or 4 falls back to LogBean's raw width, height, bitrate
            // and fps.
            if (videoLevels == null || currentLevelId <= 0 || currentLevelId > videoLevels.length) {
                params.put("width", LogBean.getWidth());
                params.put("height", LogBean.getHeight());
                params.put("bitrate", LogBean.getBitrate());
                params.put("fps", LogBean.getFps());
            } else {
                SWPlayInfo.VideoLevel currentLevel = videoLevels[currentLevelId - 1];
                params.put("devLevel", currentLevelId);
                // A null level entry leaves only "devLevel" from this branch, with no width,
                // height, bitrate or fps.
                if (currentLevel != null) {
                    int width = LogBean.getWidth();
                    int height = LogBean.getHeight();
                    // Measured width or height below 1 is replaced by the level's value; bitrate
                    // and fps on this branch always come from the level.
                    if (width < 1) {
                        width = currentLevel.width;
                    }
                    if (height < 1) {
                        height = currentLevel.height;
                    }
                    params.put("width", width);
                    params.put("height", height);
                    params.put("bitrate", currentLevel.bitrate);
                    params.put("fps", currentLevel.maxFps);
                }
            }
            params.put("netDelay", LogBean.getNetDelay());
            params.put("isWebRtc", LogBean.isIsWebRtc());
            // The change type is derived from the current level id by UploadUtils.
            params.put("type", UploadUtils.getVideoQualityChangerType(LogBean.getCurrentVideoLevel()));
            params.put("decodeType", LogBean.getDecodeType());

            dataJson.put("params", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataJson;
    }

    /***
     * 重连上报操作
     */
    private static JSONObject getReconnectDataJson(JSONObject dataJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", LogBean.getUserId());
            params.put("appKey", LogBean.getAppKey());
            params.put("pckName", LogBean.getPckName());
            params.put("padCode", LogBean.getPadCode());
            params.put("sessionId", LogBean.getSessionId());
            params.put("controlIp", LogBean.getControlIp());
            params.put("port", LogBean.getPort());
            params.put("reConnectCount", LogBean.getReConnectCount());
            params.put("reconnectSuccessTime", LogBean.getReconnectSuccessTime());

            dataJson.put("params", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataJson;
    }

    /***
     * 启动时间上报操作
     */
    private static JSONObject getStartPlayDataJson(JSONObject dataJson) {
        // Unlike the other helpers, these fields go straight into dataJson, not under "params".
        try {
            dataJson.put("padCode", LogBean.getPadCode());
            dataJson.put("sessionId", LogBean.getSessionId());
            dataJson.put("controlIp", LogBean.getControlIp());
            dataJson.put("port", LogBean.getPort());
            dataJson.put("startPlayTime", LogBean.getStartPlayTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataJson;
    }


    private static Map<String, String> createUplogMap(final String type, String keyword) {
        Map<String, String> hashMap = new HashMap<>(4);
        // Default route form: plain appId and fact, encrypted body, the file path and the type.
        hashMap.put("appId", appId);
        String fact = getFactJson(type);
        hashMap.put("fact", fact);
        String body = getBodyJson(type, keyword);
        // Only the body is encrypted; fact travels as plain JSON text.
        String s = AesUtils.nativeEncrypt(body);
        hashMap.put("body", s);
        // Error code 66666 makes the upload attach the file at evaDataLogPath instead of the
        // normal log path. The code is read from LogBean when this map is built, as the report is
        // made.
        if (LogBean.getErrCode() == 66666) {
            hashMap.put("file", evaDataLogPath);
        } else {
            hashMap.put("file", filePath);
        }
        hashMap.put("type", type);
        SWLog.l(22, "createUplogMap fact: " + fact + "; body: " + body);
        return hashMap;
    }

    private static Map<String, String> createBgsUpLogMap(final String type, String keyword) {
        Map<String, String> hashMap = new HashMap<>(4);
        String body = getBgsBodyJson(type, keyword);
        // The BGS form carries everything in one "p" value, produced from the server token and the
        // body; no appId or fact field is sent.
        String s = AesUtils.encodeParamInfo(LogBean.getServerToken(), body);
        hashMap.put("p", s);
        if (LogBean.getErrCode() == 66666) {
            hashMap.put("errorFile", evaDataLogPath);
        } else {
            hashMap.put("errorFile", filePath);
        }
        hashMap.put("type", type);
        SWLog.l(22, "createBgsUpLogMap body: " + body);
        return hashMap;
    }

    /***
     * 获取上传日志到内部中台的路由地址
     */
    private static String getBgsUpLogUrl() {
        // Result is base?serverToken=T&auth_ver=3&nonce=<current ms>; the token is appended as
        // returned, without URL encoding.
        final StringBuilder upUrlBuilder = new StringBuilder(bgsUploadUrl);
        upUrlBuilder.append("?serverToken=" + LogBean.getServerToken());
        upUrlBuilder.append("&auth_ver=3");
        upUrlBuilder.append("&nonce=" + System.currentTimeMillis());
        return upUrlBuilder.toString();
    }

    /***
     * 组装 上报给后台的请求信息
     *
     * @param type f_type 类型，由外界传入
     */
    private static String getBgsBodyJson(final String type, final String keyword) {
        String result = null;
        String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
        if (TextUtils.isEmpty(cuid)) cuid = "";

        String version = LogBean.getSdkVersion1();
        if (TextUtils.isEmpty(version)) version = VER;

        int versionCode = LogBean.getSdkVersionCode1();
        if (versionCode == 0) versionCode = LogBean.getSdkVersionCode2();

        long timestamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            // "statType" carries the route type, and "reportType" is derived below from the type
            // or keyword.
            jsonObject.put("statType", type);
            jsonObject.put("merchantId", LogBean.getMerchantId());

            jsonObject.put("cuid", cuid);
            jsonObject.put("uuid", CommonUtils.getUUID());
            jsonObject.put("versionName", version);
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("reportTime", timestamp);
            jsonObject.put("reportSrc", "ANDROID_SDK");
            if (!TextUtils.isEmpty(sSceneType)) {
                jsonObject.put("sceneType", sSceneType);
            }
            // Error reports get reportType "SDK_ERROR". "data" and "osInfo" are added as JSON
            // strings, so they arrive as escaped text inside this object.
            if (B_BGS_TYPE_ERROR.equals(type)) {
                jsonObject.put("reportType", "SDK_ERROR");
                String data = getBgsErrorDataJson();
                jsonObject.put("data", data);
            } else if (B_TYPE_STAT_INFO.equals(type)) {
                String data = getBgsStatInfoDataJson(keyword);
                jsonObject.put("data", data);
                int stateType = -1;
                // Keywords without a case here, such as play_control_report, get data but no
                // "reportType".
                switch (keyword) {
                    case STAT_INFO_KEYWORD_START_PLAY:
                        stateType = 1;//启动时间
                        break;
                    case STAT_INFO_KEYWORD_RECONNECT_INFO:
                        stateType = 2;//获取重连信息
                        break;
                    case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                        stateType = 3;
                        break;
                    case STAT_INFO_KEYWORD_END_PLAY:
                        stateType = 4;
                        break;
                    case STAT_INFO_KEYWORD_CHECK_DECODER:
                        stateType = 5;//硬解
                        break;
                    case STAT_INFO_KEYWORD_SUPPORT_H265:
                        stateType = 0;//设备信息
                        break;
                }
                switch (stateType) {
                    case 0:
                        jsonObject.put("reportType", "H265_INFO");
                        break;
                    case 1:
                        jsonObject.put("reportType", "START_PLAY");
                        break;
                    case 2:
                        jsonObject.put("reportType", "RECONNECT");
                        break;
                    case 3:
                        jsonObject.put("reportType", "APAAS_BIND_DEVICES_RECONNECT");
                        break;
                    case 4:
                        jsonObject.put("reportType", "END_PLAY");
                        break;
                    case 5:
                        jsonObject.put("reportType", "CHECK_DECODER");
                        break;
                }
            }
            jsonObject.put("osInfo", getOsDataJson());
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 获取  BGS 错误上报信息的扩展参数 data
     */
    private static String getBgsErrorDataJson() {
        // Starts from the common session fields; unlike the default route, pauseErrCode and imgUrl
        // are always included here.
        JSONObject jsonObject = getBgsCommonDataJson();
        try {
            jsonObject.put("errorCode", LogBean.getErrCode());
            jsonObject.put("errInfo", LogBean.getErrInfo());
            jsonObject.put("pauseErrCode", LogBean.getPauseErrCode());
            jsonObject.put("omxMode", LogBean.getOmxMode());
            jsonObject.put("sdkType", LogBean.getSdkType());
            jsonObject.put("sdkVersion1", LogBean.getSdkVersionCode1());
            jsonObject.put("sdkVersion2", LogBean.getSdkVersionCode2());
            jsonObject.put("imgUrl", LogBean.getImgUrl());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Session and connection fields shared by the BGS error data and most BGS stat data.
     */
    private static JSONObject getBgsCommonDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", LogBean.getSessionId());
            jsonObject.put("clientToken", LogBean.getClientToken());
            jsonObject.put("serverToken", LogBean.getServerToken());
            jsonObject.put("instanceCode", LogBean.getPadCode());
            jsonObject.put("appId", LogBean.getAppId());
            jsonObject.put("appName", LogBean.getPckName());
            jsonObject.put("protocolType", LogBean.getProtocolType());// 连接类型
            jsonObject.put("controlIp", LogBean.getControlIp());
            jsonObject.put("port", LogBean.getPort());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /***
     * 获取  BGS sdk信息的扩展参数 data
     */
    private static String getBgsStatInfoDataJson(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each case picks its own base object: most start from the common fields, the aPaas
            // case and play_control_report extend the empty object, and the decoder case replaces
            // it with the result bean; other keywords send "{}".
            switch (keyword) {
                case STAT_INFO_KEYWORD_START_PLAY:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("startPlayTime", LogBean.getStartPlayTime());
                    break;
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("reconnectionCount", LogBean.getReConnectCount());
                    jsonObject.put("reconnectionStartTime", LogBean.getReconnectStartTime());
                    jsonObject.put("reconnectionFailTime", LogBean.getReconnectFailTime());
                    jsonObject.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());
                    jsonObject.put("reconnectionResult", LogBean.getReconnectResult());
                    break;
                case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                    jsonObject.put("reconnectionCount", LogBean.getaPaasBindDevicesReconnectNum());
                    jsonObject.put("reconnectionStartTime", LogBean.getReconnectStartTime());
                    jsonObject.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());
                    jsonObject.put("reconnectionResult", 1);
                    break;
                case STAT_INFO_KEYWORD_END_PLAY:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("endPlayTime", LogBean.getEndPlayTime());
                    break;
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    // Unlike the default route, this starts from an empty object rather than
                    // LogBean's phone info.
                    jsonObject = CheckH265.combineJson(jsonObject, CheckH265.getSupportH265module());
                    jsonObject.put("supportH265Decoder", CheckH265.isH265Support(true));
                    break;
                case STAT_INFO_KEYWORD_CHECK_DECODER:
                    jsonObject = DecodeH265.checkDecoderResultBean.toJsonObject();
                    break;

                case STAT_INFO_KEYWORD_PLAY_QUALITY:
                    if (!TextUtils.isEmpty(sdkTrackingData)) {
                        jsonObject.put("sdkTrackingData", sdkTrackingData);
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /***
     * 获取  BGS 手机环境信息的扩展参数 os
     */
    private static String getOsDataJson() {
        // Device snapshot added to every BGS body as "osInfo".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("network", NetWorkState.getCurrentNetworkType());
            jsonObject.put("operator", NetWorkState.getSimOperatorInfo(CommonUtils.sApplication));
            jsonObject.put("systemVersion", Build.VERSION.RELEASE);
            jsonObject.put("androidSdk", Build.VERSION.SDK_INT);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("cpuAbi", Build.CPU_ABI);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("maker", Build.MANUFACTURER);
            jsonObject.put("hardware", Build.HARDWARE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /***
     * 处理过期作废，日志文件压缩
     */
    public static void removeTimeoutFile() {
        try {
            // Always cleans the derived log directory, and cleans filePath only when it differs,
            // so no directory is processed twice; an exception stops all remaining work silently.
            handleTimeoutLogFile(getFilePath());
            if (!TextUtils.equals(filePath, getFilePath())) {
                handleTimeoutLogFile(filePath);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 删除过期的日志文件，压缩非当天的日志文件
     */
    private static void handleTimeoutLogFile(String path) {
        SWLog.d(TAG, "handleTimeoutLogFile maxDay:" + logSaveMaxDay);
        File fileDir = new File(path);
        if (fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            long currentTime = System.currentTimeMillis();
            // Today's date in the default locale and time zone; a file whose name ends with that
            // date plus ".log" is treated as the live log and left unzipped.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateStr = simpleDateFormat.format(new Date(currentTime));
            if (files != null) {
                for (File file : files) {
                    if (file.exists()) {
                        // Age is measured from last modification: with 7 days kept, a file
                        // modified 8 days ago is deleted, zip archives included.
                        if (currentTime - file.lastModified() >= logSaveMaxDay * ONE_DAY_TIME) {
                            file.delete();
                        } else {
                            // Older non-zip files are zipped to name + ".zip" and removed.
                            // Skipping ".zip" names stops archives being zipped again, and if
                            // zipping throws, the original stays for the next run.
                            if (!file.getName().endsWith(dateStr + ".log") && !file.getName().endsWith(".zip")) {
                                try {
                                    ZipUtil.zipFolder(file.getAbsolutePath(), file.getAbsolutePath() + ".zip");
                                    file.delete();
                                } catch (Exception e) {
                                    SWLog.i("handleTimeoutLogFile", e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
