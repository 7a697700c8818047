/*
 * Mutable request object that gathers device query options. These are identifiers for device,
 * group and service, paging through page and limit, filters such as is_free, share, status and
 * pay_mode, a refresh string, a country code and a subscription value. Most numeric fields are
 * boxed Integer so they can stay null when unset, while subscription is a primitive int.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

public class DeviceParam extends EncryptParam {
    @SerializedName("country_code")
    private String country_code;
    private String device_id;
    private String group_id;
    /**
     * Boxed Integer fields stay null until set, so with Gson's default settings they are left out
     * of the JSON instead of being sent as 0.
     */
    private Integer is_free;
    private Integer limit;
    private Integer page;
    private String pay_mode;
    private String refresh;
    private String service_id;
    private Integer share;
    private Integer status;
    /**
     * Primitive int: it starts at 0 and is always written, so there is no way to express "not set"
     * for it.
     */
    private int subscription;

    public String getCountry_code() {
        return country_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public Integer getLimit() {
        return limit;

    }

    public Integer getPage() {
        return page;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getService_id() {
        return service_id;
    }

    public Integer getShare() {
        return share;
    }

    public Integer getStatus() {
        return status;
    }

    public int getSubscription() {
        return subscription;

    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }
}
