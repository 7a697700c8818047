/*
 * Holds three nullable strings and makes them Parcelable, so they can travel inside Parcels,
 * including as list entries of VersionUpdateRes.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class VersionItem(
    var version_name: String?,
    var version_code: String?,
    var update_content: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; reordering either side would
     * put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version_name)
        parcel.writeString(version_code)
        parcel.writeString(update_content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionItem> {
        override fun createFromParcel(parcel: Parcel): VersionItem {
            return VersionItem(parcel)
        }

        override fun newArray(size: Int): Array<VersionItem?> {
            return arrayOfNulls(size)
        }
    }

}
