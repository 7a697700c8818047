/*
 * Holds what the login call returns, filled from JSON by Gson and read back through plain getters,
 * while the setters let callers overwrite any field afterwards. It groups API credential strings,
 * the client identity and language, text for account cancellation and other login options, and
 * connection details for MQTT message push and a WebSocket URL. No method checks or transforms a
 * value, so each getter returns exactly what was parsed or last set, including null for a missing
 * string key.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 登录接口返回bean
 */
public class LoginResponse {
    private String access_key;
    private String access_secret;
    @SerializedName("access_token")
    private String access_token; // 接口验证 token
    /**
     * Primitive int, so a response without first_login leaves it at 0 rather than null.
     */
    @SerializedName("first_login")
    private int first_login;
    @SerializedName("client_id")
    private String client_id; // 客户端id
    private String lang;
    @SerializedName("public_key")
    private String public_key; // 接口加密公钥
    @SerializedName("canceling_str")
    private String canceling_str; //  注销文案
    @SerializedName("cancel_btn")
    private String cancel_btn; //  注销按钮文案
    @SerializedName("other_login_btn")
    private String other_login_btn;// 其他登录方式
    /**
     * Boxed Integer, unlike first_login, so a missing third_party_bind key leaves it null.
     */
    @SerializedName("third_party_bind")
    private Integer third_party_bind;
    /**
     * The five mqtt_ fields are parsed independently, so any of them may be null if the server
     * omits its key.
     */
    @SerializedName("mqtt_url")
    private String mqtt_url;// 消息推送的链接
    @SerializedName("mqtt_username")
    private String mqtt_username;// 消息推送的username
    @SerializedName("mqtt_password")
    private String mqtt_password;// 消息推送的password
    @SerializedName("mqtt_client_id")
    private String mqtt_client_id;// 消息推送的client_id
    @SerializedName("mqtt_topic")
    private String mqtt_topic;// 消息推送的topic
    @SerializedName("cancel_id")
    private String cancel_id;
    @SerializedName("ws_url")
    private String ws_url;

    @SerializedName("login_id")
    private String login_id;

    public String getAccess_key() {
        return access_key;
    }

    public String getAccess_secret() {
        return access_secret;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCancel_btn() {
        return cancel_btn;
    }

    public String getCancel_id() {
        return cancel_id;
    }

    public String getCanceling_str() {
        return canceling_str;
    }

    public String getClient_id() {
        return client_id;
    }

    public int getFirst_login() {
        return first_login;
    }

    public String getLang() {
        return lang;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getMqtt_client_id() {
        return mqtt_client_id;
    }

    public String getMqtt_password() {
        return mqtt_password;
    }

    public String getMqtt_topic() {
        return mqtt_topic;
    }

    public String getMqtt_url() {
        return mqtt_url;
    }

    public String getMqtt_username() {
        return mqtt_username;
    }

    public String getOther_login_btn() {
        return other_login_btn;
    }

    public String getPublic_key() {
        return public_key;
    }

    /**
     * Unboxing this result into an int throws NullPointerException when the key was missing.
     */
    public Integer getThird_party_bind() {
        return third_party_bind;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setAccess_secret(String access_secret) {
        this.access_secret = access_secret;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCancel_btn(String cancel_btn) {
        this.cancel_btn = cancel_btn;
    }

    public void setCancel_id(String cancel_id) {
        this.cancel_id = cancel_id;
    }

    public void setCanceling_str(String canceling_str) {
        this.canceling_str = canceling_str;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setFirst_login(int first_login) {
        this.first_login = first_login;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setMqtt_client_id(String mqtt_client_id) {
        this.mqtt_client_id = mqtt_client_id;
    }

    public void setMqtt_password(String mqtt_password) {
        this.mqtt_password = mqtt_password;
    }

    public void setMqtt_topic(String mqtt_topic) {
        this.mqtt_topic = mqtt_topic;
    }

    public void setMqtt_url(String mqtt_url) {
        this.mqtt_url = mqtt_url;
    }

    public void setMqtt_username(String mqtt_username) {
        this.mqtt_username = mqtt_username;
    }

    public void setOther_login_btn(String other_login_btn) {
        this.other_login_btn = other_login_btn;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public void setThird_party_bind(Integer third_party_bind) {
        this.third_party_bind = third_party_bind;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }
}
