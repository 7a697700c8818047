/*
 * Holds a request body made of a resource type string and a nested object with config, network and
 * pay-mode strings. Each field carries a Gson @SerializedName, so its JSON key stays fixed even if
 * the Java field is renamed. Callers fill the outer object through its setters and attach the
 * nested AppointResourceParam with setResource_param.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

public class AppointmentRecordParam {
    @SerializedName("resource_param")
    private AppointResourceParam resource_param;

    @SerializedName("resource_type")
    private String resource_type;

    public AppointResourceParam getResource_param() {
        return resource_param;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_param(AppointResourceParam resource_param) {
        this.resource_param = resource_param;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * Nested object serialized under the resource_param key; being static, it can be created
     * without an outer instance.
     */
    public static class AppointResourceParam {
        @SerializedName("config_id")
        private String config_id;

        @SerializedName("network_id")
        private String network_id;

        @SerializedName("pay_mode")
        private String pay_mode;

        public String getConfig_id() {
            return config_id;
        }

        public String getNetwork_id() {
            return network_id;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setNetwork_id(String network_id) {
            this.network_id = network_id;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }
    }
}
