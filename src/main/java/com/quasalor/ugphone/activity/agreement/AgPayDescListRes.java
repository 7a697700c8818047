/*
 * Holds the title, number and status of one order as strings. Gson fills these from snake_case
 * JSON keys, and the object can be passed through a Parcel. writeToParcel and the Parcel
 * constructor must use the same field order, or the values land in the wrong fields.
 */
package com.quasalor.ugphone.activity.agreement;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AgPayDescListRes implements Parcelable {

    @SerializedName("order_title")
    public String orderTitle;

    @SerializedName("order_number")
    public String orderNumber;

    @SerializedName("order_status")
    public String orderStatus;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    @Override
    public int describeContents() {
        // Returns zero because the object holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the fields in the order title, number, status, which the Parcel constructor reads
        // back in the same sequence.
        dest.writeString(orderTitle);
        dest.writeString(orderNumber);
        dest.writeString(orderStatus);
    }


    /**
     * Rebuilds the object from a Parcel written by writeToParcel, reading the fields in the order
     * they were written.
     */
    public AgPayDescListRes(Parcel in) {
        orderTitle = in.readString();
        orderNumber = in.readString();
        orderStatus = in.readString();
    }


    public AgPayDescListRes(String orderTitle, String orderNumber, String orderStatus) {
        this.orderTitle = orderTitle;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
    }

    /**
     * Android finds this static field by reflection to recreate instances and arrays on the
     * receiving side.
     */
    public static final Creator<AgPayDescListRes> CREATOR = new Creator<AgPayDescListRes>() {
        @Override
        public AgPayDescListRes createFromParcel(Parcel in) {
            return new AgPayDescListRes(in);
        }

        @Override
        public AgPayDescListRes[] newArray(int size) {
            return new AgPayDescListRes[size];
        }
    };


}
