/*
 * Maps the last_order_info JSON key onto a nullable Model2Res.LastSuccessOrder read by Gson. The
 * getter returns the stored reference as is, or null when the key is absent.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class LastOrderInfoRes {

    @SerializedName("last_order_info")
    @Nullable
    private Model2Res.LastSuccessOrder lastOrderInfo;

    @Nullable
    public final Model2Res.LastSuccessOrder getLastOrderInfo() {
        return lastOrderInfo;
    }

    public final void setLastOrderInfo(@Nullable Model2Res.LastSuccessOrder lastOrderInfo) {
        this.lastOrderInfo = lastOrderInfo;
    }
}
