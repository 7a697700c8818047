/*
 * Wraps a notice list and a TranStrTip tip, parcelling the list as typed NewNoticeItem entries
 * followed by the tip.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

data class NewNoticeRes(
    var list: List<NewNoticeItem>?,
    var tran_str: TranStrTip?
) : Parcelable {

    /**
     * A missing tip is read back as TranStrTip("",""), so after a round trip tran_str is non-null
     * even if it was null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NewNoticeItem.CREATOR),
        parcel.readParcelable(TranStrTip::class.java.classLoader)?: TranStrTip("","")
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
        parcel.writeParcelable(tran_str, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewNoticeRes> {
        override fun createFromParcel(parcel: Parcel): NewNoticeRes {
            return NewNoticeRes(parcel)
        }

        override fun newArray(size: Int): Array<NewNoticeRes?> {
            return arrayOfNulls(size)
        }
    }
}
