/*
 * Keeps login, account, token, UI-flag and payment values for the current user as key/value pairs,
 * reached through static accessors. Each typed getter and setter pair names one literal key and
 * calls the matching put or get helper at the bottom. Every helper looks up the store by
 * loginSpName on each call, so all members share that one named store. Each getter supplies its
 * own default for a key that was never written, so an unset value can read as "", false, true, 0,
 * null or another fixed number, depending on the getter. Two flags build their key from the stored
 * client id. The registered-phone list is kept as one JSON string that is read, extended and
 * written back whole.
 */
package com.quasalor.ugphone.base.sp;

import com.quasalor.ugphone.mqtt.RegisterPhoneEntry;
import com.quasalor.ugphone.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息 SP
 */
public class UserInfoShareprefence implements UserInfoConfig {

    /**
     * 留存配置
     */
    public static String loginSpName = "login_user";


    /**
     * A setter and its getter are linked only by typing the same key literal twice. If the two
     * literals differ, the getter keeps returning its default, because the value was written under
     * a key it never reads.
     */
    public static void setSaveEmailLoginAccount(String email) {
        putString("save_email_login_account", email);
    }

    public static String getSaveEmailLoginAccount() {
        return getString("save_email_login_account", "");
    }

    /**
     * The value is written to the email password key, so it pairs with getSaveEmailLoginPass.
     */
    public static void setSaveEmailLoginPass(String pass) {
        putString("save_email_login_pass", pass);
    }

    public static String getSaveEmailLoginPass() {
        return getString("save_email_login_pass", "");
    }

    /**
     * The email, phone and generic save-password checkbox states each use their own key and
     * default to false. Toggling one of them leaves the other two unchanged.
     */
    public static void setSelectEmailLoginPassState(boolean state) {
        putBoolean("select_email_login_pass_state", state);
    }

    public static boolean isSelectEmailLoginPassState() {
        return getBoolean("select_email_login_pass_state", false);
    }

    public static void setSavePhoneLoginAccount(String phone) {
        putString("save_phone_login_account", phone);
    }

    public static String getSavePhoneLoginAccount() {
        return getString("save_phone_login_account", "");
    }

    public static void setSavePhoneLoginPass(String pass) {
        putString("save_phone_login_pass", pass);
    }

    public static String getSavePhoneLoginPass() {
        return getString("save_phone_login_pass", "");
    }

    public static void setSelectPhoneLoginPassState(boolean state) {
        putBoolean("select_phone_login_pass_state", state);
    }

    public static boolean isSelectPhoneLoginPassState() {
        return getBoolean("select_phone_login_pass_state", false);
    }

    /**
     * save_phone_value and save_pass_value are separate from the save_phone_login_* keys. Writing
     * one set does not update the other, so callers must write the set they later read.
     */
    public static void setSavePhoneValue(String phone) {
        putString("save_phone_value", phone);
    }

    public static String getSavePhoneValue() {
        return getString("save_phone_value", "");
    }

    public static void setSavePassValue(String pass) {
        putString("save_pass_value", pass);
    }

    public static String getSavePassValue() {
        return getString("save_pass_value", "");
    }

    public static void setSelectSavePassState(boolean state) {
        putBoolean("select_save_pass_state", state);
    }

    public static boolean isSelectSavePassState() {
        return getBoolean("select_save_pass_state", false);
    }

    /**
     * Visitor values use their own keys, separate from login_id and user_id. Setting a visitor id
     * leaves the logged-in ids untouched, and the reverse also holds.
     */
    public static void setVisitorLoginId(String loginId) {
        putString("visitor_login_id", loginId);
    }

    public static String getVisitorLoginId() {
        return getString("visitor_login_id", "");
    }

    public static void setLoginId(String loginId) {
        putString("login_id", loginId);
    }

    public static String getLoginId() {
        return getString("login_id", "");
    }

    public static void setAreaObject(String object) {
        putString("area_object", object);
    }

    public static String getAreaObject() {
        return getString("area_object", "");
    }

    /**
     * getUserClientId returns 0L when no id was stored. The same value is appended to the
     * new_package and first_flowing_guide keys, so calling this setter changes which keys those
     * flags read and write.
     */
    public static void setUserClientId(long clintid) {
        putLong("user_client_id", clintid);
    }

    public static long getUserClientId() {
        return getLong("user_client_id", 0L);
    }

    public static void setAdRequestId(String adId) {
        putString("ad_request_id", adId);
    }

    public static String getAdRequestId() {
        return getString("ad_request_id", "");
    }

    public static void setAdId(String adId) {
        putString("ad_id", adId);
    }

    public static String getAdId() {
        return getString("ad_id", "");
    }

    public static void setPageId(String pageId) {
        putString("page_id", pageId);
    }

    public static String getPageId() {
        return getString("page_id", "");
    }

    public static void setVisitorId(String userId) {
        putString("visitor_id", userId);
    }

    public static String getVisitorId() {
        return getString("visitor_id", "");
    }

    /**
     * The interval is in milliseconds, like the default of 300000 read back by getStandbyInterval,
     * so callers mixing units get very different waits.
     */
    public static void setStandbyInterval(long millis) {
        putLong("standby_interval", millis);
    }

    public static long getStandbyInterval() {
        return getLong("standby_interval", 300000);
    }

    public static void setUserId(String userid) {
        putString("user_id", userid);
    }

    public static String getUserId() {
        return getString("user_id", "");
    }

    public static void setUserCreateTime(String createtime) {
        putString("user_create_time", createtime);
    }

    public static String getUserCreateTime() {
        return getString("user_create_time", "");
    }


    public static void setAccessName(String accessName) {
        putString("access_name", accessName);
    }

    public static String getAccessName() {
        return getString("access_name", "");
    }


    public static void setAccessKey(String accessKey) {
        putString("access_key", accessKey);
    }

    public static String getAccessKey() {
        return getString("access_key", "");
    }

    public static void setAccessSecret(String accessSecret) {
        putString("access_secret", accessSecret);
    }

    public static String getAccessSecret() {
        return getString("access_secret", "");
    }


    public static void setFaceBookUserId(String uerId) {
        putString("face_book_userid", uerId);
    }

    public static String getFaceBookUserId() {
        return getString("face_book_userid", "");
    }

    public static void setFaceBookToken(String token) {
        putString("face_book_token", token);
    }

    public static String getFaceBookToken() {
        return getString("face_book_token", "");
    }

    public static void setVisitorAccessToken(String accessToken) {
        putString("visitor_access_token", accessToken);
    }

    public static String getVisitorAccessToken() {
        return getString("visitor_access_token", "");
    }

    /**
     * access_token and visitor_access_token are independent keys. Clearing or replacing one has no
     * effect on the other.
     */
    public static void setAccessToken(String accessToken) {
        putString("access_token", accessToken);
    }

    public static String getAccessToken() {
        return getString("access_token", "");
    }

    public static void setPublicKey(String publicKey) {
        putString("public_key", publicKey);
    }

    /**
     * Unlike most string getters here, this one defaults to null, so callers must null-check
     * before using the key.
     */
    public static String getPublicKey() {
        return getString("public_key", null);
    }

    /**
     * Defaults to true, so an empty or cleared store reports a new user until setNewUser(false) is
     * written.
     */
    public static boolean isNewUser() {
        return getBoolean("is_new_user", true);
    }

    public static void setNewUser(boolean newUser) {
        putBoolean("is_new_user", newUser);
    }

    public static void setBitRate(String rate) {
        putString("bit_rate", rate);
    }

    public static String getBitRate() {
        return getString("bit_rate", "");
    }

    public static void setFirstStart(boolean firstStart) {
        putBoolean("first_start", firstStart);
    }

    /**
     * Defaults to false, the opposite of most first-time flags here. It returns true only after
     * setFirstStart(true) has been stored.
     */
    public static boolean isFirstStart() {
        return getBoolean("first_start", false);
    }

    public static void setWalletGuide(boolean isClick) {
        putBoolean("wallet_guide", isClick);
    }

    /**
     * Defaults to true until setWalletGuide(false) is stored; isNewWallet below follows the same
     * pattern.
     */
    public static boolean isWalletGuide() {
        return getBoolean("wallet_guide", true);
    }


    public static void setNewWallet(boolean isClick) {
        putBoolean("new_wallet", isClick);
    }

    public static boolean isNewWallet() {
        return getBoolean("new_wallet", true);
    }

    /**
     * 设置是否是首次安装允许
     */
    public static void setFirstInstallAllow(boolean isFist) {
        putBoolean("first_install_allow", isFist);
    }

    public static boolean isFirstInstallAllow() {
        return getBoolean("first_install_allow", true);
    }

    /**
     * 安装权限
     */
    public static void setInstallAllowType(String open) {
        putString("install_allow_type", open);
    }

    public static String getInstallAllowType() {
        return getString("install_allow_type", "");
    }

    /**
     * 设置新包更新
     */
    public static void setNewPackage(boolean version) {
        // The key embeds the client id. With client id 1234 it is "new_package1234", and before
        // any id is stored it is "new_package0". Each client id therefore has its own flag, which
        // reads true until set.
        putBoolean("new_package" + getUserClientId(), version);
    }

    public static boolean isNewPackage() {
        return getBoolean("new_package" + getUserClientId(), true);
    }

    public static void setWsUrl(String ws) {
        putString("ws_url", ws);
    }

    public static String getWsUrl() {
        return getString("ws_url", "");
    }

    /**
     * @desc 预约注册成功 or 失败
     */
    public static void setAppointmentPop(boolean result) {
        putBoolean("is_appointment_pop", result);
    }

    public static boolean isAppointmentPop() {
        return getBoolean("is_appointment_pop", false);
    }

    public static void setNotificationTitle(String content) {
        putString("notification_title", content);
    }

    public static String getNotificationTitle() {
        return getString("notification_title", "");
    }


    /**
     * @desc 消息内容
     */
    public static void setNotificationContent(String content) {
        putString("notification_content", content);
    }

    public static String getNotificationContent() {
        return getString("notification_content", "");
    }

    public static String getLang() {
        return getString("lang", "");
    }

    public static void setLang(String lang) {
        putString("lang", lang);
    }

    public static void setShowNotification(boolean show) {
        putBoolean("is_show_notification", show);
    }

    public static boolean isShowNotification() {
        return getBoolean("is_show_notification", false);
    }

    public static void setPreviewModel(boolean isPreviewModel) {
        putBoolean("preview_model", isPreviewModel);
    }

    public static boolean isPreviewModel() {
        return getBoolean("preview_model", true);
    }

    /**
     * 登录类型
     */
    public static void setFirstLogin(int type) {
        putInt("is_first_login", type);
    }

    /**
     * Returns 2 when never written. The int getters in this class use different unset defaults (2,
     * 9, 0, 6, -1), so check each getter's own default rather than assuming 0.
     */
    public static int getFirstLogin() {
        return getInt("is_first_login", 2);
    }

    public static int getFirstSub() {
        return getInt("first_sub", 9);
    }

    public static void setFirstSub(int isSub) {
        putInt("first_sub", isSub);
    }

    public static int getGoogleIsSub() {
        return getInt("google_is_sub", 0);
    }

    public static void setGoogleIsSub(int isSub) {
        putInt("google_is_sub", isSub);
    }

    public static void setCurrentPage(String current) {
        putString("current_page", current);
    }

    public static String getCurrentPage() {
        return getString("current_page", "");
    }


    public static void setCurrentSelectAuthorizationUserId(String userId) {
        putString("current_select_authorization_user_id", userId);
    }

    public static String getCurrentSelectAuthorizationUserId() {
        return getString("current_select_authorization_user_id", "");
    }


    public static void setCurrentSelectAuthorizationPackage(String packageName) {
        // This key and the channel key below mix upper and lower case. Keys match exactly, so any
        // other reader must copy the literal as written.
        putString("current_select_authorization_PACKAGE", packageName);
    }

    public static String getCurrentSelectAuthorizationPackage() {
        return getString("current_select_authorization_PACKAGE", "");
    }

    public static void setCurrentSelectAuthorizationChannelId(String channelId) {
        putString("current_select_authorization_CHANNEL_id", channelId);
    }

    public static String getCurrentSelectAuthorizationChannelId() {
        return getString("current_select_authorization_CHANNEL_id", "");
    }

    public static void setAllInfoRes(String result) {
        putString("all_info_res", result);
    }

    public static String getAllInfoRes() {
        // Defaults to null rather than "", so callers must handle null when nothing has been
        // stored.
        return getString("all_info_res", null);
    }

    public static boolean isFirstFlowingGuide() {
        // Uses the same per-client-id suffix as new_package. After resetFirstFlowingGuide writes
        // false, this returns false for that client id only; another client id still starts at
        // true.
        return getBoolean("first_flowing_guide" + getUserClientId(), true);
    }

    public static void resetFirstFlowingGuide() {
        putBoolean("first_flowing_guide" + getUserClientId(), false);
    }

    public static boolean isMainJump() {
        return getBoolean("is_main_jump", false);
    }

    public static void setMainJump(boolean jump) {
        putBoolean("is_main_jump", jump);
    }


    public static void setRestartPosition(int position) {
        putInt("restart_position", position);
    }

    public static int getRestartPosition() {
        return getInt("restart_position", 6);
    }


    public static void setPayCountryCode(String payCountryCode) {
        putString("pay_country_code", payCountryCode);
    }

    public static String getPayCountryCode() {
        // Returns "US" when no country code has been stored.
        return getString("pay_country_code", "US");
    }

    public static void setPayBean(String payBean) {
        putString("pay_bean", payBean);
    }

    public static String getPayBean() {
        return getString("pay_bean", "");
    }

    public static void setThreeLoginType(int loginType) {
        putInt("three_login_type", loginType);
    }

    public static int getThreeLoginType() {
        return getInt("three_login_type", 0);
    }


    public static void setGuideViewShow(boolean isShow) {
        putBoolean("guide_view_is_show", isShow);
    }

    /**
     * Boxes the primitive result of getBoolean, so the returned Boolean is never null.
     */
    public static Boolean isGuideViewShow() {
        return getBoolean("guide_view_is_show", false);
    }

    public static boolean isNetworkNoPrompt() {
        return getBoolean("network_no_prompt", false);
    }

    public static void setNetworkNoPrompt(boolean networkNoPrompt) {
        putBoolean("network_no_prompt", networkNoPrompt);
    }

    /**
     * 是否展示保活消息提示
     */
    public static boolean isShowTips() {
        return getBoolean("is_show_tips", true);
    }

    public static void setShowTips(boolean isShow) {
        putBoolean("is_show_tips", isShow);
    }

    /**
     * 是否展示会员关键点引导弹出
     */
    public static boolean isShowDiamondGuide() {
        return getBoolean("is_show_diamond_guide", true);
    }

    public static void setShowDiamondGuide(boolean isClick) {
        putBoolean("is_show_diamond_guide", isClick);
    }

    /**
     * 钻石关键点引导
     */
    public static boolean isShowDiamondTipsGuide() {
        return getBoolean("is_show_diamond_tips_guide", true);
    }

    public static void setShowDiamondTipsGuide(boolean isClick) {
        putBoolean("is_show_diamond_tips_guide", isClick);
    }

    public static void setInviteUserCode(String code) {
        putString("invite_user_code", code);
    }

    public static String getInviteUserCode() {
        return getString("invite_user_code", "");
    }

    public static void setEmail(String email) {
        putString("email", email);
    }

    public static String getEmail() {
        return getString("email", "");
    }

    public static void saveLastToDayTime() {
        // Stores the current wall-clock time in milliseconds. getLastToDayTime returns 0 if this
        // was never called, so an elapsed-time check against it on first run sees the full time
        // since the epoch.
        putLong("last_to_day_time", System.currentTimeMillis());
    }

    public static long getLastToDayTime() {
        return getLong("last_to_day_time", 0);
    }

    public static void setResetTimes(int times) {
        putInt("reset_times", times);
    }

    public static int getResetTimes() {
        // Returns -1 when unset, which lets callers tell "never set" apart from a stored 0.
        return getInt("reset_times", -1);
    }

    public static void addRegisterPhone(RegisterPhoneEntry registerPhoneEntry) {
        // Reads the whole current list, appends without checking for duplicates, and writes the
        // full JSON string back. Adding the same entry twice therefore stores it twice.
        List<RegisterPhoneEntry> arrayList = getRegisterPhoneList();
        arrayList.add(registerPhoneEntry);
        putString("REGISTER_PHONE", GsonTools.toJson2(arrayList));
    }

    public static List<RegisterPhoneEntry> getRegisterPhoneList() {
        // If GsonTools returns null, a new ArrayList is substituted, so callers always receive a
        // non-null list they can append to, as addRegisterPhone does.
        List<RegisterPhoneEntry> arrayList = GsonTools.fromJsonList(getString("REGISTER_PHONE", ""), RegisterPhoneEntry.class);
        if (arrayList == null) arrayList = new ArrayList<>();
        return arrayList;
    }

    public static void clearRegisterPhones() {
        // Writes the same "" that getRegisterPhoneList uses as its unset default, so after
        // clearing, the list reads exactly as if it had never been written.
        putString("REGISTER_PHONE", "");
    }

    public static void setShowDelayLoss(boolean showDelayLoss) {
        putBoolean("show_delay_loss", showDelayLoss);
    }

    public static boolean isShowDelayLoss() {
        return getBoolean("show_delay_loss", false);
    }

    /**
     * 记录用户点击了订阅按钮的状态
     */
    public static void setUserClickSubsStatus(int status) {
        // Stores an int status; getUserClickSubsStatus returns 0 when nothing was recorded.
        putInt("user_click_subs_status", status);
    }

    public static int getUserClickSubsStatus() {
        return getInt("user_click_subs_status", 0);
    }

    /***********************************************************************
     *********************************对外API方法********************************
     ***********************************************************************/
    public static void putBoolean(String key, boolean value) {
        // Each helper resolves the store again through SPUtils.getByName(loginSpName). Because
        // loginSpName is a mutable static, changing it redirects every later read and write, and
        // values written under the old name stay there.
        SPUtils.getByName(loginSpName).putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getByName(loginSpName).getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        SPUtils.getByName(loginSpName).putInt(key, value);
    }

    public static void putIntSync(String key, int value, final boolean isSync) {
        // Forwards isSync to the store's three-argument putInt. The plain putInt helper above uses
        // the two-argument overload instead.
        SPUtils.getByName(loginSpName).putInt(key, value, isSync);
    }

    public static int getInt(String key, int defValue) {
        return SPUtils.getByName(loginSpName).getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        SPUtils.getByName(loginSpName).putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return SPUtils.getByName(loginSpName).getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.getByName(loginSpName).putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        return SPUtils.getByName(loginSpName).getLong(key, defValue);
    }

    /**
     * The float helpers have no typed wrappers in this class; callers must pass their own key and
     * default.
     */
    public static void putFloat(String key, float value) {
        SPUtils.getByName(loginSpName).putFloat(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return SPUtils.getByName(loginSpName).getFloat(key, defValue);
    }

    public static void clearAll() {
        // Asks the store named by loginSpName to clear, which also covers the per-client-id flags
        // and the registered-phone list. Afterwards, every getter above returns its own default.
        SPUtils.getByName(loginSpName).clear();
    }


}
