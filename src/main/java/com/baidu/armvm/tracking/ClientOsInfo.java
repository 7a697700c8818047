/*
 * Takes a snapshot of the device's OS and hardware identity from android.os.Build when an instance
 * is created, and serializes it with a decoder name to JSON. BaseInfo creates one per instance and
 * nests this JSON inside its own output. The Build values are read once at construction and have
 * no setters. Only decodeName is written afterwards, and its setter keeps the first non-empty
 * name.
 */
package com.baidu.armvm.tracking;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientOsInfo {
    public int sdkInt = Build.VERSION.SDK_INT;
    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String cpuAbi = Build.CPU_ABI;
    public String fingerprint = Build.FINGERPRINT;
    public String product = Build.PRODUCT;
    public String version = Build.VERSION.RELEASE;
    public String maker = Build.MANUFACTURER;
    public String hardware = Build.HARDWARE;
    public String display = Build.DISPLAY;
    public String decodeName;

    public int getSdkInt() {
        return sdkInt;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getProduct() {
        return product;
    }

    public String getVersion() {
        return version;
    }

    public String getMaker() {
        return maker;
    }

    public String getHardware() {
        return hardware;
    }

    public String getDisplay() {
        return display;
    }

    public String getDecodeName() {
        return decodeName;
    }

    public void setDecodeName(String decodeName) {
        // A null or empty name leaves the slot open for a later call.
        if (TextUtils.isEmpty(this.decodeName)) {
            this.decodeName = decodeName;
        }
    }

    @Override
    public String toString() {
        // decodeName is left out of the JSON while null, because put with a null value removes the
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkInt", getSdkInt());
            jsonObject.put("brand", getBrand());
            jsonObject.put("model", getModel());
            jsonObject.put("cpuAbi", getCpuAbi());
            jsonObject.put("fingerprint", getFingerprint());
            jsonObject.put("product", getProduct());
            jsonObject.put("version", getVersion());
            jsonObject.put("maker", getMaker());
            jsonObject.put("hardware", getHardware());
            jsonObject.put("display", getDisplay());
            jsonObject.put("decodeName", getDecodeName());

        } catch (JSONException e) {
            // On a JSONException the fields added so far are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
