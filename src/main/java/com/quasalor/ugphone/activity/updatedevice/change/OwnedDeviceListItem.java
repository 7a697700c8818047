/*
 * Describes one device the user owns: alias, config name, network name and an optional ttl. Gson
 * fills the fields from JSON, and the Parcelable methods carry them between components. The parcel
 * order is alias, network, config, then ttl. That differs from the order the fields are declared
 * in, and the write and read methods must keep matching each other.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OwnedDeviceListItem implements Parcelable {

    @SerializedName("alias_name")
    public String aliasName;

    @SerializedName("config_name")
    public String configName;

    @SerializedName("network_name")
    public String networkName;

    /**
     * A boxed Long so that a missing ttl can stay null.
     */
    @SerializedName("ttl")
    public Long ttl;

    public String getAliasName() {
        return aliasName;
    }

    public String getConfigName() {
        return configName;
    }

    public String getNetworkName() {
        return networkName;
    }


    public Long getTtl() {
        return ttl;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The network name is written before the config name; the constructor reads them in the
        // same swapped order.
        dest.writeString(aliasName);
        dest.writeString(networkName);
        dest.writeString(configName);
        // A marker byte records whether a ttl is present. A null ttl writes only byte 0, while a
        // ttl of 3600 writes byte 1 followed by the long 3600.
        if (ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ttl);
        }
    }


    public OwnedDeviceListItem(Parcel in) {
        aliasName = in.readString();
        networkName = in.readString();
        configName = in.readString();
        // Reads the marker byte first: 0 restores a null ttl, and any other value means a long
        // follows.
        if (in.readByte() == 0) {
            ttl = null;
        } else {
            ttl = in.readLong();
        }
    }

    public static final Creator<OwnedDeviceListItem> CREATOR = new Creator<OwnedDeviceListItem>() {
        @Override
        public OwnedDeviceListItem createFromParcel(Parcel in) {
            return new OwnedDeviceListItem(in);
        }

        @Override
        public OwnedDeviceListItem[] newArray(int size) {
            return new OwnedDeviceListItem[size];
        }
    };


}
