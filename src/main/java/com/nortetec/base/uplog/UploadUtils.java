/*
 * Decides when video-quality and bitrate changes should be reported and which kind of change each
 * one is, using static flags set for a first start, an automatic reconnect or a quality chosen by
 * the user. needUpload and needUploadWebrtc filter out unchanged values.
 * getVideoQualityChangerType then returns a type and clears the flag it used. clearState resets
 * the flags between sessions.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

    private static final String TAG = "Utils";


    /**
     * 变清晰
     */

    private static boolean sIsUserChangerVideoQuality;
    private static boolean sIsAutoReconnect;//自动重连只上报一次

    private static boolean sIsFirstStart;

    /**
     * -1 means no level has been recorded yet, so the first needUpload call returns true for any
     * level other than -1.
     */
    private static int sCurrentVideoQualityLevel = -1;
    private static boolean sUpLoadBitrateInfo = true;


    /**
     * Returns delayTime from the JSON text, or 0 when the text is null or empty, has no such key,
     * or cannot be parsed or read as an integer.
     */
    public static int getNetDelay(String infoJson) {
        int netDelay = 0;
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                JSONObject jsonObject = new JSONObject(infoJson);
                if (jsonObject.has("delayTime")) {
                    netDelay = jsonObject.getInt("delayTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return netDelay;
    }


    public static boolean isUpLoadBitrateInfo() {
        return sUpLoadBitrateInfo;
    }


    public static void setUpLoadBitrateInfo(boolean upLoadBitrateInfo) {
        UploadUtils.sUpLoadBitrateInfo = upLoadBitrateInfo;
    }

    /**
     * 1 首次开始
     * 2,用户变清晰
     * 3，系统自动变清晰变流畅
     * 4，自动重连
     *
     * @param newBestQualityLevel 新的清晰度等级
     */
    public static int getVideoQualityChangerType(int newBestQualityLevel) {
        // Priority is first start, then automatic reconnect, then user change, otherwise a system
        // change, and each flag is cleared once it is used. Example: after setIsFirstStart(true)
        // and setIsAutoReconnect(true), two calls return 1 and then 4.
        int changerType = 1;
        if (sIsFirstStart) {
            sIsFirstStart = false;
            changerType = 1;
        } else {
            if (sIsAutoReconnect) {
                changerType = 4;
                sIsAutoReconnect = false;
                sIsUserChangerVideoQuality = false;

            } else {
                if (sIsUserChangerVideoQuality) {
                    changerType = 2;
                    sIsUserChangerVideoQuality = false;
                } else {
                    changerType = 3;
                }
            }
        }
        sCurrentVideoQualityLevel = newBestQualityLevel;
        return changerType;
    }

    /**
     * 重连清楚用户清楚维度标识位
     */
    public static void restartClear() {
        sIsUserChangerVideoQuality = false;

    }


    /**
     * 判断是否需要上传
     *
     * @param newBestQualityLevel 修改码率等级
     */
    public static boolean needUpload(int newBestQualityLevel) {
        if (newBestQualityLevel != sCurrentVideoQualityLevel) {
            return true;
        }
        // An unchanged level ends the reconnect case, so a later change is not reported as type 4.
        sIsAutoReconnect = false;
        return false;
    }

    public static boolean needUploadWebrtc(int newBitrate) {
        if (LogBean.getBitrate() != newBitrate) {
            return true;
        }
        return false;
    }

    public static void setIsUserChangerVideoQuality(boolean isUserChangerVideoQuality, int newBestQualityLevel) {
        UploadUtils.sIsUserChangerVideoQuality = isUserChangerVideoQuality;


        // A user request for the level already recorded is not counted as a user change.
        if (sCurrentVideoQualityLevel == newBestQualityLevel) {
            UploadUtils.sIsUserChangerVideoQuality = false;
        }
    }

    public static void setIsAutoReconnect(boolean isAutoReconnect) {
        UploadUtils.sIsAutoReconnect = isAutoReconnect;
    }

    public static void setIsFirstStart(boolean isFirstStart) {
        UploadUtils.sIsFirstStart = isFirstStart;
    }

    public static void clearState() {
        sIsFirstStart = false;
        sIsAutoReconnect = false;
        sIsUserChangerVideoQuality = false;
        sCurrentVideoQualityLevel = -1;
    }
}
