/*
 * Maps the device's active network to one of the NETWORK_ codes, or gives the raw mobile subtype.
 * Both public methods read the same active NetworkInfo through the deprecated ConnectivityManager
 * API. They count a network only while it is connected.
 */
package com.quasalor.ugphone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of network the device is on. */
public final class IntenetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    /** Mobile data of a generation not known here. */
    public static final int NETWORK_MOBILE = 6;

    private IntenetUtil() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo active(Context context) {
        // With no ConnectivityManager, the result is null, and both callers treat that as no
        // network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** One of the NETWORK_ codes. Wi-Fi and Ethernet count as Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        NetworkInfo info = active(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any other connected type, such as Bluetooth or VPN, also gives NETWORK_NONE.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_NONE;
        }
        // Sorts mobile subtypes into generations: NETWORK_TYPE_LTE gives 4, NETWORK_TYPE_HSPA
        // gives 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, which is mobile service carried over Wi-Fi, is counted as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            // Any subtype not listed gives 6, including NETWORK_TYPE_UNKNOWN (0).
            default:
                return NETWORK_MOBILE;
        }
    }

    /** TelephonyManager's network type of the active mobile network, or 0 when not on mobile data. */
    @SuppressWarnings("deprecation")
    public static int getNetworkSubtype(Context context) {
        NetworkInfo info = active(context);
        // Wi-Fi and no network both give 0, the same value as NETWORK_TYPE_UNKNOWN. So a mobile
        // network of unknown kind cannot be told apart from no mobile data.
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        return info.getSubtype();
    }
}
