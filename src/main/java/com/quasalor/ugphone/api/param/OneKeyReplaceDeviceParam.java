/*
 * Carries a service id, a reason and a replace reason. It is serializable to JSON through
 * @SerializedName and can be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the three strings in the same order, and CREATOR relies on
 * that order to rebuild instances.
 */
package com.quasalor.ugphone.api.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OneKeyReplaceDeviceParam implements Parcelable {
    @SerializedName("reason")
    private String reason;

    @SerializedName("replace_reason")
    private String replaceReason;

    @SerializedName("service_id")
    private String serviceId;

    public OneKeyReplaceDeviceParam() {
    }

    /**
     * Reads serviceId, replaceReason and reason in exactly the order writeToParcel writes them;
     * reordering one side without the other silently swaps the values.
     */
    public OneKeyReplaceDeviceParam(Parcel in) {
        serviceId = in.readString();
        replaceReason = in.readString();
        reason = in.readString();
    }

    public String getReason() {
        return reason;
    }

    public String getReplaceReason() {
        return replaceReason;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReplaceReason(String replaceReason) {
        this.replaceReason = replaceReason;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(replaceReason);
        dest.writeString(reason);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
     * returns an empty array of the requested size.
     */
    public static final Creator<OneKeyReplaceDeviceParam> CREATOR = new Creator<OneKeyReplaceDeviceParam>() {
        @Override
        public OneKeyReplaceDeviceParam createFromParcel(Parcel in) {
            return new OneKeyReplaceDeviceParam(in);
        }

        @Override
        public OneKeyReplaceDeviceParam[] newArray(int size) {
            return new OneKeyReplaceDeviceParam[size];
        }
    };
}
