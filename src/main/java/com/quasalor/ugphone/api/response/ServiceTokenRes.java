/*
 * Holds a device id, a token, a uuid and a device_apply value from a response. Gson fills the
 * fields, which are declared after their accessors.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

public class ServiceTokenRes {

    public Integer getDevice_apply() {
        return device_apply;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDevice_apply(Integer device_apply) {
        this.device_apply = device_apply;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * device_apply has no annotation, so its JSON key is the field name. As an Integer it stays
     * null, not 0, when the key is absent.
     */
    private Integer device_apply;
    @SerializedName("device_id")
    private String device_id;

    /**
     * The JSON key is "server_token" even though the field and its accessors say serviceToken. The
     * annotation keeps that mapping when the Java name changes.
     */
    @SerializedName("server_token")
    private String serviceToken;

    @SerializedName("uuid")
    private String uuid;
}
