/*
 * Holds the list found under the JSON key list. The getter returns it as List<BayTimeItem> through
 * an unchecked cast and may return null.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BayTimeRes {

    @SerializedName("list")
    @Nullable
    private List<? extends BayTimeItem> list;

    @Nullable
    public final List<BayTimeItem> getList() {
        return (List<BayTimeItem>) list;
    }

    public final void setList(@Nullable List<? extends BayTimeItem> list) {
        this.list = list;
    }
}
