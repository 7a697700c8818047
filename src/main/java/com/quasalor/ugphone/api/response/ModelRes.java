/*
 * Gson target whose JSON key list becomes a list of ModelListRes entries; null when the key is
 * absent.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRes {
   @SerializedName("list")
   private List<ModelListRes> list;

    public List<ModelListRes> getList() {
        return list;
    }

    public void setList(List<ModelListRes> list) {
        this.list = list;
    }
}
