package com.nortetec.base.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters of a cloud request to open the camera or the microphone: the wanted picture size and,
 * for audio, the sample rate ("samples").
 */
public class AVResponseBean {

    private int width;
    private int height;
    private int samples;

    /**
     * Returns null for empty text or text that is not a JSON object; missing fields stay 0.
     */
    public static AVResponseBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Text that is not a JSON object, such as "[1]" or "abc", throws here and gives null.
            JSONObject object = new JSONObject(json);
            AVResponseBean bean = new AVResponseBean();
            // optInt also converts numeric strings such as "720". Values that are not numbers
            // become 0.
            bean.width = object.optInt("width", 0);
            bean.height = object.optInt("height", 0);
            bean.samples = object.optInt("samples", 0);
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSamples() {
        return samples;
    }
}
