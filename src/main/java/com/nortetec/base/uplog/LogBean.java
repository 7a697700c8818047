/*
 * Keeps one process-wide record of playback-session diagnostics in static fields, so any part of
 * the SDK can store connection, stream, error and reconnect data without passing an object around.
 * Callers fill the fields through setters as a session progresses and read them back through
 * getters. getInfo turns part of the record into a JSON string and nests a device description
 * built by getPhoneInfo. clearInfo resets session data between sessions. clearReconnectInfo resets
 * only the reconnect group, and setReconnectStartTime calls it before storing a new start time.
 */
package com.nortetec.base.uplog;

import android.os.Build;
import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;

import org.json.JSONObject;

/**
 * Every member is static, so there is one shared record per process; creating a LogBean object
 * gives no separate copy of the data.
 */
public class LogBean {


    /**
     * getInfo reads the text fields from padCode to imgUrl except appKey and videoLevels, and for
     * those fields null and empty both leave the key out of the JSON.
     */
    private static String padCode;
    private static String sessionId;
    private static String controlIp;
    private static String requestResolution;
    private static String responseResolution;
    private static String omxMode;
    private static String sdkVersion1;
    private static String sdkVersion2;
    private static String pckName;
    private static String errInfo;
    private static String sdkType;
    private static String appKey;
    /**
     * Holds the array reference exactly as given; the setter stores and the getter returns the
     * same array object, so element changes made by either side are seen by the other.
     */
    private static SWPlayInfo.VideoLevel[] videoLevels;
    private static String imgUrl;

    /**
     * getInfo writes port, errCode, userId and onlineTime only when they are greater than zero, so
     * 0 reads as unset for them.
     */
    private static int port;
    private static int errCode;
    private static int userId;
    private static int onlineTime;
    private static int sdkVersionCode1;
    private static int sdkVersionCode2;
    private static int pauseErrCode;
    private static int netDelay;
    private static int currentVideoLevel;
    private static int width;
    private static int height;
    /**
     * Stored as an int rather than a boolean and read back through isIsWebRtc; clearInfo resets it
     * to 0.
     */
    private static int isWebRtc;
    private static int bitrate;
    private static int fps;

    private static int aPaasBindDevicesReconnectNum;
    /**
     * Server and client tokens are kept only for the getters; getInfo does not write them.
     */
    private static String serverToken;
    private static String clientToken;

    /**
     * Start and end play times are stored as given; nothing here derives a duration from them or
     * checks that end follows start.
     */
    private static long startPlayTime;
    private static long endPlayTime;
    /*重连 开始====================================================*/
    private static long reconnectSuccessTime;
    /**
     * The reconnect group is reset as a unit by clearReconnectInfo, both from clearInfo and at the
     * start of every new reconnect attempt through setReconnectStartTime.
     */
    private static long reconnectStartTime;
    private static int reConnectCount;
    private static long reconnectFailTime;
    private static int reconnectResult;
    /*重连 结束====================================================*/

    private static String merchantId;
    private static int appId;
    private static String protocolType;
    private static String decodeType;

    /**
     * Sets session fields back to null or zero, so a later getInfo leaves their keys out, then
     * hands the reconnect group to clearReconnectInfo; call it between sessions so values from the
     * last one are not reported again.
     */
    public static void clearInfo() {
        padCode = null;
        sessionId = null;
        controlIp = null;
        requestResolution = null;
        responseResolution = null;
        omxMode = null;
        sdkVersion1 = null;
        sdkVersion2 = null;
        pckName = null;
        sdkType = null;
        appKey = null;
        videoLevels = null;
        imgUrl = null;
        port = 0;
        errCode = 0;
        userId = 0;
        onlineTime = 0;
        sdkVersionCode1 = 0;
        sdkVersionCode2 = 0;
        pauseErrCode = 0;
        netDelay = 0;
        currentVideoLevel = 0;
        width = 0;
        height = 0;
        isWebRtc = 0;
        bitrate = 0;
        serverToken = null;
        clientToken = null;
        startPlayTime = 0;
        endPlayTime = 0;
        merchantId = null;
        appId = 0;
        protocolType = null;
        decodeType = null;
        // Uses the same routine as setReconnectStartTime, so both paths reset exactly the same
        // reconnect fields.
        clearReconnectInfo();

    }

    /**
     * Zeroes the start, success and fail times, the attempt count and the result together, so no
     * value from an earlier attempt remains after the reset.
     */
    public static void clearReconnectInfo() {
        reconnectSuccessTime = 0;
        reConnectCount = 0;
        reconnectFailTime = 0;
        reconnectStartTime = 0;
        reconnectResult = 0;
    }

    public static void setIsWebRtc(int isWebRtc) {
        LogBean.isWebRtc = isWebRtc;
    }


    /**
     * Sets the code and the text together; setErrCode alone leaves any earlier errInfo in place,
     * so the text that getInfo reports may then belong to a previous code.
     */
    public static void setErr(int errCode, String errInfo) {
        LogBean.errCode = errCode;
        LogBean.errInfo = errInfo;
    }

    public static void setErrCode(int errCode) {
        LogBean.errCode = errCode;
    }


    public static void setCurrentVideoLevel(int currentVideoLevel) {
        LogBean.currentVideoLevel = currentVideoLevel;
    }


    public static void setaPaasBindDevicesReconnectNum(int aPaasBindDevicesReconnectNum) {
        LogBean.aPaasBindDevicesReconnectNum = aPaasBindDevicesReconnectNum;
    }


    public static void setReconnectSuccessTime(long reconnectSuccessTime) {
        LogBean.reconnectSuccessTime = reconnectSuccessTime;
    }

    /**
     * Starts a new reconnect record by wiping the whole group before storing the start time, so
     * the count, result, success time and fail time must be set after this call. Example:
     * setReConnectCount(2) followed by setReconnectStartTime(t) leaves the count at 0.
     */
    public static void setReconnectStartTime(long reconnectStartTime) {
        clearReconnectInfo();
        LogBean.reconnectStartTime = reconnectStartTime;
    }

    public static void setReConnectCount(int reConnectCount) {
        LogBean.reConnectCount = reConnectCount;
    }

    public static void setReconnectFailTime(long reconnectFailTime) {
        LogBean.reconnectFailTime = reconnectFailTime;
    }

    public static void setReconnectResult(int reconnectResult) {
        LogBean.reconnectResult = reconnectResult;
    }

    public static void setServerToken(String serverToken) {
        LogBean.serverToken = serverToken;
    }

    public static void setClientToken(String clientToken) {
        LogBean.clientToken = clientToken;
    }

    public static void setStartPlayTime(long startPlayTime) {
        LogBean.startPlayTime = startPlayTime;
    }

    public static void setEndPlayTime(long endPlayTime) {
        LogBean.endPlayTime = endPlayTime;
    }

    public static String getServerToken() {
        return serverToken;
    }

    public static String getClientToken() {
        return clientToken;
    }

    public static int getaPaasBindDevicesReconnectNum() {
        return aPaasBindDevicesReconnectNum;
    }

    public static int getCurrentVideoLevel() {
        return currentVideoLevel;
    }

    public static long getReconnectSuccessTime() {
        return reconnectSuccessTime;
    }

    public static long getReconnectStartTime() {
        return reconnectStartTime;
    }

    public static int getReConnectCount() {
        return reConnectCount;
    }

    public static long getReconnectFailTime() {
        return reconnectFailTime;
    }

    public static int getReconnectResult() {
        return reconnectResult;
    }

    public static long getStartPlayTime() {
        return startPlayTime;
    }

    public static long getEndPlayTime() {
        return endPlayTime;
    }

    public static String getPadCode() {
        return padCode;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getControlIp() {
        return controlIp;
    }

    public static int getPort() {
        return port;
    }

    public static String getOmxMode() {
        return omxMode;
    }

    public static String getSdkVersion1() {
        return sdkVersion1;
    }

    public static String getPckName() {
        return pckName;
    }

    public static int getErrCode() {
        return errCode;
    }

    public static String getErrInfo() {
        return errInfo;
    }

    public static int getUserId() {
        return userId;
    }

    public static int getSdkVersionCode1() {
        return sdkVersionCode1;
    }

    public static int getSdkVersionCode2() {
        return sdkVersionCode2;
    }

    public static String getSdkType() {
        return sdkType;
    }

    public static int getPauseErrCode() {
        return pauseErrCode;
    }

    public static String getImgUrl() {
        return imgUrl;
    }

    public static String getDecodeType() {
        return decodeType;
    }

    public static int getNetDelay() {
        return netDelay;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static SWPlayInfo.VideoLevel[] getVideoLevels() {
        return videoLevels;
    }

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }

    public static int getBitrate() {
        return bitrate;
    }

    public static int getFps() {
        return fps;
    }

    public static String getMerchantId() {
        return merchantId;
    }

    public static int getAppId() {
        return appId;
    }

    public static String getProtocolType() {
        return protocolType;
    }

    /**
     * Returns the int stored by setIsWebRtc, or 0 after clearInfo or when it was never set.
     */
    public static int isIsWebRtc() {
        return isWebRtc;
    }


    /**
     * Sets the six connection fields in one call; passing null, or 0 for a number, leaves that key
     * out of getInfo.
     */
    public static void setConnectInfo(String padCode, String sessionId, String controlIp, int port, int userId, int onlineTime) {
        LogBean.padCode = padCode;
        LogBean.sessionId = sessionId;
        LogBean.controlIp = controlIp;
        LogBean.port = port;
        LogBean.userId = userId;
        LogBean.onlineTime = onlineTime;
    }


    public static void setPadCode(String padCode) {
        LogBean.padCode = padCode;
    }

    public static void setSessionId(String sessionId) {
        LogBean.sessionId = sessionId;
    }

    public static void setControlIp(String controlIp) {
        LogBean.controlIp = controlIp;
    }

    public static void setPort(int port) {
        LogBean.port = port;
    }

    public static void setRequestResolution(String requestResolution) {
        LogBean.requestResolution = requestResolution;
    }

    public static void setResponseResolution(String responseResolution) {
        LogBean.responseResolution = responseResolution;
    }

    public static void setOmxMode(String omxMode) {
        LogBean.omxMode = omxMode;
    }

    public static void setSdkVersion1(String sdkVersion1) {
        LogBean.sdkVersion1 = sdkVersion1;
    }

    public static void setSdkVersion2(String sdkVersion2) {
        LogBean.sdkVersion2 = sdkVersion2;
    }

    public static void setPckName(String pckName) {
        LogBean.pckName = pckName;
    }


    public static void setUserId(int userId) {
        LogBean.userId = userId;
    }

    public static void setOnlineTime(int onlineTime) {
        LogBean.onlineTime = onlineTime;
    }

    public static void setSdkVersionCode1(int sdkVersionCode1) {
        LogBean.sdkVersionCode1 = sdkVersionCode1;
    }

    public static void setSdkVersionCode2(int sdkVersionCode2) {
        LogBean.sdkVersionCode2 = sdkVersionCode2;
    }

    public static void setPauseErrCode(int pauseErrCode) {
        LogBean.pauseErrCode = pauseErrCode;
    }

    public static void setImgUrl(String imgUrl) {
        LogBean.imgUrl = imgUrl;
    }

    public static void setSdkType(String sdkType) {
        LogBean.sdkType = sdkType;
    }

    public static void setDecodeType(String decodeType) {
        LogBean.decodeType = decodeType;
    }

    public static void setNetDelay(int netDelay) {
        LogBean.netDelay = netDelay;
    }

    public static void setAppKey(String appKey) {
        LogBean.appKey = appKey;
    }

    public static void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        LogBean.videoLevels = videoLevels;
    }

    public static void setHeight(int height) {
        LogBean.height = height;
    }

    public static void setWidth(int width) {
        LogBean.width = width;
    }

    public static void setBitrate(int bitrate) {
        LogBean.bitrate = bitrate;
    }

    public static void setMerchantId(String merchantId) {
        LogBean.merchantId = merchantId;
    }

    /**
     * Records level, bitrate and fps together; the bitrate stored here is the value
     * UploadUtils.needUploadWebrtc compares a new bitrate against.
     */
    public static void setCurrentVideoLevel(int currentVideoLevel, int bitrate, int fps) {
        LogBean.currentVideoLevel = currentVideoLevel;
        LogBean.bitrate = bitrate;
        LogBean.fps = fps;
    }

    public static void setAppId(int appId) {
        LogBean.appId = appId;
    }

    public static void setProtocolType(String protocolType) {
        LogBean.protocolType = protocolType;
    }

    public static void setFps(int fps) {
        LogBean.fps = fps;
    }

    /**
     * Builds a JSON snapshot of the connection, stream and error fields for logging; tokens,
     * appKey, video levels, size, bitrate, fps and the reconnect fields are not included. If
     * building the JSON throws, it returns the placeholder text set below instead.
     */
    public static String getInfo() {
        JSONObject jsonObject = new JSONObject();
        // Returned unchanged when any put or toString throws, so the caller gets a non-null string
        // in either case.
        String result = "无数据";
        try {

            // Text fields are written only when non-empty, so null and "" both leave the key
            // absent rather than writing a null value.
            if (!TextUtils.isEmpty(padCode)) {
                jsonObject.put("padCode", padCode);
            }
            if (!TextUtils.isEmpty(controlIp)) {
                jsonObject.put("controlIp", controlIp);
            }
            if (!TextUtils.isEmpty(requestResolution)) {
                jsonObject.put("requestResolution", requestResolution);
            }
            if (!TextUtils.isEmpty(responseResolution)) {
                jsonObject.put("responseResolution", responseResolution);
            }
            if (!TextUtils.isEmpty(omxMode)) {
                jsonObject.put("omxMode", omxMode);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                jsonObject.put("sessionId", sessionId);
            }
            if (!TextUtils.isEmpty(sdkVersion1)) {
                jsonObject.put("sdkVersion1", sdkVersion1);
            }
            if (!TextUtils.isEmpty(sdkVersion2)) {
                jsonObject.put("sdkVersion2", sdkVersion2);
            }
            if (!TextUtils.isEmpty(pckName)) {
                jsonObject.put("pckName", pckName);
            }
            if (!TextUtils.isEmpty(errInfo)) {
                jsonObject.put("errInfo", errInfo);
            }
            if (!TextUtils.isEmpty(sdkType)) {
                jsonObject.put("sdkType", sdkType);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                jsonObject.put("imgUrl", imgUrl);
            }

            // These checks test for greater than zero, so a negative port, errCode, userId or
            // onlineTime is dropped just like 0. Example: errCode = -1 produces no errCode key.
            if (port > 0) {
                jsonObject.put("port", port);
            }
            if (errCode > 0) {
                jsonObject.put("errCode", errCode);
            }
            if (userId > 0) {
                jsonObject.put("userId", userId);
            }
            if (onlineTime > 0) {
                jsonObject.put("onlineTime", onlineTime);
            }
            // This check tests for non-zero instead, so a negative pauseErrCode such as -3 is
            // written.
            if (pauseErrCode != 0) {
                jsonObject.put("pauseErrCode", pauseErrCode);
            }


            // Added on every call that reaches this point, so even right after clearInfo the JSON
            // holds at least the phoneInfo object.
            jsonObject.put("phoneInfo", getPhoneInfo());

            result = jsonObject.toString();
        } catch (Exception e) {

        }


        return result;
    }

    /**
     * Builds a new object on each call from device properties in android.os.Build; the values come
     * from the platform, not from the fields of this class.
     */
    public static JSONObject getPhoneInfo() {
        JSONObject info = new JSONObject();
        // Any exception stops filling early and the partly built object is returned, so the error
        // does not reach the caller.
        try {
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("cpuAbi", Build.CPU_ABI);
            info.put("board", Build.BOARD);
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("product", Build.PRODUCT);
            info.put("version", Build.VERSION.RELEASE);
            info.put("maker", Build.MANUFACTURER);
            info.put("hardware", Build.HARDWARE);
        } catch (Exception e) {

        }
        return info;
    }
}
