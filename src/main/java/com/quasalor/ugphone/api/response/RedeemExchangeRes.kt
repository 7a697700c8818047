/*
 * Holds the result of redeeming a code, including the expiry times before and after, and makes it
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, since a
 * Parcel carries no field names.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 兑换码兑换响应
 */
class RedeemExchangeRes(
    val order_id: String?,
    val service_id: String?,
    val code_type: String?,
    val expire_time_before: String?,
    val expire_time_now: String?,
    val str: RedeemExchangeStr?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(RedeemExchangeStr::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
        parcel.writeString(service_id)
        parcel.writeString(code_type)
        parcel.writeString(expire_time_before)
        parcel.writeString(expire_time_now)
        // The nested RedeemExchangeStr is written through its own writeToParcel, and a null str is
        // recorded so that readParcelable returns null for it.
        parcel.writeParcelable(str, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemExchangeRes> {
        override fun createFromParcel(parcel: Parcel): RedeemExchangeRes {
            return RedeemExchangeRes(parcel)
        }

        override fun newArray(size: Int): Array<RedeemExchangeRes?> {
            return arrayOfNulls(size)
        }
    }
}
