/*
 * Carries one points-deduction option across Android components as a Parcelable: writeToParcel
 * flattens the seven fields in declaration order, and the Parcel constructor, reached via CREATOR,
 * reads them back in that order.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class PointsDeductionItem(
    var use_points: Int,
    var points: Int?,
    var price: Double,
    var diff_price: String?,
    var str: String?,
    var select:Int,
    var max:Int,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field by field, because reordering either side misreads
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(use_points)
        // A null points is written as 0, so it comes back as 0, not null.
        parcel.writeInt(points?:0)
        parcel.writeDouble(price)
        parcel.writeString(diff_price)
        parcel.writeString(str)
        parcel.writeInt(select)
        parcel.writeInt(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsDeductionItem> {
        override fun createFromParcel(parcel: Parcel): PointsDeductionItem {
            return PointsDeductionItem(parcel)
        }

        override fun newArray(size: Int): Array<PointsDeductionItem?> {
            return arrayOfNulls(size)
        }
    }
}
