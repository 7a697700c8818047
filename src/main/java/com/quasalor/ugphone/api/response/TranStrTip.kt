/*
 * Holds two nullable strings and lets Android move them between components by writing them to a
 * Parcel and rebuilding them in the same order.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class TranStrTip(
    var discount_countdown: String?,
    var no_more_popup_today: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping either side would
     * swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount_countdown)
        parcel.writeString(no_more_popup_today)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranStrTip> {
        override fun createFromParcel(parcel: Parcel): TranStrTip {
            return TranStrTip(parcel)
        }

        override fun newArray(size: Int): Array<TranStrTip?> {
            return arrayOfNulls(size)
        }
    }

}
