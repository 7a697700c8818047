/*
 * Holds a support key and an icon string that are parsed from JSON and can be passed as a Parcel.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupportItem implements Parcelable {


    public String support_key;

    /**
     * The JSON key is "logo" while the field is named icon. support_key has no annotation, so its
     * own name serves as the key.
     */
    @SerializedName("logo")
    public String icon;

    /**
     * Reads support_key and then icon, mirroring writeToParcel. PaymentItem relies on this class's
     * CREATOR to rebuild its support list.
     */
    public SupportItem(Parcel in) {
        support_key = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(support_key);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SupportItem> CREATOR = new Creator<SupportItem>() {
        @Override
        public SupportItem createFromParcel(Parcel in) {
            return new SupportItem(in);
        }

        @Override
        public SupportItem[] newArray(int size) {
            return new SupportItem[size];
        }
    };
}
