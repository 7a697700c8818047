/*
 * Gson target for an order list response: a count plus a list of order items. Each item carries
 * the order number, name, status code and status text, payment mode and an H5 payment URL. Fields
 * are public and are also exposed through getters and setters. Boxed Integers stay null when the
 * JSON omits a key, so callers must check for null before unboxing.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgOrderRes {
    /**
     * One order entry. h5_pay_url keeps its snake_case name, so its accessors are getH5_pay_url
     * and setH5_pay_url.
     */
    public static class AgOrderItem {
        @SerializedName("order_num")
        public String orderNum;
        @SerializedName("h5_pay_url")
        public String h5_pay_url;
        @SerializedName("order_name")
        public String orderName;
        @SerializedName("order_status")
        public Integer orderStatus;
        @SerializedName("order_status_str")
        public String orderStatusStr;
        @SerializedName("payment_mode")
        public Integer paymentMode;

        public String getH5_pay_url() {
            return h5_pay_url;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public Integer getPaymentMode() {
            return paymentMode;
        }

        public void setH5_pay_url(String h5_pay_url) {
            this.h5_pay_url = h5_pay_url;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public void setPaymentMode(Integer paymentMode) {
            this.paymentMode = paymentMode;
        }
    }

    /**
     * count is read from its own JSON key, separate from list, so nothing here ties it to
     * list.size().
     */
    @SerializedName("count")
    public Integer count;
    @SerializedName("list")
    public List<AgOrderItem> list;

    /**
     * No-arg constructor, which Gson can call when it builds the object from JSON.
     */
    public AgOrderRes() {

    }

    public Integer getCount() {
        return count;
    }

    public List<AgOrderItem> getList() {
        return list;
    }


    public void setCount(Integer count) {
        this.count = count;
    }

    public void setList(List<AgOrderItem> list) {
        this.list = list;
    }
}
