/*
 * Carries one feedback option with its type, text and need_input flag, and implements Parcelable
 * so Android can pass it between components inside a Parcel.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class FeedbackModelItem(
    var type : String?,
    var str : String?,
    var need_input: Int
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing only one of the two
     * orders would mismatch the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(str)
        parcel.writeInt(need_input)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackModelItem> {
        override fun createFromParcel(parcel: Parcel): FeedbackModelItem {
            return FeedbackModelItem(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackModelItem?> {
            return arrayOfNulls(size)
        }
    }

}
