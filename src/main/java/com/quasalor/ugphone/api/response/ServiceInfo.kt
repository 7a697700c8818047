/*
 * Carries one device's service to another screen as a Parcelable. writeToParcel flattens the ten
 * fields, the Parcel constructor reads them back, and CREATOR is what Android calls to rebuild
 * one, so the write order and the read order have to stay the same.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A device's service as the renewal page shows it (device/existsService, or built from a
 * DeviceItem).
 */
class ServiceInfo(
    var service_id: String?,
    var device_id: String?,
    var alias_name: String?,
    var expire_time: String?,
    var ttl: Long?,
    var network_name: String?,
    var config_name: String?,
    var icon: String?,
    var pay_mode: String?,
    var subscription_type: Int
) : Parcelable {

    /**
     * Reads in writeToParcel's order; ttl is the only nullable number here and comes back null
     * when it was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_id)
        parcel.writeString(device_id)
        parcel.writeString(alias_name)
        parcel.writeString(expire_time)
        // writeValue stores the value's type along with it, so a null ttl survives the trip; it
        // pairs only with the readValue in the Parcel constructor.
        parcel.writeValue(ttl)
        parcel.writeString(network_name)
        parcel.writeString(config_name)
        parcel.writeString(icon)
        parcel.writeString(pay_mode)
        parcel.writeInt(subscription_type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServiceInfo> {
        override fun createFromParcel(parcel: Parcel): ServiceInfo = ServiceInfo(parcel)
        override fun newArray(size: Int): Array<ServiceInfo?> = arrayOfNulls(size)
    }
}
