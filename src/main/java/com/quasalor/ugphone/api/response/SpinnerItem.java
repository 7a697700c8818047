/*
 * Holds an area code with its country name and can be passed between Android components as a
 * Parcel.
 */
package com.quasalor.ugphone.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SpinnerItem implements Parcelable {

    public String area_code; // 区号
    public String country_name;

    /**
     * Reads area_code and then country_name, the same order that writeToParcel uses; reversing
     * either side would swap the two values.
     */
    public SpinnerItem(Parcel in) {
        area_code = in.readString();
        country_name = in.readString();
    }

    /**
     * Android finds this by the name CREATOR. Declaring it before writeToParcel has no effect on
     * the Parcel order.
     */
    public static final Creator<SpinnerItem> CREATOR = new Creator<SpinnerItem>() {
        @Override
        public SpinnerItem createFromParcel(Parcel in) {
            return new SpinnerItem(in);
        }

        @Override
        public SpinnerItem[] newArray(int size) {
            return new SpinnerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area_code);
        dest.writeString(country_name);
    }


}
