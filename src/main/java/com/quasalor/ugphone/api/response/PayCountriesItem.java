/*
 * Holds one country with its code, name and payment methods, and can be passed between Android
 * components as a Parcel. The PaymentItem elements travel inside it through their own Parcelable
 * code.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayCountriesItem implements Parcelable {

    public String country_code;
    public String country_name;
    public List<PaymentItem> payment_method;


    /**
     * The code, name and payment methods are read back in the order they were written.
     */
    public PayCountriesItem(Parcel in) {
        country_code = in.readString();
        country_name = in.readString();
        // writeList stores each element together with its class name, so readArrayList needs
        // PaymentItem's class loader to rebuild them. A null list is written as a marker and comes
        // back as null.
        payment_method = in.readArrayList(PaymentItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country_code);
        dest.writeString(country_name);
        dest.writeList(payment_method);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds PayCountriesItem
     * objects from a Parcel.
     */
    public static final Creator<PayCountriesItem> CREATOR = new Creator<PayCountriesItem>() {
        @Override
        public PayCountriesItem createFromParcel(Parcel in) {
            return new PayCountriesItem(in);
        }

        @Override
        public PayCountriesItem[] newArray(int size) {
            return new PayCountriesItem[size];
        }
    };
}
