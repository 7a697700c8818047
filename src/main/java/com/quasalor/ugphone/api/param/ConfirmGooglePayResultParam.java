/*
 * Holds an order id, package name, product id, token and an integer supplementary value, each
 * pinned to its JSON key with @SerializedName and exposed through plain getters and setters.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

public class ConfirmGooglePayResultParam{
    @SerializedName("order_id")
    private String order_id;


    @SerializedName("pkg_name")
    private String pkg_name;


    @SerializedName("product_id")
    private String product_id;


    /**
     * Primitive int, so unlike the String fields it defaults to 0, is never null and is always
     * present when serialized.
     */
    @SerializedName("supplementary")
    private int supplementary;


    @SerializedName("token")
    private String token;

    public String getOrder_id() {
        return order_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getSupplementary() {
        return supplementary;
    }

    public String getToken() {
        return token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSupplementary(int supplementary) {
        this.supplementary = supplementary;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
