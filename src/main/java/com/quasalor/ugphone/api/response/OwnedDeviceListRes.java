/*
 * Holds the list of owned devices that Gson reads from the "list" key; the list stays null when
 * that key is absent.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;
import com.quasalor.ugphone.api.param.OwnedDeviceListItem;

import java.util.List;

public class OwnedDeviceListRes {

    @SerializedName("list")
    private List<OwnedDeviceListItem> list;

    public List<OwnedDeviceListItem> getList() {
        return list;
    }

    public void setList(List<OwnedDeviceListItem> list) {
        this.list = list;
    }
}
