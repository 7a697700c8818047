/*
 * Carries twelve nullable strings for a redeem exchange result and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the object Android calls to rebuild
 * an instance from a Parcel.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class RedeemExchangeStr(
    val exchange_success: String?,
    val exchange_device_success: String?,
    val extend_time_success: String?,
    val device_detail: String?,
    val network_name_str: String?,
    val pay_mode_str: String?,
    val period_time_str: String?,
    val expire_time_before_str: String?,
    val expire_time_now_str: String?,
    val network_name: String?,
    val pay_mode: String?,
    val period_time: String?
): Parcelable {
    /**
     * Each property fills one string slot, and a null is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exchange_success)
        parcel.writeString(exchange_device_success)
        parcel.writeString(extend_time_success)
        parcel.writeString(device_detail)
        parcel.writeString(network_name_str)
        parcel.writeString(pay_mode_str)
        parcel.writeString(period_time_str)
        parcel.writeString(expire_time_before_str)
        parcel.writeString(expire_time_now_str)
        parcel.writeString(network_name)
        parcel.writeString(pay_mode)
        parcel.writeString(period_time)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemExchangeStr> {
        override fun createFromParcel(parcel: Parcel): RedeemExchangeStr {
            return RedeemExchangeStr(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<RedeemExchangeStr?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The reads map to properties purely by position, so they must match writeToParcel one for
     * one; adding or reordering a field on one side shifts every later value into the wrong
     * property.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
