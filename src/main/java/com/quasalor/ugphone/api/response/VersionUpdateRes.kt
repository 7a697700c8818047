/*
 * Holds update details, including a list of VersionItem, and writes them into a Parcel field by
 * field. writeToParcel and the Parcel constructor must keep the same six-step order, because a
 * Parcel is read sequentially.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class VersionUpdateRes(
    var title1: String?,
    var title2: String?,
    var update_type: Int?,
    var update_content: List<VersionItem>?,
    var ignore_key: String?,
    var download_path: String?
) : Parcelable {
    /**
     * readValue is used for update_type so that a null Int survives the round trip, and
     * createTypedArrayList rebuilds the list through the VersionItem CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(VersionItem),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title1)
        parcel.writeString(title2)
        parcel.writeValue(update_type)
        parcel.writeTypedList(update_content)
        parcel.writeString(ignore_key)
        parcel.writeString(download_path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionUpdateRes> {
        override fun createFromParcel(parcel: Parcel): VersionUpdateRes {
            return VersionUpdateRes(parcel)
        }

        override fun newArray(size: Int): Array<VersionUpdateRes?> {
            return arrayOfNulls(size)
        }
    }

}
