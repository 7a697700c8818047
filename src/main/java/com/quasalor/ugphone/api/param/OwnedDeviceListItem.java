/*
 * Describes one owned device read from JSON via @SerializedName: service and device ids, alias,
 * network and config names, a nullable ttl and an icon. It is carried between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: five strings, then a presence byte plus an optional long for ttl, then icon.
 */
package com.quasalor.ugphone.api.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 已购买的设备
 */
public class OwnedDeviceListItem implements Parcelable {
    @SerializedName("service_id")
    private String serviceId;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("alias_name")
    private String aliasName;

    @SerializedName("network_name")
    private String networkName;

    @SerializedName("config_name")
    private String configName;

    /**
     * Boxed Long so an absent value can stay null; parceling keeps that distinction with a marker
     * byte.
     */
    @SerializedName("ttl")
    private Long ttl;

    @SerializedName("icon")
    private String icon;



    public OwnedDeviceListItem(Parcel in) {
        serviceId = in.readString();
        deviceId = in.readString();
        aliasName = in.readString();
        networkName = in.readString();
        configName = in.readString();
        // Marker byte 0 means ttl was null and no long follows, and any other value means a long
        // comes next. Skipping this read would shift icon onto the wrong bytes.
        if (in.readByte() == 0) {
            ttl = null;
        } else {
            ttl = in.readLong();
        }
        icon = in.readString();
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getConfigName() {
        return configName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getServiceId() {
        return serviceId;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    /**
     * Required by Parcelable; it rebuilds items through the Parcel constructor, which is the only
     * constructor this class declares.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(deviceId);
        dest.writeString(aliasName);
        dest.writeString(networkName);
        dest.writeString(configName);
        // Example: ttl 3600 writes byte 1 then long 3600, while a null ttl writes only byte 0, and
        // the reader restores null without consuming a long.
        if (ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ttl);
        }
        // Written last, after the optional ttl long, to match the read order in the Parcel
        // constructor.
        dest.writeString(icon);
    }
}
