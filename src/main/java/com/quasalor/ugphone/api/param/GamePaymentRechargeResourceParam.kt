/*
 * Carries a signing key, timestamp and signature string, and moves them across Parcel boundaries
 * in the order they are written.
 */
package com.quasalor.ugphone.api.param

import android.os.Parcel
import android.os.Parcelable

data class GamePaymentRechargeResourceParam(
    var sign_key: Int,
    var timestamp: Long?,
    var sign_str: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sign_key)
        parcel.writeValue(timestamp)
        parcel.writeString(sign_str)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamePaymentRechargeResourceParam> {
        override fun createFromParcel(parcel: Parcel): GamePaymentRechargeResourceParam {
            return GamePaymentRechargeResourceParam(parcel)
        }

        override fun newArray(size: Int): Array<GamePaymentRechargeResourceParam?> {
            return arrayOfNulls(size)
        }
    }
}
