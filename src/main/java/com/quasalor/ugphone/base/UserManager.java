/*
 * Keeps user, login, payment and screen-flag state in preferences through static calls on
 * UserInfoShareprefence, behind one shared UserManager object, so callers never touch the store
 * directly. Most methods pass values straight through, while a few derive them: a
 * minutes-to-milliseconds standby value, JSON decoding into InstallAllowRes, JSON encoding of a
 * CashierBean, the new-user decision based on account age, and the latest registered phone entry.
 * It also builds the HTTP header maps for requests: a phone-login set signed with an MD5 digest,
 * and signed-in and visitor sets that carry a Base64, URL-encoded JSON block of device details.
 */
package com.quasalor.ugphone.base;

import android.text.TextUtils;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.api.response.InstallAllowRes;
import com.quasalor.ugphone.base.sp.UserInfoShareprefence;
import com.quasalor.ugphone.mqtt.RegisterPhoneEntry;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.Base64Utils;
import com.quasalor.ugphone.utils.GaidObject;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.WifiSsidObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances hold no user state of their own; every getter reads the store again on each call, so
 * two calls can see different values if something writes in between.
 */
public class UserManager {

    /**
     * Set from the runtime class name, which is "UserManager", and used as the tag for the debug
     * logs written while building headers and checking new users.
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Private so that the only instance is the one created in InstanceHolder.
     */
    private UserManager() {
    }

    /**
     * The JVM initialises this nested class on first use, the first getInstance call, and class
     * initialisation runs once, so every caller gets the same object.
     */
    public static class InstanceHolder {
        public static UserManager instance = new UserManager();

        public static UserManager get() {
            return instance;
        }
    }

    /**
     * Methods in this class call getInstance() instead of using this; both point to the same
     * object.
     */
    public static UserManager getInstance() {
        return InstanceHolder.get();
    }

    public int getFirstLogin() {
        return UserInfoShareprefence.getFirstLogin();
    }

    public void setAccessToken(String access_token) {
        UserInfoShareprefence.setAccessToken(access_token);
    }

    public void setSavePhoneValue(String phoneValue) {
        UserInfoShareprefence.setSavePhoneValue(phoneValue);
    }

    public boolean isFirstInstallAllow() {
        return UserInfoShareprefence.isFirstInstallAllow();
    }

    public void setSaveEmailLoginAccount(String account) {
        UserInfoShareprefence.setSaveEmailLoginAccount(account);
    }

    public void setSelectSavePassState(boolean state) {
        UserInfoShareprefence.setSelectSavePassState(state);
    }

    public int getFirstSub() {
        return UserInfoShareprefence.getFirstSub();
    }

    public void setSaveEmailLoginPass(String pass) {
        UserInfoShareprefence.setSaveEmailLoginPass(pass);
    }

    public void setTimeoutMinutes(int minutes) {
        // The product is computed in int before it is stored, so 5 minutes becomes 300000 ms, and
        // any value above 35791 minutes wraps around.
        UserInfoShareprefence.setStandbyInterval(minutes * 60 * 1000);
    }

    public int getGoogleIsSub() {
        return UserInfoShareprefence.getGoogleIsSub();
    }

    public void setSelectEmailLoginPassState(boolean state) {
        UserInfoShareprefence.setSelectEmailLoginPassState(state);
    }

    public void setUserClickSubsStatus(int status) {
        UserInfoShareprefence.setUserClickSubsStatus(status);
    }

    public Boolean isGuideViewShow() {
        return UserInfoShareprefence.isGuideViewShow();
    }

    public void setAdId(String ad_id) {
        UserInfoShareprefence.setAdId(ad_id);
    }

    public void setFacebookToken(String faceBookToken) {
        UserInfoShareprefence.setFaceBookToken(faceBookToken);
    }

    /**
     * Builds headers for a request made before any token exists. The three arguments are joined
     * with no separator and hashed, so "1", "86" and "123" sign the string "186123". A null
     * argument is appended as the text "null" by StringBuffer. Only the content type, this
     * signature and the language are sent, with no token or device block.
     */
    public Map<String, String> buildAuthHeaders(String code_type, String area_code, String phone) {
        StringBuffer signOri = new StringBuffer().append(code_type).append(
                area_code).append(phone);
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Authorization", md5Hex(signOri.toString()));
        // getInstance() here is this same object; the language is read from preferences on every
        // call.
        map.put("lang", UserManager.getInstance().getLang());
        return map;
    }

    public void setAdRequestId(String ad_request_id) {
        UserInfoShareprefence.setAdRequestId(ad_request_id);
    }

    public void setThreeLoginType(int threeLoginType) {
        UserInfoShareprefence.setThreeLoginType(threeLoginType);
    }

    /**
     * Builds headers for a signed-in request. The token, login id and language go in as plain
     * headers. The device details are collected in a second map and sent as a single header. Each
     * call builds a new map and reads every value again, so a token changed just before the call
     * is picked up.
     */
    public Map<String, String> buildRequestHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("access-token", UserManager.getInstance().getAccessToken());
        map.put("login-id", UserManager.getInstance().getLoginId());
        map.put("lang", UserManager.getInstance().getLang());

        // The device fields are kept apart from the plain headers because they are serialised
        // together into the android-device-info value rather than sent one by one.
        Map<String, String> map_head = new HashMap<>();
        map_head.put("version-name", AppUtil.getVersionName(App.instance));
        map_head.put("version-code", String.valueOf(AppUtil.getVersionCode(App.instance)));
        map_head.put("android-id", AppUtil.getAndroidId(App.instance));
        map_head.put("brand", AppUtil.getDeviceBrand());
        map_head.put("imei", AppUtil.getImei(App.instance));
        map_head.put("os-version", AppUtil.getOsVersion());
        map_head.put("model", AppUtil.getDeviceModel());
        map_head.put("app-name", AppUtil.getAppName(App.instance));

        // The Cached helpers in AppUtil supply these fields; the others are read directly each
        // time.
        map_head.put("mac", AppUtil.getCachedMacAddress(App.instance));
        map_head.put("gprs", AppUtil.getGprsState());

        map_head.put("root", AppUtil.getCachedRootStatus());

        map_head.put("imsicode", AppUtil.getCachedImsi(App.instance));

        map_head.put("phonesim", AppUtil.getCachedSimOperator(App.instance));

        map_head.put("ipaddress", AppUtil.getCachedIpAddress(App.instance));

        map_head.put("gaid", GaidObject.instance.getGaid());
        map_head.put("ssid", WifiSsidObject.INSTANCE.getSsid());
        map_head.put("adjust_id", AppUtil.getCachedAdjustId(App.instance));
        map_head.put("fcm_token", LocalDataSource.getInstance().getFcmToken());
        // The chain is JSON, then a debug log of the plain JSON, then Base64, then URL encoding.
        // The last step turns Base64 characters such as '+', '/' and '=' into %2B, %2F and %3D so
        // the value survives as a header.
        String jsonHead = GsonTools.toJson2(map_head);
        LogUtil.debug(logTag, "系统参数：" + jsonHead);
        String encodeHead = Base64Utils.encodeBase64(jsonHead);
        // The Java platform always supports UTF-8, so this catch is not expected to run; if it
        // did, the device header would be missing but the map would still be returned.
        try {
            map.put("android-device-info", URLEncoder.encode(encodeHead, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The terminal header is a fixed string sent with every signed-in request; the client id
        // comes last.
        map.put("terminal", "android_google");
        map.put("android-client-id", AppUtil.getCachedClientId(App.instance));
        return map;
    }

    public void setAllInfoRes(String res) {
        UserInfoShareprefence.setAllInfoRes(res);
    }

    public void setFacebookUserId(String faceBookUserId) {
        UserInfoShareprefence.setFaceBookUserId(faceBookUserId);
    }

    /**
     * Decodes the JSON stored by setInstallAllowType. When fromJson2 gives null, an
     * InstallAllowRes with three null arguments is returned instead, so callers never receive
     * null.
     */
    public InstallAllowRes getInstallAllow() {
        String installAllowType = UserInfoShareprefence.getInstallAllowType();
        InstallAllowRes installAllow = GsonTools.fromJson2(installAllowType, InstallAllowRes.class);
        if (installAllow == null) {
            installAllow = new InstallAllowRes(null, null, null);
        }
        return installAllow;
    }

    public void setFirstStart(boolean firstStart) {
        UserInfoShareprefence.setFirstStart(firstStart);
    }

    public void setUserId(String userId) {
        UserInfoShareprefence.setUserId(userId);
    }

    public void setAppointmentPop(boolean isShow) {
        UserInfoShareprefence.setAppointmentPop(isShow);
    }

    public void setVisitorAccessToken(String access_token) {
        UserInfoShareprefence.setVisitorAccessToken(access_token);
    }

    public String getAreaObject() {
        return UserInfoShareprefence.getAreaObject();
    }

    public void setAreaObject(String areaObject) {
        UserInfoShareprefence.setAreaObject(areaObject);
    }

    public void setVisitorId(String visitorId) {
        UserInfoShareprefence.setVisitorId(visitorId);
    }

    public boolean isMainJump() {
        return UserInfoShareprefence.isMainJump();
    }

    public void setBitRate(String json) {
        UserInfoShareprefence.setBitRate(json);
    }

    public void setVisitorLoginId(String login_id) {
        UserInfoShareprefence.setVisitorLoginId(login_id);
    }

    public boolean isNewUser() {
        return UserInfoShareprefence.isNewUser();
    }

    public void setUserClientId(long clintId) {
        UserInfoShareprefence.setUserClientId(clintId);
    }

    public void setWalletGuide(boolean isClick) {
        UserInfoShareprefence.setWalletGuide(isClick);
    }

    public boolean isShowTips() {
        return UserInfoShareprefence.isShowTips();
    }

    public void setUserCreateTime(String createTime) {
        UserInfoShareprefence.setUserCreateTime(createTime);
    }

    public void setNewWallet(boolean isClick) {
        UserInfoShareprefence.setNewWallet(isClick);
    }

    public String getLang() {
        return UserInfoShareprefence.getLang();
    }

    public void setCurrentPage(String pageName) {
        UserInfoShareprefence.setCurrentPage(pageName);
    }

    public void setWsUrl(String wsUrl) {
        UserInfoShareprefence.setWsUrl(wsUrl);
    }

    public long getLastToDayTime() {
        return UserInfoShareprefence.getLastToDayTime();
    }

    public void setCurrentSelectAuthorizationChannelId(String channelId) {
        UserInfoShareprefence.setCurrentSelectAuthorizationChannelId(channelId);
    }

    public String getLoginId() {
        return UserInfoShareprefence.getLoginId();
    }

    public void setCurrentSelectAuthorizationPackage(String packageName) {
        UserInfoShareprefence.setCurrentSelectAuthorizationPackage(packageName);
    }

    public boolean isNetworkNoPrompt() {
        return UserInfoShareprefence.isNetworkNoPrompt();
    }

    public void setCurrentSelectAuthorizationUserId(String userId) {
        UserInfoShareprefence.setCurrentSelectAuthorizationUserId(userId);
    }

    public boolean isNewPackage() {
        return UserInfoShareprefence.isNewPackage();
    }

    public void setShowDelayLoss(boolean isShowDelayLoss) {
        UserInfoShareprefence.setShowDelayLoss(isShowDelayLoss);
    }

    public String getNotificationContent() {
        return UserInfoShareprefence.getNotificationContent();
    }

    public void setShowDiamondGuide(boolean isClick) {
        UserInfoShareprefence.setShowDiamondGuide(isClick);
    }

    public String getNotificationTitle() {
        return UserInfoShareprefence.getNotificationTitle();
    }

    public void setShowDiamondTipsGuide(boolean isClick) {
        UserInfoShareprefence.setShowDiamondTipsGuide(isClick);
    }

    public String getEmail() {
        return UserInfoShareprefence.getEmail();
    }

    public void setEmail(String email) {
        UserInfoShareprefence.setEmail(email);
    }

    public String getPayBean() {
        return UserInfoShareprefence.getPayBean();
    }

    public void resetFirstFlowingGuide() {
        UserInfoShareprefence.resetFirstFlowingGuide();
    }

    public String getPayCountryCode() {
        return UserInfoShareprefence.getPayCountryCode();
    }

    public void setFirstLogin(int firstLogin) {
        UserInfoShareprefence.setFirstLogin(firstLogin);
    }

    public List<RegisterPhoneEntry> getRegisterPhoneList() {
        return UserInfoShareprefence.getRegisterPhoneList();
    }

    public void setFirstInstallAllow(boolean isFist) {
        UserInfoShareprefence.setFirstInstallAllow(isFist);
    }

    public String getSavePhoneLoginAccount() {
        return UserInfoShareprefence.getSavePhoneLoginAccount();
    }

    public void setFirstSub(int first_sub) {
        UserInfoShareprefence.setFirstSub(first_sub);
    }

    public String getSavePhoneLoginPass() {
        return UserInfoShareprefence.getSavePhoneLoginPass();
    }

    public void setGoogleIsSub(int is_sub) {
        UserInfoShareprefence.setGoogleIsSub(is_sub);
    }

    public void clearRegisterPhones() {
        UserInfoShareprefence.clearRegisterPhones();
    }

    public boolean isSelectPhoneLoginPassState() {
        return UserInfoShareprefence.isSelectPhoneLoginPassState();
    }

    public void setGuideViewShow(boolean isShow) {
        UserInfoShareprefence.setGuideViewShow(isShow);
    }

    public String getAccessKey() {
        return UserInfoShareprefence.getAccessKey();
    }

    public boolean isShowNotification() {
        return UserInfoShareprefence.isShowNotification();
    }

    public void setInstallAllowType(String json) {
        UserInfoShareprefence.setInstallAllowType(json);
    }

    /**
     * Reads the stored access name, not the user id that getUserId returns. It returns "0" when
     * that name is null or empty, because TextUtils.isEmpty is true for both.
     */
    public String getUserIdOrDefault() {
        String userId = UserInfoShareprefence.getAccessName();
        if (TextUtils.isEmpty(userId)) {
            return "0";
        }
        return userId;
    }

    public boolean isPreviewModel() {
        return UserInfoShareprefence.isPreviewModel();
    }

    public void setInviteUserCode(String inviteUserCode) {
        UserInfoShareprefence.setInviteUserCode(inviteUserCode);
    }

    public String getAccessSecret() {
        return UserInfoShareprefence.getAccessSecret();
    }

    public String getPublicKey() {
        return UserInfoShareprefence.getPublicKey();
    }

    public void setMainJump(boolean isJump) {
        UserInfoShareprefence.setMainJump(isJump);
    }

    public String getAccessToken() {
        return UserInfoShareprefence.getAccessToken();
    }

    public int getResetTimes() {
        return UserInfoShareprefence.getResetTimes();
    }

    /**
     * Stores whether the account counts as new. Accounts whose login id has no "visitor" text are
     * always put through the age check. Visitor ids are checked only when isNewUser is true;
     * otherwise false is stored as given. If the creation time cannot be parsed, the flag is
     * stored unchanged. getLoginId must not return null, because contains is called on its result.
     */
    public void updateNewUserFlag(boolean isNewUser) {
        // Trace: a visitor id with isNewUser false skips the block and stores false, while a
        // visitor id with isNewUser true goes through the age check.
        if (!getInstance().getLoginId().contains("visitor") || isNewUser) {
            String createTime = UserManager.getInstance().getUserCreateTime();
            Long timeInMillis = null;
            try {
                // A new formatter is made on every call. It parses in the device's default time
                // zone, so the same stored text can give different instants on devices set to
                // different zones.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A null createTime makes parse throw, and the empty catch below swallows it and
                // any parse error, leaving timeInMillis null.
                timeInMillis = format.parse(createTime).getTime();
            } catch (Exception e) {
            }
            // When the time is unknown, the caller's value is stored as is and the age rule is not
            // applied.
            if (timeInMillis == null) {
                LogUtil.debug(logTag, "createTime==null ");
                UserInfoShareprefence.setNewUser(isNewUser);
                return;
            }
            // accounts created more than an hour ago no longer count as new
            if (System.currentTimeMillis() - timeInMillis > 60 * 60 * 1000) {
                LogUtil.debug(logTag, "创号时间大于一小时了");
                // Showing the guide view is switched on only on this path, when an account older
                // than an hour is seen.
                UserManager.getInstance().setGuideViewShow(true);
                // Example: created at 10:00:00 and checked at 11:30:00, the difference is 5400000
                // ms, which is more than 3600000, so false is stored.
                isNewUser = false;
            }
        }
        // This point is reached by visitors skipped above and by accounts less than an hour old,
        // which keep the caller's value.
        UserInfoShareprefence.setNewUser(isNewUser);
    }

    public String getSaveEmailLoginAccount() {
        return UserInfoShareprefence.getSaveEmailLoginAccount();
    }

    public int getRestartPosition() {
        return UserInfoShareprefence.getRestartPosition();
    }

    public void setShowTips(boolean isShowTips) {
        UserInfoShareprefence.setShowTips(isShowTips);
    }

    public String getSaveEmailLoginPass() {
        return UserInfoShareprefence.getSaveEmailLoginPass();
    }

    public String getSavePassValue() {
        return UserInfoShareprefence.getSavePassValue();
    }

    public void setLang(String lang) {
        UserInfoShareprefence.setLang(lang);
    }

    public boolean isSelectEmailLoginPassState() {
        return UserInfoShareprefence.isSelectEmailLoginPassState();
    }

    public String getSavePhoneValue() {
        return UserInfoShareprefence.getSavePhoneValue();
    }

    /**
     * There is no argument here; the stored value is chosen inside the preferences class, and
     * getLastToDayTime reads it back.
     */
    public void saveLastToDayTime() {
        UserInfoShareprefence.saveLastToDayTime();
    }

    public String getAdId() {
        return UserInfoShareprefence.getAdId();
    }

    public boolean isSelectSavePassState() {
        return UserInfoShareprefence.isSelectSavePassState();
    }

    public void setLoginId(String login_id) {
        UserInfoShareprefence.setLoginId(login_id);
    }

    public String getAdRequestId() {
        return UserInfoShareprefence.getAdRequestId();
    }

    public long getStandbyInterval() {
        return UserInfoShareprefence.getStandbyInterval();
    }

    public void setNetworkNoPrompt(boolean noPrompt) {
        UserInfoShareprefence.setNetworkNoPrompt(noPrompt);
    }

    public String getAllInfoRes() {
        return UserInfoShareprefence.getAllInfoRes();
    }

    public int getUserClickSubsStatus() {
        return UserInfoShareprefence.getUserClickSubsStatus();
    }

    /**
     * The ad setting and isNewPackage share one stored flag: disableAdShow writes false and
     * enableAdShow writes true.
     */
    public void disableAdShow() {
        UserInfoShareprefence.setNewPackage(false);
    }

    public boolean isFirstStart() {
        return UserInfoShareprefence.isFirstStart();
    }


    public void setNotificationContent(String content) {
        UserInfoShareprefence.setNotificationContent(content);
    }

    public boolean isAppointmentPop() {
        return UserInfoShareprefence.isAppointmentPop();
    }

    public int getThreeLoginType() {
        return UserInfoShareprefence.getThreeLoginType();
    }

    public void setNotificationTitle(String title) {
        UserInfoShareprefence.setNotificationTitle(title);
    }


    public String getPageId() {
        return UserInfoShareprefence.getPageId();
    }

    public void setPageId(String page_id) {
        UserInfoShareprefence.setPageId(page_id);
    }

    public String getBitRate() {
        return UserInfoShareprefence.getBitRate();
    }


    /**
     * The bean is stored as JSON text, so getPayBean returns that string and the caller has to
     * decode it.
     */
    public void setCashier(CashierBean bean) {
        UserInfoShareprefence.setPayBean(GsonTools.toJson2(bean));
    }

    public long getUserClientId() {
        return UserInfoShareprefence.getUserClientId();
    }

    public String getVisitorAccessToken() {
        return UserInfoShareprefence.getVisitorAccessToken();
    }

    public void setPayCountryCode(String code) {
        UserInfoShareprefence.setPayCountryCode(code);
    }

    public String getUserCreateTime() {
        return UserInfoShareprefence.getUserCreateTime();
    }

    /**
     * Matches buildRequestHeaders except that the token and login id come from the visitor fields.
     * Any change to the device block has to be made in both methods, or the two header sets will
     * differ.
     */
    public Map<String, String> buildLoginHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        // The visitor token and login id are read fresh, so setVisitorAccessToken and
        // setVisitorLoginId must run before this is used.
        map.put("access-token", UserManager.getInstance().getVisitorAccessToken());
        map.put("login-id", UserManager.getInstance().getVisitorLoginId());
        map.put("lang", UserManager.getInstance().getLang());
        Map<String, String> map_head = new HashMap<>();
        map_head.put("version-name", AppUtil.getVersionName(App.instance));
        map_head.put("version-code", String.valueOf(AppUtil.getVersionCode(App.instance)));
        map_head.put("android-id", AppUtil.getAndroidId(App.instance));
        map_head.put("brand", AppUtil.getDeviceBrand());
        map_head.put("imei", AppUtil.getImei(App.instance));
        map_head.put("os-version", AppUtil.getOsVersion());
        map_head.put("model", AppUtil.getDeviceModel());
        map_head.put("app-name", AppUtil.getAppName(App.instance));

        map_head.put("mac", AppUtil.getCachedMacAddress(App.instance));
        map_head.put("gprs", AppUtil.getGprsState());

        map_head.put("root", AppUtil.getCachedRootStatus());

        map_head.put("imsicode", AppUtil.getCachedImsi(App.instance));

        map_head.put("phonesim", AppUtil.getCachedSimOperator(App.instance));

        map_head.put("ipaddress", AppUtil.getCachedIpAddress(App.instance));

        map_head.put("gaid", GaidObject.instance.getGaid());
        map_head.put("ssid", WifiSsidObject.INSTANCE.getSsid());

        map_head.put("adjust_id", AppUtil.getCachedAdjustId(App.instance));
        map_head.put("fcm_token", LocalDataSource.getInstance().getFcmToken());
        String jsonHead = GsonTools.toJson2(map_head);
        LogUtil.debug(logTag, "系统参数：" + jsonHead);
        String encodeHead = Base64Utils.encodeBase64(jsonHead);
        try {
            map.put("android-device-info", URLEncoder.encode(encodeHead, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("terminal", "android_google");
        map.put("android-client-id", AppUtil.getCachedClientId(App.instance));
        return map;
    }

    public void addRegisterPhone(RegisterPhoneEntry entry) {
        UserInfoShareprefence.addRegisterPhone(entry);
    }


    public String getVisitorId() {
        return UserInfoShareprefence.getVisitorId();
    }

    public void setSavePhoneLoginAccount(String account) {
        UserInfoShareprefence.setSavePhoneLoginAccount(account);
    }

    public String getCurrentSelectAuthorizationChannelId() {
        return UserInfoShareprefence.getCurrentSelectAuthorizationChannelId();
    }

    public String getVisitorLoginId() {
        return UserInfoShareprefence.getVisitorLoginId();
    }

    public void setSavePhoneLoginPass(String pass) {
        UserInfoShareprefence.setSavePhoneLoginPass(pass);
    }


    public boolean isWalletGuide() {
        return UserInfoShareprefence.isWalletGuide();
    }

    public void setSelectPhoneLoginPassState(boolean state) {
        UserInfoShareprefence.setSelectPhoneLoginPassState(state);
    }

    public String getCurrentSelectAuthorizationUserId() {
        return UserInfoShareprefence.getCurrentSelectAuthorizationUserId();
    }

    public boolean isNewWallet() {
        return UserInfoShareprefence.isNewWallet();
    }

    public void setShowNotification(boolean isShow) {
        UserInfoShareprefence.setShowNotification(isShow);
    }

    public boolean isShowDelayLoss() {
        return UserInfoShareprefence.isShowDelayLoss();
    }

    public String getWsUrl() {
        return UserInfoShareprefence.getWsUrl();
    }

    public void setPreviewModel(boolean isPreviewModel) {
        UserInfoShareprefence.setPreviewModel(isPreviewModel);
    }

    public boolean isShowDiamondGuide() {
        return UserInfoShareprefence.isShowDiamondGuide();
    }

    /**
     * Hashes the UTF-8 bytes of data into a 16-byte MD5 digest and writes it as exactly 32
     * lowercase hex characters. A null argument throws on getBytes.
     */
    public final String md5Hex(String data) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte d : digest) {
                // Masking with 0xFF turns signed bytes into 0 to 255; without it, byte -1 would
                // print as "ffffffff" instead of "ff".
                int b = d & 0XFF;
                // Values below 16 produce a single hex digit, so a leading zero is added to keep
                // two characters per byte; byte 10 becomes "0a".
                if (b < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }

    public void setPublicKey(String publicKey) {
        UserInfoShareprefence.setPublicKey(publicKey);
    }

    public boolean isShowDiamondTipsGuide() {
        return UserInfoShareprefence.isShowDiamondTipsGuide();
    }

    public void setAccessKey(String access_key) {
        UserInfoShareprefence.setAccessKey(access_key);
    }

    public void setResetTimes(int times) {
        UserInfoShareprefence.setResetTimes(times);
    }


    /**
     * Null or empty names are ignored, so an earlier stored name is kept. getUserIdOrDefault
     * therefore returns "0" only if no name was ever stored.
     */
    public void setAccessName(String accessName) {
        if (TextUtils.isEmpty(accessName)) {
            return;
        }
        UserInfoShareprefence.setAccessName(accessName);
    }

    public void setRestartPosition(int position) {
        UserInfoShareprefence.setRestartPosition(position);
    }

    public boolean isFirstFlowingGuide() {
        return UserInfoShareprefence.isFirstFlowingGuide();
    }

    public void setAccessSecret(String access_secret) {
        UserInfoShareprefence.setAccessSecret(access_secret);
    }

    public void setSavePassValue(String passValue) {
        UserInfoShareprefence.setSavePassValue(passValue);
    }

    /** The headers of a signed-in request (token and login id with the device info). */
    public Map<String, String> getHeaderTokenAndID() {
        // A new map is built on each call, so callers can add or remove headers without affecting
        // anyone else.
        return buildRequestHeaders();
    }

    public String getUserId() {
        return UserInfoShareprefence.getUserId();
    }

    /** The account id handed to Google Play as the obfuscated account id. */
    public String getAccountId() {
        // Reads the stored user id, which is set by setUserId, not the access name used by
        // getUserIdOrDefault.
        return getUserId();
    }

    /** The cached user-info answer. */



    public void enableAdShow() {
        // Writes true to the same flag that disableAdShow clears and isNewPackage reads.
        UserInfoShareprefence.setNewPackage(true);
    }


    public String getCurrentPage() {
        return UserInfoShareprefence.getCurrentPage();
    }


    /** The last phone number registered on this device, or null. */
    public RegisterPhoneEntry getRegisterPhone() {
        // Takes the last element of the stored list, so with three entries it returns index 2. A
        // null or empty list, as may be seen after clearRegisterPhones, gives null.
        List<RegisterPhoneEntry> list = getRegisterPhoneList();
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
