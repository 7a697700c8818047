/*
 * Turns a JSON array of rule objects into a map from rule code to rule value. setRuleInfo stores
 * the raw text and, when that text is non-empty, parseRuleInfo rebuilds ruleMap from it, so
 * getRuleMap reflects the last non-empty text given. The KEY_ constants are fixed strings that
 * callers can use to look up or compare entries of this map.
 */
package com.nortetec.base.bean;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接规则实体类
 */

public class AndroidRuleBean {

    private String ruleInfo;
    /**
     * Created up front, so getRuleMap returns an empty map rather than null before any rule text
     * is set.
     */
    private Map<String, String> ruleMap = new HashMap<>();

    /**
     * Clears the map before filling it, so entries from earlier text do not linger. Objects
     * lacking either field are skipped, and a later duplicate code overwrites an earlier one. On a
     * JSON error, such as a non-object element, the entries read so far are kept and the error is
     * only logged.
     */
    private void parseRuleInfo() {
        try {
            if (ruleMap != null) {
                ruleMap.clear();
            } else {
                ruleMap = new HashMap<>();
            }
            JSONArray jsonArray = new JSONArray(ruleInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }

                if (jsonObject.has("androidRuleCode") && jsonObject.has("androidRuleValue")) {
                    String androidRuleCode = jsonObject.getString("androidRuleCode");
                    String androidRuleValue = jsonObject.getString("androidRuleValue");
                    ruleMap.put(androidRuleCode, androidRuleValue);
                }
            }
        } catch (JSONException e) {
            SWLog.i("parseAndroidRuleInfo", e);
        }
    }

    public String getRuleInfo() {
        return ruleInfo;
    }

    public Map<String, String> getRuleMap() {
        return ruleMap;
    }

    public static final String KEY_CONNECTION_MODE = "android_connection_mode";
    public static final String KEY_HW264 = "hw264";
    public static final String KEY_X264 = "x264";
    public static final String KEY_HW265 = "h265";
    public static final String KEY_WEBRTC_P2P = "webrtc-p2p";
    public static final String KEY_WEBRTC_QUIC = "webrtc-quic";
    public static final String KEY_TCP_P2P = "tcp-p2p";
    public static final String KEY_QUIC_P2P = "quic-p2p";
    public static final String KEY_CONTROL = "control";

    public static final String KEY_VERSION = "android_sdkversion_limit";

    public static final String KEY_ENCODE_MODE = "android_encode_mode";

    public static final String KEY_EVA_DATA = "android_enable_evadata";

    /**
     * Null or empty text is stored but leaves the map untouched, so the entries from the previous
     * text stay visible.
     */
    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
        if(!TextUtils.isEmpty(ruleInfo)) {
            parseRuleInfo();
        }
    }
}
