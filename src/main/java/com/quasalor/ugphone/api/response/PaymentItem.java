/*
 * Holds one payment method with its channel and a list of SupportItem, and can be passed as a
 * Parcel on its own or nested inside PayCountriesItem.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentItem implements Parcelable {

    public String method;
    public String pay_channel;
    public List<SupportItem> support;

    public PaymentItem(Parcel in) {
        method = in.readString();
        pay_channel = in.readString();
        // writeTypedList stores the elements without class names, so reading them back needs
        // SupportItem.CREATOR. A null list is written as a marker and read back as null.
        support = in.createTypedArrayList(SupportItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(pay_channel);
        dest.writeTypedList(support);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentItem> CREATOR = new Creator<PaymentItem>() {
        @Override
        public PaymentItem createFromParcel(Parcel in) {
            return new PaymentItem(in);
        }

        @Override
        public PaymentItem[] newArray(int size) {
            return new PaymentItem[size];
        }
    };
}
