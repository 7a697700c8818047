/*
 * Carries a config id and a network id, with an optional period length and unit, as a mutable
 * holder. The two constructors differ only in whether the period fields are filled.
 */
package com.quasalor.ugphone.api.param;

public class ConfigParam {
    private String config_id;
    private String network_id;
    private int period_time;
    private String unit;

    /**
     * Leaves period_time at 0 and unit null; callers that need them use the four-argument
     * constructor or the setters.
     */
    public ConfigParam(String config_id,String network_id){
        this.config_id = config_id;
        this.network_id = network_id;
    }

    public String getConfig_id() {
        return config_id;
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

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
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

    public ConfigParam(String config_id, String network_id, int period_time, String unit) {
        this.config_id = config_id;
        this.network_id = network_id;
        this.period_time = period_time;
        this.unit = unit;
    }
}
