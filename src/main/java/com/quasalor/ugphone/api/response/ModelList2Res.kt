/*
 * Carries a configuration's name, behavior type, icon and list of AndroidVersion entries, and
 * flattens them into a Parcel for passing between Android components. Reads and writes must follow
 * the same field order.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class ModelList2Res(
    val config_name: String?,
    val behavior_type: Int?,
    val icon: String?,
    val android_version: List<AndroidVersion>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.createTypedArrayList(AndroidVersion.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(config_name)
        parcel.writeValue(behavior_type)
        parcel.writeString(icon)
        parcel.writeTypedList(android_version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ModelList2Res> {
        override fun createFromParcel(parcel: Parcel): ModelList2Res = ModelList2Res(parcel)
        override fun newArray(size: Int): Array<ModelList2Res?> = arrayOfNulls(size)
    }
}
