/*
 * Bundles one session's BaseInfo, StatisticalInfo and optional ErrorCodeInfo with an uploaded
 * flag, and merges their JSON into one object. The constructor creates the base and statistical
 * parts; errorCodeInfo stays null until set.
 */
package com.baidu.armvm.tracking;

import org.json.JSONObject;

public class SdkTrackingData {
    public BaseInfo baseInfo;
    public StatisticalInfo statisticalInfo;
    public ErrorCodeInfo errorCodeInfo;
    public boolean uploaded = false;


    public SdkTrackingData() {
        this.statisticalInfo = new StatisticalInfo();
        baseInfo = new BaseInfo();
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public ErrorCodeInfo getErrorCodeInfo() {
        return errorCodeInfo;
    }

    public StatisticalInfo getStatisticalInfo() {
        return statisticalInfo;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setErrorCodeInfo(ErrorCodeInfo errorCodeInfo) {
        this.errorCodeInfo = errorCodeInfo;
    }

    public void setStatisticalInfo(StatisticalInfo statisticalInfo) {
        this.statisticalInfo = statisticalInfo;
    }

    @Override
    public String toString() {
        // Each part's toString output is parsed back so it nests as an object; null parts are
        // skipped, and an error block with code 0 is left out.
        JSONObject object = new JSONObject();
        try {
            if (baseInfo != null) {
                object.put("baseInfo", new JSONObject(getBaseInfo().toString()));
            }

            if (statisticalInfo != null) {
                object.put("statisticalInfo", new JSONObject(getStatisticalInfo().toString()));
            }

            if (errorCodeInfo != null && errorCodeInfo.getErrorCode() != 0) {
                object.put("errorCodeInfo", new JSONObject(getErrorCodeInfo().toString()));
            }

        } catch (Exception e) {
            // Any exception, including a parse failure, stops the build early but still returns
            // the keys added before it.
            e.printStackTrace();
        }
        return object.toString();
    }
}
