/*
 * Mutable holder that pairs an Android version index and a config name with config and network
 * ids, plus an optional period length and unit. Two constructors fill either the four identifying
 * values or all six, and the setters can change any field afterwards.
 */
package com.quasalor.ugphone.api.param;

public class NetworkPositionParam {
    /**
     * Stored as given; neither constructor nor the setter checks its range.
     */
    private int android_version_index;
    private String config_name;
    private String config_id;
    private String network_id;
    private int period_time;
    private String unit;

    /**
     * Leaves period_time at 0 and unit null, so callers must use the setters or the six-argument
     * constructor when a period is needed.
     */
    public NetworkPositionParam(int android_version_index, String config_name, String config_id, String network_id) {
        this.android_version_index = android_version_index;
        this.config_name = config_name;
        this.config_id = config_id;
        this.network_id = network_id;
    }

    public int getAndroid_version_index() {
        return android_version_index;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getConfig_name() {
        return config_name;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public int getPeriod_time() {
        return period_time;
    }

    public String getUnit() {
        return unit;
    }

    public void setAndroid_version_index(int android_version_index) {
        this.android_version_index = android_version_index;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public void setPeriod_time(int period_time) {
        this.period_time = period_time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Fills every field at once; use it when the period and unit are known at creation time.
     */
    public NetworkPositionParam(int android_version_index, String config_name, String config_id, String network_id, int period_time, String unit) {
        this.android_version_index = android_version_index;
        this.config_name = config_name;
        this.config_id = config_id;
        this.network_id = network_id;
        this.period_time = period_time;
        this.unit = unit;
    }
}
