package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries a service id plus optional settings: action type, alias name, a global root flag, an app
 * whitelist, width and height, and a switch value with a period and unit. Four constructors fill
 * the service id and more and more of the action-related fields. Every field a constructor does
 * not set stays null until its setter is called.
 */
public class ServiceTokenParam extends EncryptParam{
    private String action_type;
    private String alias_name;//云机名字
    @SerializedName("all_root")
    private Integer all_root; //全局root
    /**
     * The setter stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    private List<String> app_white_list;
    private Integer height;//高度
    private String service_id;
    @SerializedName("switch")
    private Integer switchs;//开关
    /**
     * Held as a String, unlike the Integer width and height, so it serializes as a JSON string.
     */
    private String period_time;
    private String unit;
    private Integer width;//宽度

    /**
     * Sets only service_id; every other field stays null.
     */
    public ServiceTokenParam(String service_id) {
        this.service_id = service_id;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public Integer getAll_root() {
        return all_root;
    }

    public List<String> getApp_white_list() {
        return app_white_list;
    }

    public Integer getHeight() {
        return height;
    }

    public String getPeriod_time() {
        return period_time;
    }

    public String getService_id() {
        return service_id;
    }

    public Integer getSwitchs() {
        return switchs;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public void setAll_root(Integer all_root) {
        this.all_root = all_root;
    }

    public void setApp_white_list(List<String> app_white_list) {
        this.app_white_list = app_white_list;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setPeriod_time(String period_time) {
        this.period_time = period_time;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setSwitchs(Integer switchs) {
        this.switchs = switchs;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public ServiceTokenParam(String service_id,String action_type){
        this.service_id = service_id;
        this.action_type = action_type;
    }

    public ServiceTokenParam(String service_id,String action_type,String alias_name){
        this.service_id = service_id;
        this.action_type = action_type;
        this.alias_name = alias_name;
    }

    /**
     * Sets service id, action type, switch, period and unit, leaving alias, root flag, whitelist
     * and size null.
     */
    public ServiceTokenParam(String service_id,String action_type,Integer switchs,String period_time,String unit){
        this.service_id = service_id;
        this.action_type = action_type;
        this.switchs = switchs;
        this.period_time = period_time;
        this.unit = unit;
    }
}
