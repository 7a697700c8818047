/*
 * Describes a selectable network option with its name, id and a nested ping description. Gson
 * fills the fields from JSON, and both classes implement Parcelable so they can travel in a
 * Parcel. The outer class writes its two strings and then hands the nested ping to the Parcel as a
 * Parcelable. The Parcel then uses PingDes's own write method and CREATOR. Each writeToParcel must
 * keep the same field order as its matching Parcel constructor.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SupportRoomRes implements Parcelable {


    /**
     * Android looks up this static field by reflection to rebuild SupportRoomRes instances from a
     * Parcel.
     */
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

    @SerializedName("network_name")
    public String networkName;


    @SerializedName("network_id")
    public String networkId;


    /**
     * A nested object that holds the ping text and its floating range.
     */
    @SerializedName("ping")
    public PingDes ping;


    public SupportRoomRes(Parcel in) {
        networkName = in.readString();
        networkId = in.readString();
        // Passing PingDes's class loader lets the Parcel resolve the nested class when
        // unparcelling. If writeParcelable was given a null ping, this reads back null.
        ping = in.readParcelable(PingDes.class.getClassLoader());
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

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(networkName);
        dest.writeString(networkId);
        // The flags are passed through unchanged to the nested ping's write method.
        dest.writeParcelable(ping, flags);
    }

    /**
     * Holds two strings about ping, keyed show_ping and floating_range in JSON. It is parceled as
     * a nested object of SupportRoomRes.
     */
    public static class PingDes implements Parcelable {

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

        @SerializedName("show_ping")
        public String showPing;


        @SerializedName("floating_range")
        public String floatingRange;

        /**
         * Reads showPing first and floatingRange second, matching the order in which writeToParcel
         * writes them.
         */
        public PingDes(Parcel in) {
            showPing = in.readString();
            floatingRange = in.readString();
        }

        public String getFloatingRange() {
            return floatingRange;
        }

        public String getShowPing() {
            return showPing;
        }


        public void setFloatingRange(String floatingRange) {
            this.floatingRange = floatingRange;
        }

        public void setShowPing(String showPing) {
            this.showPing = showPing;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(showPing);
            dest.writeString(floatingRange);
        }
    }
}
