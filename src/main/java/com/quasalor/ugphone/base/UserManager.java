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

public class UserManager {

    public final String logTag = getClass().getSimpleName();

    private UserManager() {
    }

    public static class InstanceHolder {
        public static UserManager instance = new UserManager();

        public static UserManager get() {
            return instance;
        }
    }

    public static UserManager getInstance() {
        return InstanceHolder.get();
    }

    public int getLoginType() {
        return UserInfoShareprefence.getFirstLogin();
    }

    public void setAccessToken(String access_token) {
        UserInfoShareprefence.setAccessToken(access_token);
    }

    public void setPhone(String phoneValue) {
        UserInfoShareprefence.setSavePhoneValue(phoneValue);
    }

    public boolean isLoggedIn() {
        return UserInfoShareprefence.isFirstInstallAllow();
    }

    public void setAccount(String account) {
        UserInfoShareprefence.setSaveEmailLoginAccount(account);
    }

    public void setLoginState(boolean state) {
        UserInfoShareprefence.setSelectSavePassState(state);
    }

    public int getUserType() {
        return UserInfoShareprefence.getFirstSub();
    }

    public void setPassword(String pass) {
        UserInfoShareprefence.setSaveEmailLoginPass(pass);
    }

    public void setTimeoutMinutes(int minutes) {
        UserInfoShareprefence.setStandbyInterval(minutes * 60 * 1000);
    }

    public int getAdFlag() {
        return UserInfoShareprefence.getGoogleIsSub();
    }

    public void setAdEnabled(boolean state) {
        UserInfoShareprefence.setSelectEmailLoginPassState(state);
    }

    public void setStatus(int status) {
        UserInfoShareprefence.setUserClickSubsStatus(status);
    }

    public Boolean getPrivacyAccepted() {
        return UserInfoShareprefence.isGuideViewShow();
    }

    public void setAdId(String ad_id) {
        UserInfoShareprefence.setAdId(ad_id);
    }

    public void setFacebookToken(String faceBookToken) {
        UserInfoShareprefence.setFaceBookToken(faceBookToken);
    }

    public Map<String, String> buildAuthHeaders(String code_type, String area_code, String phone) {
        StringBuffer signOri = new StringBuffer().append(code_type).append(
                area_code).append(phone);
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Authorization", md5Hex(signOri.toString()));
        map.put("lang", UserManager.getInstance().getLang());
        return map;
    }

    public void setAdRequestId(String ad_request_id) {
        UserInfoShareprefence.setAdRequestId(ad_request_id);
    }

    public void setThreeLoginType(int threeLoginType) {
        UserInfoShareprefence.setThreeLoginType(threeLoginType);
    }

    public Map<String, String> buildRequestHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("access-token", UserManager.getInstance().getAccessToken());
        map.put("login-id", UserManager.getInstance().getLoginId());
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

    public void setCachedResponse(String res) {
        UserInfoShareprefence.setAllInfoRes(res);
    }

    public void setFacebookUserId(String faceBookUserId) {
        UserInfoShareprefence.setFaceBookUserId(faceBookUserId);
    }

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

    public void setShowPrompt(boolean isShow) {
        UserInfoShareprefence.setAppointmentPop(isShow);
    }

    public void setRefreshToken(String access_token) {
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

    public boolean isFirstLaunch() {
        return UserInfoShareprefence.isMainJump();
    }

    public void setConfigJson(String json) {
        UserInfoShareprefence.setBitRate(json);
    }

    public void setLoginId(String login_id) {
        UserInfoShareprefence.setVisitorLoginId(login_id);
    }

    public boolean isCertified() {
        return UserInfoShareprefence.isNewUser();
    }

    public void setClientId(long clintId) {
        UserInfoShareprefence.setUserClientId(clintId);
    }

    public void setGuideClicked(boolean isClick) {
        UserInfoShareprefence.setWalletGuide(isClick);
    }

    public boolean isNotificationOn() {
        return UserInfoShareprefence.isShowTips();
    }

    public void setCreateTime(String createTime) {
        UserInfoShareprefence.setUserCreateTime(createTime);
    }

    public void setAdClicked(boolean isClick) {
        UserInfoShareprefence.setNewWallet(isClick);
    }

    public String getLang() {
        return UserInfoShareprefence.getLang();
    }

    public void setPageName(String pageName) {
        UserInfoShareprefence.setCurrentPage(pageName);
    }

    public void setWebSocketUrl(String wsUrl) {
        UserInfoShareprefence.setWsUrl(wsUrl);
    }

    public long getTimestamp() {
        return UserInfoShareprefence.getLastToDayTime();
    }

    public void setChannelId(String channelId) {
        UserInfoShareprefence.setCurrentSelectAuthorizationChannelId(channelId);
    }

    public String getLoginId() {
        return UserInfoShareprefence.getLoginId();
    }

    public void setPackageName(String packageName) {
        UserInfoShareprefence.setCurrentSelectAuthorizationPackage(packageName);
    }

    public boolean isSubscribed() {
        return UserInfoShareprefence.isNetworkNoPrompt();
    }

    public void setUserToken(String userId) {
        UserInfoShareprefence.setCurrentSelectAuthorizationUserId(userId);
    }

    public boolean isNewPackage() {
        return UserInfoShareprefence.isNewPackage();
    }

    public void setDelayLossShown(boolean isShowDelayLoss) {
        UserInfoShareprefence.setShowDelayLoss(isShowDelayLoss);
    }

    public String getUserName() {
        return UserInfoShareprefence.getNotificationContent();
    }

    public void setSplashClicked(boolean isClick) {
        UserInfoShareprefence.setShowDiamondGuide(isClick);
    }

    public String getToken() {
        return UserInfoShareprefence.getNotificationTitle();
    }

    public void setAgreementClicked(boolean isClick) {
        UserInfoShareprefence.setShowDiamondTipsGuide(isClick);
    }

    public String getEmail() {
        return UserInfoShareprefence.getEmail();
    }

    public void setEmail(String email) {
        UserInfoShareprefence.setEmail(email);
    }

    public String getAvatar() {
        return UserInfoShareprefence.getPayBean();
    }

    public void clearInviteCode() {
        UserInfoShareprefence.resetFirstFlowingGuide();
    }

    public String getLocale() {
        return UserInfoShareprefence.getPayCountryCode();
    }

    public void setFirstLogin(int firstLogin) {
        UserInfoShareprefence.setFirstLogin(firstLogin);
    }

    public List<RegisterPhoneEntry> getRegisterPhoneList() {
        return UserInfoShareprefence.getRegisterPhoneList();
    }

    public void setFirstUse(boolean isFist) {
        UserInfoShareprefence.setFirstInstallAllow(isFist);
    }

    public String getSdkToken() {
        return UserInfoShareprefence.getSavePhoneLoginAccount();
    }

    public void setFirstSubscribe(int first_sub) {
        UserInfoShareprefence.setFirstSub(first_sub);
    }

    public String getInviteCode() {
        return UserInfoShareprefence.getSavePhoneLoginPass();
    }

    public void setSubscribe(int is_sub) {
        UserInfoShareprefence.setGoogleIsSub(is_sub);
    }

    public void clear() {
        UserInfoShareprefence.clearRegisterPhones();
    }

    public boolean isRememberMe() {
        return UserInfoShareprefence.isSelectPhoneLoginPassState();
    }

    public void setShowTip(boolean isShow) {
        UserInfoShareprefence.setGuideViewShow(isShow);
    }

    public String getSecret() {
        return UserInfoShareprefence.getAccessKey();
    }

    public boolean isLoginShown() {
        return UserInfoShareprefence.isShowNotification();
    }

    public void setProductJson(String json) {
        UserInfoShareprefence.setInstallAllowType(json);
    }

    public String getUserIdOrDefault() {
        String userId = UserInfoShareprefence.getAccessName();
        if (TextUtils.isEmpty(userId)) {
            return "0";
        }
        return userId;
    }

    public boolean isAutoRenew() {
        return UserInfoShareprefence.isPreviewModel();
    }

    public void setInviteUserCode(String inviteUserCode) {
        UserInfoShareprefence.setInviteUserCode(inviteUserCode);
    }

    public String getCacheToken() {
        return UserInfoShareprefence.getAccessSecret();
    }

    public String getOrderId() {
        return UserInfoShareprefence.getPublicKey();
    }

    public void setJumpEnabled(boolean isJump) {
        UserInfoShareprefence.setMainJump(isJump);
    }

    public String getAccessToken() {
        return UserInfoShareprefence.getAccessToken();
    }

    public int getRetryCount() {
        return UserInfoShareprefence.getResetTimes();
    }

    public void updateNewUserFlag(boolean isNewUser) {
        if (!getInstance().getLoginId().contains("visitor") || isNewUser) {
            String createTime = UserManager.getInstance().getCreateTime();
            Long timeInMillis = null;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timeInMillis = format.parse(createTime).getTime();
            } catch (Exception e) {
            }
            if (timeInMillis == null) {
                LogUtil.debug(logTag, "createTime==null ");
                UserInfoShareprefence.setNewUser(isNewUser);
                return;
            }
            // accounts created more than an hour ago no longer count as new
            if (System.currentTimeMillis() - timeInMillis > 60 * 60 * 1000) {
                LogUtil.debug(logTag, "创号时间大于一小时了");
                UserManager.getInstance().setShowTip(true);
                isNewUser = false;
            }
        }
        UserInfoShareprefence.setNewUser(isNewUser);
    }

    public String getAccount() {
        return UserInfoShareprefence.getSaveEmailLoginAccount();
    }

    public int getLoginCount() {
        return UserInfoShareprefence.getRestartPosition();
    }

    public void setShowTips(boolean isShowTips) {
        UserInfoShareprefence.setShowTips(isShowTips);
    }

    public String getPassword() {
        return UserInfoShareprefence.getSaveEmailLoginPass();
    }

    public String getChannelCode() {
        return UserInfoShareprefence.getSavePassValue();
    }

    public void setLang(String lang) {
        UserInfoShareprefence.setLang(lang);
    }

    public boolean isPrivacyShown() {
        return UserInfoShareprefence.isSelectEmailLoginPassState();
    }

    public String getLoginToken() {
        return UserInfoShareprefence.getSavePhoneValue();
    }

    public void clearSession() {
        UserInfoShareprefence.saveLastToDayTime();
    }

    public String getSecretKey() {
        return UserInfoShareprefence.getAdId();
    }

    public boolean isSplashShown() {
        return UserInfoShareprefence.isSelectSavePassState();
    }

    public void setLoginKey(String login_id) {
        UserInfoShareprefence.setLoginId(login_id);
    }

    public String getRegisterTime() {
        return UserInfoShareprefence.getAdRequestId();
    }

    public long getExpireTime() {
        return UserInfoShareprefence.getStandbyInterval();
    }

    public void setNoPrompt(boolean noPrompt) {
        UserInfoShareprefence.setNetworkNoPrompt(noPrompt);
    }

    public String getDeviceToken() {
        return UserInfoShareprefence.getAllInfoRes();
    }

    public int getAdCount() {
        return UserInfoShareprefence.getUserClickSubsStatus();
    }

    public void disableAdShow() {
        UserInfoShareprefence.setNewPackage(false);
    }

    public boolean isPhoneBound() {
        return UserInfoShareprefence.isFirstStart();
    }

    public String getContent() {
        return UserInfoShareprefence.getNotificationContent();
    }

    public void setContent(String content) {
        UserInfoShareprefence.setNotificationContent(content);
    }

    public boolean isAutoLogin() {
        return UserInfoShareprefence.isAppointmentPop();
    }

    public int getTimes() {
        return UserInfoShareprefence.getThreeLoginType();
    }

    public void setTitle(String title) {
        UserInfoShareprefence.setNotificationTitle(title);
    }

    public String getUuid() {
        return UserInfoShareprefence.getAreaObject();
    }

    public String getPageId() {
        return UserInfoShareprefence.getPageId();
    }

    public void setPageId(String page_id) {
        UserInfoShareprefence.setPageId(page_id);
    }

    public String getWsUrl() {
        return UserInfoShareprefence.getBitRate();
    }

    public String getCashierJson() {
        return UserInfoShareprefence.getUserId();
    }

    public void setCashier(CashierBean bean) {
        UserInfoShareprefence.setPayBean(GsonTools.toJson2(bean));
    }

    public long getLastRefreshTime() {
        return UserInfoShareprefence.getUserClientId();
    }

    public String getAccessSecret() {
        return UserInfoShareprefence.getVisitorAccessToken();
    }

    public void setVerifyCode(String code) {
        UserInfoShareprefence.setPayCountryCode(code);
    }

    public String getCreateTime() {
        return UserInfoShareprefence.getUserCreateTime();
    }

    public Map<String, String> buildLoginHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("access-token", UserManager.getInstance().getAccessSecret());
        map.put("login-id", UserManager.getInstance().getSessionId());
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

    public void setRegisterPhone(RegisterPhoneEntry entry) {
        UserInfoShareprefence.addRegisterPhone(entry);
    }

    public String getPushToken() {
        return UserInfoShareprefence.getCurrentPage();
    }

    public String getAccessKey() {
        return UserInfoShareprefence.getVisitorId();
    }

    public void setUserAccount(String account) {
        UserInfoShareprefence.setSavePhoneLoginAccount(account);
    }

    public String getDeviceSn() {
        return UserInfoShareprefence.getCurrentSelectAuthorizationChannelId();
    }

    public String getSessionId() {
        return UserInfoShareprefence.getVisitorLoginId();
    }

    public void setPasscode(String pass) {
        UserInfoShareprefence.setSavePhoneLoginPass(pass);
    }

    public String getPasscode() {
        return UserInfoShareprefence.getSavePhoneLoginPass();
    }

    public boolean isPermissionGranted() {
        return UserInfoShareprefence.isWalletGuide();
    }

    public void setPermissionGranted(boolean state) {
        UserInfoShareprefence.setSelectPhoneLoginPassState(state);
    }

    public String getCountryName() {
        return UserInfoShareprefence.getCurrentSelectAuthorizationUserId();
    }

    public boolean isMessageEnabled() {
        return UserInfoShareprefence.isNewWallet();
    }

    public void setMessageEnabled(boolean isShow) {
        UserInfoShareprefence.setShowNotification(isShow);
    }

    public boolean isReady() {
        return UserInfoShareprefence.isShowDelayLoss();
    }

    public String getFormattedPhone() {
        return UserInfoShareprefence.getWsUrl();
    }

    public void setPreviewMode(boolean isPreviewModel) {
        UserInfoShareprefence.setPreviewModel(isPreviewModel);
    }

    public boolean isLocked() {
        return UserInfoShareprefence.isShowDiamondGuide();
    }

    public final String md5Hex(String data) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte d : digest) {
                int b = d & 0XFF;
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

    public boolean isDebuggable() {
        return UserInfoShareprefence.isShowDiamondTipsGuide();
    }

    public void setAccessKey(String access_key) {
        UserInfoShareprefence.setAccessKey(access_key);
    }

    public void setRetryTimes(int times) {
        UserInfoShareprefence.setResetTimes(times);
    }

    public String getCountryCode() {
        return UserInfoShareprefence.getEmail();
    }

    public void setAccessName(String accessName) {
        if (TextUtils.isEmpty(accessName)) {
            return;
        }
        UserInfoShareprefence.setAccessName(accessName);
    }

    public void setPosition(int position) {
        UserInfoShareprefence.setRestartPosition(position);
    }

    public boolean isRegistered() {
        return UserInfoShareprefence.isFirstFlowingGuide();
    }

    public void setAccessSecret(String access_secret) {
        UserInfoShareprefence.setAccessSecret(access_secret);
    }

    public void setPassValue(String passValue) {
        UserInfoShareprefence.setSavePassValue(passValue);
    }

    /** The headers of a signed-in request (token and login id with the device info). */
    public Map<String, String> getHeaderTokenAndID() {
        return buildRequestHeaders();
    }

    public String getUserId() {
        return UserInfoShareprefence.getUserId();
    }

    /** The account id handed to Google Play as the obfuscated account id. */
    public String getAccountId() {
        return getUserId();
    }

    /** The cached user-info answer. */
    public String getInfo() {
        return UserInfoShareprefence.getAllInfoRes();
    }

    public boolean hasPurchasedPackage() {
        return UserInfoShareprefence.isNewPackage();
    }

    public void enableAdShow() {
        UserInfoShareprefence.setNewPackage(true);
    }

    public boolean isPreviewMode() {
        return UserInfoShareprefence.isPreviewModel();
    }

    public String getCurrentPage() {
        return UserInfoShareprefence.getCurrentPage();
    }

    public String getConfigJson() {
        return UserInfoShareprefence.getBitRate();
    }

    /** The last phone number registered on this device, or null. */
    public RegisterPhoneEntry getRegisterPhone() {
        List<RegisterPhoneEntry> list = getRegisterPhoneList();
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
