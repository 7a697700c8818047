/*
 * Holds one error report: its code, whether it came from the server or the SDK, its time, and the
 * control address and port. It serializes all of these to JSON.
 */
package com.baidu.armvm.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCodeInfo {
    /**
     * 0 means no error: SdkTrackingData leaves this block out of its JSON when errorCode is 0.
     */
    public int errorCode=0;
    public boolean serverErrCode;
    public long errTime;
    public boolean sdkErrCode;
    public String controlIp;
    public int port;

    public long getErrTime() {
        return errTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSdkErrCode() {
        return sdkErrCode;
    }

    public boolean isServerErrCode() {
        return serverErrCode;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", getErrorCode());
            jsonObject.put("serverErrCode", isServerErrCode());
            jsonObject.put("errTime", getErrTime());
            jsonObject.put("sdkErrCode", isSdkErrCode());
            // A null controlIp is left out of the JSON; port stays 0 unless set.
            jsonObject.put("controlIp", controlIp);
            jsonObject.put("port", port);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
