/*
 * Carries one unfinished order plus select and cancel flags, and makes it Parcelable so it can
 * pass between Android components. CREATOR is the companion object the framework uses to rebuild
 * items from a Parcel through the secondary constructor.
 */
package com.quasalor.ugphone.api.param

import android.os.Parcel
import android.os.Parcelable

data class UnFinishedOrdersItem @JvmOverloads constructor(var order_id: String?,
                                var str1: String?,
                                var str2: String?,
                                var create_time: String?,
                                var select: Boolean = false,
                                var isCancel: Boolean = false
                                ): Parcelable
{
    companion object CREATOR : Parcelable.Creator<UnFinishedOrdersItem> {
        override fun createFromParcel(parcel: Parcel): UnFinishedOrdersItem {
            return UnFinishedOrdersItem(parcel)
        }

        override fun newArray(size: Int): Array<UnFinishedOrdersItem?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the fields in exactly the order writeToParcel writes them, so the two must change
    // together; any nonzero byte becomes true.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
        parcel.writeString(str1)
        parcel.writeString(str2)
        parcel.writeString(create_time)
        // Each boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeByte(if (isCancel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
