/*
 * Groups an amount id, an order id and a pay channel with a nested PayInfoParam that holds billing
 * details.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

public class PayParam {
    @SerializedName("amount_id")
    private String amount_id;
    @SerializedName("order_id")
    private String order_id;
    private PayInfoParam pay_info;
    @SerializedName("pay_channel")
    private String pay_channel;

    public String getAmount_id() {
        return amount_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public PayInfoParam getParam() {
        return pay_info;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setAmount_id(String amount_id) {
        this.amount_id = amount_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setParam(PayInfoParam param) {
        this.pay_info = param;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }
}
