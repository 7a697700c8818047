/*
 * Holds one list entry's nine nullable text fields and lets Android pass it between components as
 * a Parcel. The secondary constructor and writeToParcel must handle the fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class ListItem(
    val ad_id: String?,
    val page_id: String?,
    val game_name: String?,
    val reward_type: String?,
    val reward_str: String?,
    val service_id: String?,
    val alias_name: String?,
    var name: String?,
    var list_type:String?
) : Parcelable {
    /**
     * Reads the nine strings back in declaration order, matching writeToParcel; reordering either
     * side would silently shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_id)
        parcel.writeString(page_id)
        parcel.writeString(game_name)
        parcel.writeString(reward_type)
        parcel.writeString(reward_str)
        parcel.writeString(service_id)
        parcel.writeString(alias_name)
        parcel.writeString(name)
        parcel.writeString(list_type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem = ListItem(parcel)
        override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
    }
}
