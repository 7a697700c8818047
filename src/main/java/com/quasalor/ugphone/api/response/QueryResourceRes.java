/*
 * Holds four string values that Gson reads from the JSON keys named in the annotations, with a
 * getter and setter for each.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

public class QueryResourceRes {

    @SerializedName("amount_id")
    private String amount_id;

    /**
     * These amounts arrive as strings, so any arithmetic or comparison on them has to parse them
     * first. A missing key leaves null, which a parser would then have to handle.
     */
    @SerializedName("exchange_rate_price")
    private String exchange_rate_price;


    @SerializedName("total_amount")
    private String total_amount;


    @SerializedName("total_amount_discount")
    private String total_amount_discount;


    public String getAmount_id() {
        return amount_id;
    }

    public String getExchange_rate_price() {
        return exchange_rate_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_amount_discount() {
        return total_amount_discount;
    }

    public void setAmount_id(String amount_id) {
        this.amount_id = amount_id;
    }

    public void setExchange_rate_price(String exchange_rate_price) {
        this.exchange_rate_price = exchange_rate_price;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_amount_discount(String total_amount_discount) {
        this.total_amount_discount = total_amount_discount;
    }
}
