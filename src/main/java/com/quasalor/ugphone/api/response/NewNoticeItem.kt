/*
 * Holds one popup notice and writes it to an Android Parcel so it can be passed between
 * components. The parcel constructor and writeToParcel must handle the eleven fields in the same
 * order, and CREATOR rebuilds each instance through that constructor.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 弹窗实体类
 */
data class NewNoticeItem(
    /**
     * 公告ID
     */
    var id: String?,
    /**
     * 类型
     */
    var type: Int,
    /**
     * 弹窗标题
     */
    var title: String?,
    /**
     * 弹窗描述
     */
    var content: String?,
    /**
     * 图片
     */
    var img: String?,
    /**
     * 跳转链接
     */
    var redirect_url: String?,
    /**
     * 积分
     */
    var points: Int,
    var countdown_switch: Boolean,
    var today_popup_switch: Boolean,
    var ttl: Long,
    /**
     * 副文本
     */
    var content2: String?

) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A mismatch shifts every
     * later value, for example an Int being read where a String was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    /**
     * Any field added here must also be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(img)
        parcel.writeString(redirect_url)
        parcel.writeInt(points)
        parcel.writeBoolean(countdown_switch)
        parcel.writeBoolean(today_popup_switch)
        parcel.writeLong(ttl)
        parcel.writeString(content2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable mechanism looks up a static field named CREATOR, so the name must stay.
     */
    companion object CREATOR : Parcelable.Creator<NewNoticeItem> {
        override fun createFromParcel(parcel: Parcel): NewNoticeItem {
            return NewNoticeItem(parcel)
        }

        override fun newArray(size: Int): Array<NewNoticeItem?> {
            return arrayOfNulls(size)
        }
    }
}
