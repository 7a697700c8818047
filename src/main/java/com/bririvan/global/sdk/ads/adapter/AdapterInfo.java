/*
 * String keys the adapter looks up in mediation parameter maps, plus the network name. The dm_
 * keys carry debug, consent, adult and device-identifier settings read by DMSdkManager. CODE_ID
 * carries the ad unit read by the banner and rewarded request paths.
 */
package com.bririvan.global.sdk.ads.adapter;

public class AdapterInfo {

    public static final String DOMOB = "Domob";

    // Config

    public static final String IS_DEBUG = "dm_is_debug";

    /**
     * The value is parsed with Boolean.valueOf, so it must be the String "true" (any case) to mean
     * true.
     */
    public static final String IS_ADULT = "dm_user_is_adult";

    public static final String CCPA_CONSENT = "dm_ccpa_consent";

    public static final String GDPR_CONSENT = "dm_gdpr_consent";

    // user info

    public static final String CAN_GET_LOCATION = "dm_is_can_get_location";

    /**
     * Unlike most keys here, this one and CAN_GET_GAID are read as Boolean objects, not as
     * strings.
     */
    public static final String CAN_GET_ANDROID_ID = "dm_is_can_get_android_id";

    public static final String CAN_GET_GAID = "dm_is_can_get_gaid";

    public static final String SET_ANDROID_ID = "dm_set_android_id";

    public static final String SET_GAID = "dm_set_gaid";


    public static final String CODE_ID = "dm_code_id";

    public static final String USER_ID = "dm_third_user_id";

    public static final String EXTRA_DATA = "dm_extra_data";

    public static final String REWARD_TIME = "dm_reward_time";

}
