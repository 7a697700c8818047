/*
 * Carries an ad between screens as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. The nullable Int fields go
 * through writeValue and readValue, so a null survives the trip. CREATOR rebuilds the object, or
 * an array of them, from a Parcel.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * An ad of info/adInfo (splash, device-list and me-page ads). ad_file_mime_type: 2 video,
 * 3 image; once_duration is the play time and least_duration the time before skip, in seconds.
 */
class AdRes() : Parcelable {
    var ad_id: String? = null
    var ad_request_id: String? = null
    var ad_type: Int? = null
    var ad_file: String? = null
    var ad_file_mime_type: Int? = null
    var ad_asso_type: Int? = null
    var ad_asso_game_id: Int? = null
    var page_id: String? = null
    var page_url: String? = null
    var game_id: Int? = null
    var game_url: String? = null
    var package_name: String? = null
    var channel_id: Int? = null
    var once_duration: Int? = null
    var least_duration: Int? = null

    /**
     * Reads must follow writeToParcel's order field by field; a new field has to go in the same
     * place in both methods, or every later field is read wrongly.
     */
    constructor(parcel: Parcel) : this() {
        ad_id = parcel.readString()
        ad_request_id = parcel.readString()
        // readValue gives back null for a written null, and as? Int turns any non-Int value into
        // null instead of throwing.
        ad_type = parcel.readValue(Int::class.java.classLoader) as? Int
        ad_file = parcel.readString()
        ad_file_mime_type = parcel.readValue(Int::class.java.classLoader) as? Int
        ad_asso_type = parcel.readValue(Int::class.java.classLoader) as? Int
        ad_asso_game_id = parcel.readValue(Int::class.java.classLoader) as? Int
        page_id = parcel.readString()
        page_url = parcel.readString()
        game_id = parcel.readValue(Int::class.java.classLoader) as? Int
        game_url = parcel.readString()
        package_name = parcel.readString()
        channel_id = parcel.readValue(Int::class.java.classLoader) as? Int
        once_duration = parcel.readValue(Int::class.java.classLoader) as? Int
        least_duration = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_id)
        parcel.writeString(ad_request_id)
        // writeValue records a type tag with the value, which lets a null Int come back as null
        // where writeInt could not carry it.
        parcel.writeValue(ad_type)
        parcel.writeString(ad_file)
        parcel.writeValue(ad_file_mime_type)
        parcel.writeValue(ad_asso_type)
        parcel.writeValue(ad_asso_game_id)
        parcel.writeString(page_id)
        parcel.writeString(page_url)
        parcel.writeValue(game_id)
        parcel.writeString(game_url)
        parcel.writeString(package_name)
        parcel.writeValue(channel_id)
        parcel.writeValue(once_duration)
        parcel.writeValue(least_duration)
    }

    /**
     * 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android's Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<AdRes> {
        override fun createFromParcel(parcel: Parcel): AdRes = AdRes(parcel)
        /**
         * An array of the requested size, every slot null.
         */
        override fun newArray(size: Int): Array<AdRes?> = arrayOfNulls(size)
    }
}
