/*
 * Gson target for a response holding a list of ModelList2Res entries and, in a public field, the
 * ids, period and unit of the last successful order.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model2Res {

    /**
     * Public and without accessors, so callers read and write it directly; null when the JSON has
     * no last_success_order key.
     */
    @SerializedName("last_success_order")
    public LastSuccessOrder last_success_order;
   @SerializedName("list")
   private List<ModelList2Res> list;

    public List<ModelList2Res> getList() {
        return list;
    }

    public void setList(List<ModelList2Res> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so code that builds one needs an enclosing Model2Res, as in
     * outer.new LastSuccessOrder().
     */
    public class LastSuccessOrder{

        @SerializedName("config_id")
        private String config_id;

        @SerializedName("network_id")
        private String network_id;

        @SerializedName("order_id")
        private String order_id;

        /**
         * Primitive int, so a missing period_time reads 0; it arrives beside the unit string, but
         * nothing here combines the two.
         */
        @SerializedName("period_time")
        private int period_time;

        @SerializedName("unit")
        private String unit;

        public String getConfig_id() {
            return config_id;
        }

        public String getNetwork_id() {
            return network_id;
        }

        public String getOrder_id() {
            return order_id;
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

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPeriod_time(int period_time) {
            this.period_time = period_time;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
