/*
 * Carries device-exchange data across Android components through a Parcel. The outer bean writes
 * its nested DeviceInfo as a Parcelable first and then four strings, and its Parcel constructor
 * reads them back in that same order. DeviceInfo does the same with eight strings. The CREATOR
 * companions let the framework rebuild single instances and arrays.
 */
package com.quasalor.ugphone.ui.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 更换手机
 */
class ExchangeDeviceBean(
    val device_info: DeviceInfo? = null,
    val exchange_str: String? = "",
    val order_id: String? = "",
    val notice_msg: String? = "",
    val customer_service: String? = "",
):Parcelable{
    /**
     * Reads in exactly the order writeToParcel writes. A string written as null comes back null,
     * so the "" defaults apply only to direct construction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DeviceInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null device_info is written as null and read back as null by readParcelable.
        parcel.writeParcelable(device_info, flags)
        parcel.writeString(exchange_str)
        parcel.writeString(order_id)
        parcel.writeString(notice_msg)
        parcel.writeString(customer_service)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeDeviceBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeDeviceBean {
            return ExchangeDeviceBean(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeDeviceBean?> {
            return arrayOfNulls(size)
        }
    }

    class DeviceInfo(
        val service_id: String? = "",
        val device_detail: String? = "",
        val network_name: String? = "",
        val network_name_str: String? = "",
        val pay_mode: String? = "",
        val pay_mode_str: String? = "",
        val period_time: String? = "",
        val period_time_str: String? = "",
    ): Parcelable {
        /**
         * These eight reads must match the eight writes in writeToParcel one to one. Adding a
         * field means changing both places.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service_id)
            parcel.writeString(device_detail)
            parcel.writeString(network_name)
            parcel.writeString(network_name_str)
            parcel.writeString(pay_mode)
            parcel.writeString(pay_mode_str)
            parcel.writeString(period_time)
            parcel.writeString(period_time_str)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceInfo> {
            override fun createFromParcel(parcel: Parcel): DeviceInfo {
                return DeviceInfo(parcel)
            }

            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
