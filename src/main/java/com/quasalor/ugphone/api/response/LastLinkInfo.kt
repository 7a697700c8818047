/*
 * Carries a node's color, inventory, id and name as a Parcelable, so reading and writing must keep
 * the same field order.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class LastLinkInfo(
    var color: Int?,
    val inventory: Int?,
    var ip_node_id: String?,
    var node_name: String?
):Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and readValue keeps a null Int as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Unlike writeInt, writeValue lets a null color or inventory survive the round trip.
        parcel.writeValue(color)
        parcel.writeValue(inventory)
        parcel.writeString(ip_node_id)
        parcel.writeString(node_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the static factory field.
     */
    companion object CREATOR : Parcelable.Creator<LastLinkInfo> {
        override fun createFromParcel(parcel: Parcel): LastLinkInfo {
            return LastLinkInfo(parcel)
        }

        override fun newArray(size: Int): Array<LastLinkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
