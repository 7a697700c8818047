/*
 * Plain record of one decoder switch, serialized to JSON for BaseInfo's report. It holds the start
 * and end times, a duration, a result code, the source and target decoder type names and a
 * free-form history string. Every setter stores its argument unchanged, and changeTime is not
 * derived from the start and end times here, so the caller must set it consistently. The spelling
 * changResult is used for both the field and the JSON key, so readers of the JSON depend on it.
 */
package com.baidu.armvm.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeChangeInfo {
    public long changeStartTime;
    public long changeEndTime;
    public long changeTime;
    public int changResult;
    public String originalType;
    public String targetType;
    public String historicalInfo;

    public int getChangResult() {
        return changResult;
    }

    public long getChangeEndTime() {
        return changeEndTime;
    }

    public long getChangeStartTime() {
        return changeStartTime;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getHistoricalInfo() {
        return historicalInfo;
    }

    public String getOriginalType() {
        return originalType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setChangResult(int changResult) {
        this.changResult = changResult;
    }

    public void setChangeEndTime(long changeEndTime) {
        this.changeEndTime = changeEndTime;
    }

    public void setChangeStartTime(long changeStartTime) {
        this.changeStartTime = changeStartTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setHistoricalInfo(String historicalInfo) {
        this.historicalInfo = historicalInfo;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public String toString() {
        // Null type names or a null history are left out of the JSON, since put with null removes
        // the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("changeStartTime", getChangeStartTime());
            jsonObject.put("changeEndTime", getChangeEndTime());
            jsonObject.put("changeTime", getChangeTime());
            jsonObject.put("changResult", getChangResult());
            jsonObject.put("originalType", getOriginalType());
            jsonObject.put("targetType", getTargetType());
            jsonObject.put("historicalInfo", getHistoricalInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
