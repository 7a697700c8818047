/*
 * Carries an Android version option with its network config and supported apps and networks, and
 * implements Parcelable so it can travel in a Bundle or Intent. Reading and writing must keep the
 * same field order.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable
import com.quasalor.ugphone.api.param.SupportRoomRes

data class AndroidVersion(
    val config_id: String?,
    val name: String?,
    val config: BayPackageRes.BayPackageItemClass.NetworkConfigClass?,
    val support_app: List<String>?,
    val support_network: List<SupportRoomRes>?
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one side alone
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BayPackageRes.BayPackageItemClass.NetworkConfigClass::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(SupportRoomRes.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(config_id)
        parcel.writeString(name)
        parcel.writeParcelable(config, flags)
        parcel.writeStringList(support_app)
        parcel.writeTypedList(support_network)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field. newArray returns an array of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AndroidVersion> {
        override fun createFromParcel(parcel: Parcel): AndroidVersion {
            return AndroidVersion(parcel)
        }

        override fun newArray(size: Int): Array<AndroidVersion?> {
            return arrayOfNulls(size)
        }
    }
}
