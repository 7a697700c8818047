/*
 * Holds the result of a decoder capability check: whether H.265 is supported, the decoder name and
 * maximum width and height found for H.265 and for H.264, and an error message. The fields are
 * package-private, so code in this package can fill them directly as well as through the setters.
 * toJsonObject flattens them into a JSONObject whose keys match the field names.
 */
package com.nortetec.base.uplog;

import org.json.JSONObject;

public class CheckDecoderResultBean {
    /**
     * Read by isSupportH265 and written by setSupportH265; it stays false until set.
     */
    boolean isSupportH265;
    String h265DecoderName;
    /**
     * Width and height limits stay 0 until set, and 0 is what toJsonObject emits for a codec that
     * was never filled in.
     */
    int h265MaxWidth;
    int h265MaxHeight;
    String h264DecoderName;
    int h264MaxWidth;
    int h264MaxHeight;

    /**
     * Left null when the check records no error.
     */
    String errorMsg;


    /**
     * A put failure is swallowed, so the result may lack later keys. A null name or errorMsg makes
     * org.json drop that key rather than store null.
     */
    public JSONObject toJsonObject() {
        // A new object is built on each call, so later changes to the bean do not alter a
        // JSONObject already returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSupportH265", isSupportH265);
            jsonObject.put("h265DecoderName", h265DecoderName);
            jsonObject.put("h265MaxWidth", h265MaxWidth);
            jsonObject.put("h265MaxHeight", h265MaxHeight);
            jsonObject.put("h264DecoderName", h264DecoderName);
            jsonObject.put("h264MaxWidth", h264MaxWidth);
            jsonObject.put("h264MaxHeight", h264MaxHeight);
            jsonObject.put("errorMsg", errorMsg);
        } catch (Exception e) {
            // do nothing
        }
        return jsonObject;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getH264DecoderName() {
        return h264DecoderName;
    }

    public int getH264MaxHeight() {
        return h264MaxHeight;
    }

    public int getH264MaxWidth() {
        return h264MaxWidth;
    }

    public String getH265DecoderName() {
        return h265DecoderName;
    }

    public int getH265MaxHeight() {
        return h265MaxHeight;
    }

    public int getH265MaxWidth() {
        return h265MaxWidth;
    }

    public boolean isSupportH265() {
        return isSupportH265;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setH264DecoderName(String h264DecoderName) {
        this.h264DecoderName = h264DecoderName;
    }

    public void setH264MaxHeight(int h264MaxHeight) {
        this.h264MaxHeight = h264MaxHeight;
    }

    public void setH264MaxWidth(int h264MaxWidth) {
        this.h264MaxWidth = h264MaxWidth;
    }

    public void setH265DecoderName(String h265DecoderName) {
        this.h265DecoderName = h265DecoderName;
    }

    public void setH265MaxHeight(int h265MaxHeight) {
        this.h265MaxHeight = h265MaxHeight;
    }

    public void setH265MaxWidth(int h265MaxWidth) {
        this.h265MaxWidth = h265MaxWidth;
    }

    public void setSupportH265(boolean supportH265) {
        isSupportH265 = supportH265;
    }
}
