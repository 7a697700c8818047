/*
 * Gson-mapped model of one selectable network entry: its id, display name, a nested ping
 * description and two int flags. It is also Parcelable, so it can be passed through a Parcel. The
 * Parcel constructor and writeToParcel must handle fields in the same order, networkName before
 * networkId, and the nested PingDes is written and read through its own CREATOR. PingDes boxes
 * both of its values and writes them with writeValue, so a null from the JSON survives a Parcel
 * round trip as null.
 */
package com.quasalor.ugphone.api.param;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SupportRoomRes implements Parcelable {
    @SerializedName("network_id")
    public String networkId;
    @SerializedName("network_name")
    public String networkName;
    @SerializedName("ping")
    public PingDes ping;
    @SerializedName("is_select")
    public int isSelect;
    @SerializedName("device_network")
    public int deviceNetwork;

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Reading a field out of turn
     * shifts every later read; swapping the two strings, for example, would put the name into
     * networkId.
     */
    public SupportRoomRes(Parcel in) {
        networkName = in.readString();
        networkId = in.readString();
        // readParcelable needs PingDes's class loader to find its CREATOR; a null ping written by
        // writeParcelable reads back as null.
        ping = in.readParcelable(PingDes.class.getClassLoader());
        isSelect = in.readInt();
        deviceNetwork = in.readInt();
    }

    public static final Creator<SupportRoomRes> CREATOR = new Creator<SupportRoomRes>() {
        @Override
        public SupportRoomRes createFromParcel(Parcel in) {
            return new SupportRoomRes(in);
        }

        @Override
        public SupportRoomRes[] newArray(int size) {
            return new SupportRoomRes[size];
        }
    };

    public int getDeviceNetwork() {
        return deviceNetwork;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public PingDes getPing() {
        return ping;
    }

    public void setDeviceNetwork(int deviceNetwork) {
        this.deviceNetwork = deviceNetwork;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPing(PingDes ping) {
        this.ping = ping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested ping, so it is written with the same options as this
     * object.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(networkName);
        dest.writeString(networkId);
        dest.writeParcelable(ping, flags);
        dest.writeInt(isSelect);
        dest.writeInt(deviceNetwork);
    }

    /**
     * Nested ping description. Both values are boxed, so a key missing from the JSON stays null
     * rather than becoming 0.
     */
    public static class PingDes implements Parcelable {
        // 浮动的范围
        @SerializedName("floating_range")
        public Integer floatingRange;
        // 显示的ping值
        @SerializedName("show_ping")
        public Integer pingTime;

        /**
         * Reads pingTime and then floatingRange, matching writeToParcel; readValue yields null
         * where null was written.
         */
        public PingDes(Parcel in) {
            pingTime = (Integer) in.readValue(Integer.class.getClassLoader());
            floatingRange = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<PingDes> CREATOR = new Creator<PingDes>() {
            @Override
            public PingDes createFromParcel(Parcel in) {
                return new PingDes(in);
            }

            @Override
            public PingDes[] newArray(int size) {
                return new PingDes[size];
            }
        };

        public Integer getFloatingRange() {
            return floatingRange;
        }

        public Integer getPingTime() {
            return pingTime;
        }

        public void setFloatingRange(Integer floatingRange) {
            this.floatingRange = floatingRange;
        }

        public void setPingTime(Integer pingTime) {
            this.pingTime = pingTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // writeValue writes a type tag before the value, which lets readValue restore either
            // null or an Integer without a separate presence byte.
            dest.writeValue(pingTime);
            dest.writeValue(floatingRange);
        }
    }
}
