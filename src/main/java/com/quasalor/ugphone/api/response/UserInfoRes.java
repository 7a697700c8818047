/*
 * Carries a user's account details as Gson-mapped fields. Each @SerializedName gives the
 * snake_case JSON key, so the Java names can change without touching the wire format, but editing
 * a key string stops that field from being read. Access is through plain getters and setters with
 * no checks, and any field whose key is absent stays null.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoRes {

    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string becomes a
     * String, a number becomes a Double (86 arrives as 86.0), and an object becomes a map, so
     * callers must check the type before casting.
     */
    @SerializedName("area_code")
    private Object areaCode;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("now_login")
    private String nowLogin;
    @SerializedName("last_login")
    private String lastLogin;
    @SerializedName("now_ip")
    private String nowIp;
    @SerializedName("last_ip")
    private String lastIp;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("app_secret")
    private String appSecret;
    /**
     * Integer rather than int, so an absent status stays null instead of defaulting to 0; check
     * for null before unboxing.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("free_device_quali")
    private Integer freeDeviceQuali;
    /**
     * Reuses the nested NativeNoticeStr type from MeUserRes, so any change to that nested class
     * also changes how this key is parsed here.
     */
    @SerializedName("native_notice_str")
    private MeUserRes.NativeNoticeStr nativeNoticeStr;

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNowLogin() {
        return nowLogin;
    }

    public void setNowLogin(String nowLogin) {
        this.nowLogin = nowLogin;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getNowIp() {
        return nowIp;
    }

    public void setNowIp(String nowIp) {
        this.nowIp = nowIp;
    }

    public String getLastIp() {
        return lastIp;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFreeDeviceQuali() {
        return freeDeviceQuali;
    }

    public void setFreeDeviceQuali(Integer freeDeviceQuali) {
        this.freeDeviceQuali = freeDeviceQuali;
    }

    public MeUserRes.NativeNoticeStr getNativeNoticeStr() {
        return nativeNoticeStr;
    }

    public void setNativeNoticeStr(MeUserRes.NativeNoticeStr nativeNoticeStr) {
        this.nativeNoticeStr = nativeNoticeStr;
    }
}
