/*
 * Wraps the list found under the JSON key list as a nullable list of DiamondItem. Gson reads it,
 * and a plain getter and setter expose it.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DiamondRes {

    @SerializedName("list")
    @Nullable
    private List<DiamondItem> list;

    @Nullable
    public final List<DiamondItem> getList() {
        return list;
    }

    public final void setList(@Nullable List<DiamondItem> list) {
        this.list = list;
    }

}
