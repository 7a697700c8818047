/*
 * Starts the Domob ad SDK once, from a key/value map of mediation parameters. The two-argument
 * initSdk reads the CCPA and GDPR consent flags and passes them to the four-argument form. That
 * form reads the remaining keys into the singleton's fields and builds a DMConfig from them. Its
 * permission object reads those fields back whenever the SDK asks. If the SDK already reports a
 * successful init, the call does nothing, so the first successful call's settings stay in effect.
 */
package com.bririvan.global.sdk.ads.adapter;

import android.content.Context;

import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.common.config.DMConfig;
import com.bririvan.global.sdk.common.config.PermissionConfig;
import com.bririvan.global.sdk.n.SdkLogger;

import java.util.Map;

public class DMSdkManager {
    /**
     * These defaults (true, or an empty id) apply when a key is absent. A value read from the map
     * overwrites the field on the single shared instance and stays there for later calls.
     */
    public boolean canGetLocation = true;

    public boolean canGetAndroidId = true;

    public String androidId = "";

    public boolean canGetGaid = true;

    public String gaid = "";

    public boolean isAdult = true;

    /**
     * The holder class is initialized on the first getInstance call, and the JVM guarantees that
     * this happens only once.
     */
    public static class SingleHolder {
        public static final DMSdkManager instance = new DMSdkManager();

        public static DMSdkManager getInstance() {
            return instance;
        }
    }

    public static DMSdkManager getInstance() {
        return SingleHolder.getInstance();
    }


    /**
     * A consent flag defaults to true when the map is null or empty, or when its key is absent. A
     * present value is parsed with Boolean.valueOf: "TRUE" gives true, while "yes", "1" or null
     * give false. This overload has no try block, so a non-String value throws ClassCastException
     * out to the caller.
     */
    public void initSdk(Context context, Map<String, Object> localExtra) {
        boolean ccpaConsent = true;

        boolean gdprConsent = true;

        if (localExtra == null || localExtra.isEmpty()) {
        } else {
            if (localExtra.containsKey(AdapterInfo.CCPA_CONSENT)) {
                ccpaConsent = Boolean.valueOf((String) localExtra.get(AdapterInfo.CCPA_CONSENT));
            }

            if (localExtra.containsKey(AdapterInfo.GDPR_CONSENT)) {
                gdprConsent = Boolean.valueOf((String) localExtra.get(AdapterInfo.GDPR_CONSENT));
            }
        }

        initSdk(context, localExtra, ccpaConsent, gdprConsent);
    }

    /**
     * Consent comes in as arguments, but every other setting is read from the map. All failures
     * inside are caught and only logged, so the caller cannot tell whether init happened.
     */
    public void initSdk(Context context, Map<String, Object> localExtra, boolean ccpaConsent, boolean gdprConsent) {
        try {
            // An early return on an already initialized SDK means that later calls change neither
            // the fields nor the config.
            if (DMAdSdk.getInstance().isInitSuccess()) {
                return;
            }
            SdkLogger.info("多盟广告初始化 localExtra = " + (localExtra == null ? "" : localExtra.toString()));
            DMConfig config = new DMConfig();

            if (localExtra == null || localExtra.isEmpty()) {

            } else {
                // Config

                if (localExtra.containsKey(AdapterInfo.IS_DEBUG)) {
                    // Debug mode is set only when the key is present; otherwise DMConfig keeps its
                    // own default.
                    config.debug(Boolean.valueOf((String) localExtra.get(AdapterInfo.IS_DEBUG)));
                }

                if (localExtra.containsKey(AdapterInfo.CAN_GET_LOCATION)) {
                    canGetLocation = Boolean.valueOf((String) localExtra.get(AdapterInfo.CAN_GET_LOCATION));
                }

                if (localExtra.containsKey(AdapterInfo.CAN_GET_ANDROID_ID)) {
                    // This key and CAN_GET_GAID are cast straight to Boolean. A String value
                    // throws ClassCastException, which the catch below logs, and then the SDK is
                    // not initialized.
                    canGetAndroidId = (Boolean) localExtra.get(AdapterInfo.CAN_GET_ANDROID_ID);
                }

                if (localExtra.containsKey(AdapterInfo.CAN_GET_GAID)) {
                    canGetGaid = (Boolean) localExtra.get(AdapterInfo.CAN_GET_GAID);
                }

                // Ids are stored exactly as given, so a key mapped to null leaves the field null
                // instead of "".
                if (localExtra.containsKey(AdapterInfo.SET_ANDROID_ID)) {
                    androidId = (String) localExtra.get(AdapterInfo.SET_ANDROID_ID);
                }
                if (localExtra.containsKey(AdapterInfo.SET_GAID)) {
                    gaid = (String) localExtra.get(AdapterInfo.SET_GAID);
                }

                if (localExtra.containsKey(AdapterInfo.IS_ADULT)) {
                    isAdult = Boolean.valueOf((String) localExtra.get(AdapterInfo.IS_ADULT));
                }
            }
            // The anonymous class reads the fields each time a method is called, so the SDK sees
            // their current values, not a copy taken here.
            config.setPermission(new PermissionConfig() {
                @Override
                public boolean isCanGetLocation() {
                    return canGetLocation;
                }

                @Override
                public boolean isCanGetAndroidId() {
                    return canGetAndroidId;
                }

                @Override
                public String getAndroidId() {
                    return androidId;
                }

                @Override
                public boolean isCanGetGAID() {
                    return canGetGaid;
                }

                @Override
                public String getGAID() {
                    return gaid;
                }
            });

            config.setIsAdult(isAdult);

            config.setCCPAConsent(ccpaConsent);

            config.setGDPRConsent(gdprConsent);

            DMAdSdk.getInstance().init(context, config);

        } catch (Throwable e) {
            // A Throwable is caught here, so even Errors do not reach the caller.
            SdkLogger.error("多盟广告自定义初始化异常 : " + e);
        }
    }
}
