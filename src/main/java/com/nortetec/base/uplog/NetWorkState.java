/*
 * Collects the network and device facts written into the statistics. getCurrentNetworkType reads
 * the active connection through the application context held by CommonUtils, and for a mobile link
 * it passes the radio subtype to mobileGeneration. getSimOperatorInfo and getUniqueCUID instead
 * use the context the caller passes in. The installation id falls back to a random UUID kept in
 * the SDK's preferences, so later calls get the same id. Failures while reading the system
 * services become a fixed value ("UNKNOWN", "" or null) rather than an exception.
 */
package com.nortetec.base.uplog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nortetec.base.util.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Network and device facts written into the statistics: the connection type, the SIM operator and
 * a stable id of this installation.
 */
public class NetWorkState {

    /**
     * These name the preferences file and the key that hold the fallback seed. Changing either
     * gives devices without ANDROID_ID a new id.
     */
    private static final String SP_NAME = "com.nortetec.play.SharedSdkParams";
    private static final String KEY_CUID = "keyCuid";

    /**
     * "WIFI", "ETHERNET", "2G", "3G", "4G", "5G", "MOBILE" for another mobile type, "NONE" without a
     * connection, "UNKNOWN" when the state cannot be read.
     */
    public static String getCurrentNetworkType() {
        // Until CommonUtils.sApplication is set, the result is "UNKNOWN", not "NONE".
        Context context = CommonUtils.sApplication;
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network, so the
            // result is "NONE".
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                case ConnectivityManager.TYPE_MOBILE:
                    // Only mobile links are refined by subtype. For example, NETWORK_TYPE_LTE
                    // gives "4G", and a subtype not listed gives "MOBILE".
                    return mobileGeneration(info.getSubtype());
                default:
                    return "UNKNOWN";
            }
        } catch (Exception e) {
            // This covers exceptions from the system service calls, such as a missing
            // network-state permission.
            return "UNKNOWN";
        }
    }

    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * The SIM operator name, or its MCC+MNC code when the name is empty, or "" without a SIM.
     */
    public static String getSimOperatorInfo(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String name = tm.getSimOperatorName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            String code = tm.getSimOperator();
            // getSimOperator may return null. That case is mapped to "", so callers never receive
            // null from this method.
            return code == null ? "" : code;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An id that stays the same for this installation: the MD5 of ANDROID_ID, or of a random UUID
     * kept in the SDK's preferences when ANDROID_ID is not available. Upper-case hex.
     */
    public static String getUniqueCUID(Context context) {
        if (context == null) {
            return null;
        }
        String seed = null;
        try {
            seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            seed = null;
        }
        // The stored seed is used only when ANDROID_ID is empty or cannot be read. Once a seed is
        // written it is reused, so the id stays stable while the app's preferences survive.
        if (TextUtils.isEmpty(seed)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            seed = sp.getString(KEY_CUID, null);
            if (TextUtils.isEmpty(seed)) {
                seed = UUID.randomUUID().toString();
                // apply writes to disk in the background, but the value is visible in memory at
                // once. A second call in the same process therefore reads this same seed.
                sp.edit().putString(KEY_CUID, seed).apply();
            }
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each of the 16 MD5 bytes becomes two upper-case hex digits. For example, byte -1
            // masked to 255 gives "FF", so the id is 32 characters long.
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
