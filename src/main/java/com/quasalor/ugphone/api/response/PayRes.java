/*
 * Holds the result of a payment request as seven strings, each filled by Gson from the JSON key
 * named in its annotation, with a plain getter and setter for each. A key missing from the
 * response leaves its field null, so the matching getter returns null.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

public class PayRes {

    /**
     * The key is fixed by the annotation, so renaming this field or its accessors would not change
     * what JSON it reads.
     */
    @SerializedName("order_id")
    private String order_id;


    @SerializedName("pay_url")
    private String pay_url;


    @SerializedName("pkg_name")
    private String pkg_name;


    @SerializedName("product_id")
    private String product_id;

    /**
     * Kept as the raw string that was received; nothing in this class decodes it.
     */
    @SerializedName("qrcode_base64")
    private String qrcode_base64;

    @SerializedName("qrcode_url")
    private String qrcode_url;

    @SerializedName("sub_id")
    private String sub_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getQrcode_base64() {
        return qrcode_base64;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQrcode_base64(String qrcode_base64) {
        this.qrcode_base64 = qrcode_base64;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }
}
