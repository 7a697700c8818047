/*
 * Holds the fields of an order-creation request and moves them across Parcel boundaries. The
 * fields are written and read back in one fixed order.
 */
package com.quasalor.ugphone.api.param

import android.os.Parcel
import android.os.Parcelable

/**
 *  创建订单参数
 */

data class GamePaymentRechargeParam(
    var order_type: String?, // 订单类型
    var period_time: Int,
    var unit: String?,  // 单价类型
    var resource_type: String?,   // 货源类型
    var resource_param: GamePaymentRechargeResourceParam?,
) : EncryptParam(), Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing only one of the
     * two orders assigns values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GamePaymentRechargeResourceParam::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_type)
        parcel.writeInt(period_time)
        parcel.writeString(unit)
        parcel.writeString(resource_type)
        // writeParcelable also writes the class name, so a null resource_param survives the round
        // trip and a non-null one is rebuilt through its own CREATOR.
        parcel.writeParcelable(resource_param, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion named CREATOR as the static field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<GamePaymentRechargeParam> {
        override fun createFromParcel(parcel: Parcel): GamePaymentRechargeParam {
            return GamePaymentRechargeParam(parcel)
        }

        override fun newArray(size: Int): Array<GamePaymentRechargeParam?> {
            return arrayOfNulls(size)
        }
    }
}
