/*
 * Carries a cloud phone's proxy details and lets them cross process or component boundaries as a
 * Parcelable. The Parcel constructor reads fields back in the same order, and with the matching
 * methods, that writeToParcel writes them. CREATOR hands that constructor to the framework, so
 * both lists must change together.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 云机代理信息
 */
data class ProxyInfo(
    val color: Int?,
    val country_name: String?,
    val expire_time: String?,
    val expire_time_str: String?,
    val expire_ttl: Long?,
    val link_status: Int,
    var node_name: String?,
    val other_link_status: Int,
    val other_link_str: String?,
    val last_link_info: LastLinkInfo?,
    val ip_node_id: String?
): Parcelable {
    /**
     * Nullable Int and Long use readValue, whose stored type marker lets a written null come back
     * as null; the as? cast gives null instead of throwing on any other type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(LastLinkInfo::class.java.classLoader),
        parcel.readString()
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(color)
        parcel.writeString(country_name)
        parcel.writeString(expire_time)
        parcel.writeString(expire_time_str)
        parcel.writeValue(expire_ttl)
        parcel.writeInt(link_status)
        parcel.writeString(node_name)
        parcel.writeInt(other_link_status)
        parcel.writeString(other_link_str)
        parcel.writeParcelable(last_link_info, flags)
        parcel.writeString(ip_node_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProxyInfo> {
        override fun createFromParcel(parcel: Parcel): ProxyInfo {
            return ProxyInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProxyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
