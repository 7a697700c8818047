/*
 * Holds the SupportRoomRes entries that Gson parses from the JSON "list" key, with a getter and
 * setter; the list is null if the key is absent.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;
import com.quasalor.ugphone.api.param.SupportRoomRes;

import java.util.List;

public class SupportDeviceListRes {
    @SerializedName("list")
    private List<SupportRoomRes> list;

    public List<SupportRoomRes> getList() {
        return list;
    }

    public void setList(List<SupportRoomRes> list) {
        this.list = list;
    }
}
