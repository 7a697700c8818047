/*
 * Decides how the device should encode by sending Build.MODEL to a remote service and storing the
 * answer as an encode type through CommonUtils.saveEncodeType; it also offers local MediaCodecList
 * probes for HEVC. getH265SupportInfo throttles requests with a timestamp kept in shared
 * preferences and posts the model on a new thread. It then hands a 200 reply to
 * parseH265SupportResponse, which stores the encode type and refreshes the timestamp.
 * requestCheckH265 clears that timestamp and forces sAllowH265 on for one call.
 */
package com.nortetec.base.check265;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.thread.MciThreadPool;
import com.nortetec.base.util.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckH265 {
    public static final String MODEL = "model";
    private final static String TAG = "CheckH265";
    private final static String RESPONSE_INFO_OTHERS = "返回结果中，没有匹配结果";
    private static final int RESPONSE_SUCCESS_CODE = 0;
    /**
     * When false, getH265SupportInfo skips the request and stores encode type 2 instead.
     */
    private static boolean sAllowH265 = true;
    // 重新请求超时
    private static long sRecheckRequestTimeout = 24 * 60 * 60 * 1000;
    private static int sRequestTimeout = 5000;
    // 服务接口
    private static String sUrl = "https://sdk-platform.example/sdk/android/model-encode-type.html";

    /**
     * Copies every key of json_second into json_first in place and returns json_first. Values go
     * through optString, so a number 5 arrives as the string "5"; a key present in both ends with
     * json_second's value. If either argument is null, nothing is copied.
     */
    public static JSONObject combineJson(JSONObject json_first, JSONObject json_second) throws JSONException {
        if (json_first != null && json_second != null) {
            Iterator it = json_second.keys();

            while (it.hasNext()) {
                String key = (String) it.next();
                String value = json_second.optString(key);
                json_first.put(key, value);
            }
        }
        return json_first;
    }

    public static void getH265SupportInfo() {
        // The local decode probe is queued before the throttle check, so it runs even when the
        // request is skipped.
        MciThreadPool.runInPool(DecodeH265::tryDecodeH265);
        long last = getLastRequestTime();
        long now = System.currentTimeMillis();
        long delta = now - last;
        // Returns only when the last request is less than sRecheckRequestTimeout ago. With the
        // default of 86,400,000 ms, a request stored one hour earlier gives a delta of 3,600,000
        // and returns here. A missing record (-1) or the 0 written by requestCheckH265 gives a
        // delta near now and passes, and so does a future time, which gives a negative delta.
        if (delta < sRecheckRequestTimeout && delta >= 0) {
            return;
        }
        final String model = Build.MODEL;
        if (!isAllowH265() || TextUtils.isEmpty(model)) {
            // 不允许检测，或者获取不到Build.Model时，设置编码类型并退出
            CommonUtils.saveEncodeType("keyEncodeType", 2);
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put(MODEL, model);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final String contents = json.toString();
        if (!TextUtils.isEmpty(contents)) {
            // The flag was already read above, so requestCheckH265 can restore it as soon as this
            // method returns without stopping this thread.
            new Thread(() -> HttpUtils.request(sUrl, contents, sRequestTimeout, new HttpUtils.Callback() {
                @Override
                public void onResponseCallback(int responseCode, String contents) {
                    // Any status other than 200 is only logged; the stored encode type and time
                    // stay as they were, so the next call retries.
                    if (responseCode == 200) {
                        parseH265SupportResponse(contents, model);
                    } else {
                        Log.i(TAG, "request H265 support failes! responseCode: " + responseCode + ", contents: " + contents);
                    }
                }
            })).start();
        }
    }

    /**
     * Returns -1 when there is no application context or no stored time, which the throttle check
     * treats as overdue.
     */
    private static long getLastRequestTime() {
        if (CommonUtils.sApplication != null) {
            SharedPreferences preferences = CommonUtils.sApplication.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE);
            return preferences.getLong("keyRequestEncodeTypeTime", -1);
        }
        return -1;
    }

    /**
     * Collects the names of all codecs, encoders and decoders alike, that list the HEVC type,
     * under the keys supportH265Module1, supportH265Module2 and so on. It returns null when none
     * match or when the listing throws.
     */
    public static JSONObject getSupportH265module() {
        JSONObject supportH265ModlesJson = null;
        try {
            int i = 1;
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                String[] supportType = mediaCodecInfo.getSupportedTypes();
                for (String s : supportType) {
                    if (s.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                        if (supportH265ModlesJson == null) {
                            supportH265ModlesJson = new JSONObject();
                        }
                        supportH265ModlesJson.put("supportH265Module" + (i++), mediaCodecInfo.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supportH265ModlesJson;
    }

    public static boolean isAllowH265() {
        return sAllowH265;
    }

    /**
     * When isDecoder is true, encoders are skipped, and when it is false, decoders are skipped.
     * The first HEVC codec whose name lacks the lowercase substring google returns true, and an
     * exception yields false.
     */
    public static boolean isH265Support(boolean isDecoder) {
        try {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo mediaCodec : mediaCodecInfos) {
                if (isDecoder ? mediaCodec.isEncoder() : !mediaCodec.isEncoder()) {
                    continue;
                }
                // 去除系统自带的google.h265软解来进行判断，有些手机会用到此软解进行编解码
                String[] bs = mediaCodec.getSupportedTypes();
                for (String str : bs) {
                    if (str.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                        if (!mediaCodec.getName().contains("google")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts from encode type 2, and only the exact string H265 raises it to 10. That string comes
     * from data.encodeType when code is 0, or from msg when code is missing. For example,
     * {"code":0,"data":{"model":"X","encodeType":"H265"}} stores 10, while code 1 stores 2.
     */
    private static void parseH265SupportResponse(String contents, String model) {
        if (TextUtils.isEmpty(contents) || TextUtils.isEmpty(model)) {
            return;
        }
        /*
         * 对返回结果进行解析
         */
        int responseEncodeType = 2;
        String info = RESPONSE_INFO_OTHERS;
        String log = null;
        try {
            JSONObject js = new JSONObject(contents);
            String msg;
            if (js.has("msg")) {
                msg = js.getString("msg");
            } else {
                msg = "没有返回msg";
            }
            if (js.has("code")) {
                int code = js.getInt("code");
                if (code == RESPONSE_SUCCESS_CODE) {
                    if (js.has("data")) {
                        JSONObject data = js.getJSONObject("data");
                        if (data != null) {
                            if (data.has("model")) {
                                data.getString("model");
                                if (data.has("encodeType")) {
                                    info = data.getString("encodeType");
                                }
                            } else {
                                log = "没有返回model！ msg： " + msg;
                            }
                        } else {
                            log = "返回data为空！ msg： " + msg;
                        }
                    } else {
                        log = "没有返回data！ msg： " + msg;
                    }
                } else {
                    log = "未匹配到H265机型！code： " + code + ", msg: " + msg;
                }
            } else {
                log = "没有返回code！ msg： " + msg;
                info = msg;
            }
            if (!TextUtils.isEmpty(log)) {
                Log.i(TAG, log);
            }
            if ("H265".equals(info)) {
                responseEncodeType = 10;
            }
            Log.i(TAG, "responseEncodeType: " + responseEncodeType);
            // Both writes run whenever the reply parses, whatever branch was taken; a
            // JSONException skips them, so the old time is kept.
            CommonUtils.saveEncodeType("keyEncodeType", responseEncodeType);
            saveRequestTime(System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestCheckH265() {
        Log.i(TAG, "requestCheckH265");
        // Writing 0 makes the next throttle check see a delta equal to the current time, so the
        // request goes ahead.
        saveRequestTime(0);
        boolean allowH265 = isAllowH265();

        // 临时允许编码校验
        sAllowH265 = true;

        getH265SupportInfo();

        // 恢复编码类型校验参数
        sAllowH265 = allowH265;
    }

    private static void saveRequestTime(long time) {
        if (CommonUtils.sApplication != null) {
            SharedPreferences preferences = CommonUtils.sApplication.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE);
            // commit writes synchronously, so getLastRequestTime sees the new value at once;
            // without an application context nothing is stored.
            preferences.edit().putLong("keyRequestEncodeTypeTime", time).commit();
        }
    }

    public static void setAllowH265(boolean allowH265) {
        Log.i(TAG, "AllowH265: " + allowH265);
        sAllowH265 = allowH265;
    }

    public static void setRecheckRequestTimeout(long timeout) {
        // Non-positive values are ignored and leave the current window unchanged.
        if (timeout > 0) {
            sRecheckRequestTimeout = timeout;
        }
    }

    public static void setRequestTimeout(int timeout) {
        if (timeout > 0) {
            sRequestTimeout = timeout;
        }
    }

    public static void setUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            sUrl = url;
        }
    }
}
