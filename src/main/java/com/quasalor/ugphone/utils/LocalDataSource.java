/*
 * Persists app settings and identifiers in one encrypted MMKV store with ID "cache", opened in
 * single-process mode. A lazily created, double-checked singleton exposes typed getters and
 * setters. Each one pairs a key constant with an MMKV encode or decode call and a default for a
 * missing value. Several methods take the key from the caller, so resolution choices and
 * timestamps live under caller-supplied IDs beside the fixed keys.
 */
package com.quasalor.ugphone.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.quasalor.ugphone.pay.ApiUtil;
import com.quasalor.ugphone.ui.bean.SelectResolutionBean;

public class LocalDataSource {

    /**
     * Passed as the encryption key when the constructor opens the store.
     */
    public final String cryptKey = "your_crypt_key";

    public final MMKV store;

    public static final String keyExitProfessional = "key_exit_professional";

    public static final String keyIsRestart = "key_is_restart";

    public static final String keyIsToday = "key_is_today";

    public static final String keyFreeDevice = "key_free_device";

    public static final String keyUuid = "key_uuid";

    public static final String keyClientId = "key_client_id";

    public static final String keyAndroidId = "key_android_id";


    public static final String keyImei = "key_imei";

    public static final String noConfirmOrder = "no_confirm_order";

    public static final String keyInviteCode = "key_invite_code";

    public static final String keyInviteDialog = "key_invite_dialog";

    public static final String keyFcmToken = "key_fcm_token";

    public static final String keyChannelAf = "key_channel_af";

    public static final String keyAdjustId = "key_adjust_id";

    public static final String keyGuideUrl = "key_guide_url";

    public static final String keyBuyDeviceUrl = "key_buy_device_url";

    public static final String keyRatioPositionId = "key_ratio_position_id";

    public static final String keyPlaySound = "key_play_sound";

    public static final String keyPlayMic = "key_play_mic";

    public static final String keyPlayCamera = "key_play_camera";

    /**
     * Stored values use this exact string, so changing it would make getKeyboardSwitch fall back
     * to false for them.
     */
    public static final String keyKeyboardSwitch = "key_keyboard_swtich";

    public static final String keyPasteList = "key_paste_list";

    public static final String keyFloatHX = "key_float_h_x";

    public static final String keyFloatHY = "key_float_h_y";

    public static final String keyFloatVX = "key_float_v_x";

    public static final String keyFloatVY = "key_float_v_y";

    public static final String keyPixelModel = "key_pixel_model";


    public LocalDataSource() {
        // Init MMKV
        store = MMKV.mmkvWithID("cache", MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    /**
     * 双重校验锁单例模式
     */
    public static LocalDataSource getInstance() {
        // The outer check skips locking once the store exists. The inner check stops two threads
        // that both saw null from each building a store, and volatile publishes the fully built
        // object.
        if (instance == null) {
            synchronized (LocalDataSource.class) {
                if (instance == null) {
                    instance = new LocalDataSource();
                }
            }
        }
        return instance;
    }

    public static volatile LocalDataSource instance;

    public String getString(String key) {
        // With no default, decodeString gives null for a missing key, unlike the getters that pass
        // "".
        return store.decodeString(key);
    }

    public void putString(String key, String desc) {
        store.encode(key, desc);
    }

    /**
     * 分辨率
     */
    public SelectResolutionBean getSelectResolution(String serviceId) {
        // A missing or empty entry returns null without parsing. Malformed JSON also ends as null
        // through fromJson2.
        String string = store.decodeString(serviceId, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            return GsonTools.fromJson2(string, SelectResolutionBean.class);
        }
    }

    /**
     * uuid
     */
    public String getUuid() {
        return store.decodeString(keyUuid, "");
    }

    public void setUuid(String uuid) {
        store.encode(keyUuid, uuid);
    }

    /**
     * 是否重启
     */
    public boolean isRestart() {
        return store.decodeBool(keyIsRestart, false);
    }

    public void setRestart(boolean isReStart) {
        store.encode(keyIsRestart, isReStart);
    }

    /**
     * 选中的分辨率
     */
    public void setSelectResolution(String serviceID, SelectResolutionBean bean) {
        // The key is the caller's serviceID, in the same store as setServiceLastTime's keys and
        // the fixed constants. Callers must therefore pass IDs that do not collide with them, or
        // one value overwrites another.
        store.encode(serviceID, GsonTools.toJson2(bean));
    }


    /**
     * 本地上一次时间
     */
    public void setTodayTime(String key, long todayTime) {
        // The key is supplied by the caller; getTodayTime reads it back and returns 0 when nothing
        // was stored.
        store.encode(key, todayTime);
    }

    public long getTodayTime(String key) {
        return store.decodeLong(key, 0);
    }

    public void setServiceLastTime(String deviceServiceId, long lastTime) {
        store.encode(deviceServiceId, lastTime);
    }

    public long getServiceLastTime(String deviceServiceId) {
        return store.decodeLong(deviceServiceId, 0);
    }


    /**
     * fcm ， 只保存一个
     */
    public void setFcmToken(String token) {
        store.encode(keyFcmToken, token);
    }

    public String getFcmToken() {
        return store.decodeString(keyFcmToken, "");
    }

    /**
     * 是否是免费云机
     */
    public void setFreeDevice(int desc) {
        store.encode(keyFreeDevice, desc);
    }

    public int getFreeDevice() {
        // A value that was never set reads as 0.
        return store.decodeInt(keyFreeDevice, 0);
    }

    /**
     * 渠道标识
     */
    public void setChannelAf(String channel) {
        store.encode(keyChannelAf, channel);
    }

    public void setKeyboardSwitch(boolean isPhysical) {
        store.encode(keyKeyboardSwitch, isPhysical);
    }

    public Boolean getKeyboardSwitch() {
        return store.decodeBool(keyKeyboardSwitch, false);
    }

    public String getPasteList() {
        return store.decodeString(keyPasteList, "");
    }

    public void setPasteList(String keyWord) {
        store.encode(keyPasteList, keyWord);
    }

    public void clearPasteList() {
        // Removes the entry, so getPasteList afterwards returns "".
        store.removeValueForKey(keyPasteList);
    }

    public void setPixelModel(int model) {
        store.encode(keyPixelModel, model);
    }

    public int getPixelModel() {
        return store.decodeInt(keyPixelModel, 0);
    }

    /**
     * Adjust Id
     */
    public void setAdjustId(String adjustId) {
        store.encode(keyAdjustId, adjustId);
    }

    public String getAdjustId() {
        return store.decodeString(keyAdjustId, "");
    }

    public void setAndroidId(String androidId) {
        store.encode(keyAndroidId, androidId);
    }

    public String getAndroidId() {
        return store.decodeString(keyAndroidId, "");
    }

    public void setClientId(String clientId) {
        store.encode(keyClientId, clientId);
    }

    public String getClientId() {
        return store.decodeString(keyClientId, "");
    }

    /**
     * 邀请码弹窗是否已显示
     */
    public void setInviteCodeShown(boolean isShow) {
        // Uses its own key, separate from the one setInviteCode writes the code under.
        store.encode(keyInviteDialog, isShow);
    }

    public boolean isInviteCodeShown() {
        return store.decodeBool(keyInviteDialog, false);
    }

    /**
     * 邀请码，为空时不保存
     */
    public void setInviteCode(String linkCode) {
        // When ApiUtil.isEmpty(linkCode) holds, the method returns early and any previously saved
        // code is kept.
        if (ApiUtil.isEmpty(linkCode)) {
            return;
        }
        store.encode(keyInviteCode, linkCode);
    }

    public void setGuideUrl(String url) {
        store.encode(keyGuideUrl, url);
    }

    public String getGuideUrl() {
        return store.decodeString(keyGuideUrl, "");
    }


    public void setBuyDeviceUrl(String url) {
        store.encode(keyBuyDeviceUrl, url);
    }

    public String getBuyDeviceUrl() {
        return store.decodeString(keyBuyDeviceUrl, "");
    }

    public void setRatioPositionId(String id) {
        store.encode(keyRatioPositionId, id);
    }

    public String getRatioPositionId() {
        // This getter passes no default, so a never-set id reads as null.
        return store.decodeString(keyRatioPositionId);
    }

    public void setPlaySound(boolean isOpen) {
        store.encode(keyPlaySound, isOpen);
    }

    public Boolean getPlaySound() {
        // Sound defaults to on, while camera and mic default to off.
        return store.decodeBool(keyPlaySound, true);
    }

    public void setPlayCamera(boolean isOpen) {
        store.encode(keyPlayCamera, isOpen);
    }

    public Boolean getPlayCamera() {
        return store.decodeBool(keyPlayCamera, false);
    }

    public void setPlayMic(boolean isOpen) {
        store.encode(keyPlayMic, isOpen);
    }

    public Boolean getPlayMic() {
        return store.decodeBool(keyPlayMic, false);
    }

    public void setFloatHX(float floatX) {
        store.encode(keyFloatHX, floatX);
    }

    public float getFloatHX() {
        return store.decodeFloat(keyFloatHX, 0);
    }


    public void setFloatHY(float floatY) {
        store.encode(keyFloatHY, floatY);
    }

    /**
     * A missing Y position reads as 80 and a missing X as 0, for both the H and the V pair.
     */
    public float getFloatHY() {
        return store.decodeFloat(keyFloatHY, 80);
    }

    public void setFloatVX(float floatX) {
        store.encode(keyFloatVX, floatX);
    }

    public float getFloatVX() {
        return store.decodeFloat(keyFloatVX, 0);
    }

    public void setFloatVY(float floatY) {
        store.encode(keyFloatVY, floatY);
    }

    public float getFloatVY() {
        return store.decodeFloat(keyFloatVY, 80);
    }

    public void setExitProfessional(boolean isExitProfessional) {
        store.encode(keyExitProfessional, isExitProfessional);
    }

    public Boolean getExitProfessional() {
        return store.decodeBool(keyExitProfessional, false);
    }

    public void setImei(String imei) {
        store.encode(keyImei, imei);
    }

    public String getImei() {
        return store.decodeString(keyImei, "");
    }
    /**
     * Returns the MMKV instance.
     */
    public MMKV getStore() {
        // Exposes the raw store, letting callers read or write keys outside the typed methods.
        return store;
    }
}
