/*
 * Builds a nested request body that describes a resource query. At the top level it holds order
 * type, resource type, period length and unit, subscription and country code. A ResourceParam
 * object holds the config, network, pay mode, points and service details. Callers create it with
 * the empty constructor, fill fields through setters and attach the nested object with
 * setResource_param. Only country_code is filled automatically, taken from UserManager when the
 * instance is created.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;
import com.quasalor.ugphone.base.UserManager;

public class QueryResourceParam extends EncryptParam {
    @SerializedName("country_code")
    private String country_code = UserManager.getInstance().getPayCountryCode();

    @SerializedName("order_type")
    private String order_type;


    /**
     * Boxed Long and Integer wrappers let unset values stay null, and Gson's default settings omit
     * them from the JSON.
     */
    @SerializedName("period_time")
    private Long period_time;


    @SerializedName("resource_param")
    private ResourceParam resource_param;

    @SerializedName("resource_type")
    private String resource_type;

    @SerializedName("subscription")
    private Integer subscription;

    @SerializedName("unit")
    private String unit;

    /**
     * Static nested type serialized under resource_param; every field is a String or a boxed
     * Integer, so all are optional and null until set.
     */
    public static class ResourceParam {
        @SerializedName("config_id")
        private String config_id;

        @SerializedName("count")
        private Integer count;

        @SerializedName("network_id")
        private String network_id;

        /**
         * new_config_id and new_network_id sit beside config_id and network_id, so one object can
         * carry two config and network id pairs.
         */
        @SerializedName("new_config_id")
        private String new_config_id;

        @SerializedName("new_network_id")
        private String new_network_id;

        @SerializedName("pay_mode")
        private String pay_mode;

        /**
         * points and use_points are separate Integer fields; neither is checked against the other
         * here.
         */
        @SerializedName("points")
        private Integer points;

        @SerializedName("service_id")
        private String service_id;

        @SerializedName("use_points")
        private Integer use_points;

        public ResourceParam() {
        }

        public String getConfig_id() {
            return config_id;
        }

        public Integer getCount() {
            return count;
        }

        public String getNetwork_id() {
            return network_id;
        }

        public String getNew_config_id() {
            return new_config_id;
        }

        public String getNew_network_id() {
            return new_network_id;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public Integer getPoints() {
            return points;
        }

        public String getService_id() {
            return service_id;
        }

        public Integer getUse_points() {
            return use_points;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setNetwork_id(String network_id) {
            this.network_id = network_id;
        }


        public void setNew_config_id(String new_config_id) {
            this.new_config_id = new_config_id;
        }

        public void setNew_network_id(String new_network_id) {
            this.new_network_id = new_network_id;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setUse_points(Integer use_points) {
            this.use_points = use_points;
        }
    }

    public QueryResourceParam(){

    }
    public String getOrder_type() {
        return order_type;
    }

    public Long getPeriod_time() {
        return period_time;
    }

    public ResourceParam getResource_param() {
        return resource_param;
    }

    public String getResource_type() {
        return resource_type;
    }

    public int getSubscription() {
        return subscription;
    }

    public String getUnit() {
        return unit;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPeriod_time(Long period_time) {
        this.period_time = period_time;
    }

    public void setResource_param(ResourceParam resource_param) {
        this.resource_param = resource_param;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * The int argument is boxed into the Integer field, so after this call subscription is never
     * null.
     */
    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
