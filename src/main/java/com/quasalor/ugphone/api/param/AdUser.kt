/*
 * Holds one ad-linked download record that plays three roles: a Room row in table ad_user, a Gson
 * object keyed by snake_case names, and a Parcelable passed between Android components. Room and
 * Gson work on the annotated fields directly. Parcel transport goes through writeToParcel and the
 * Parcel constructor, which must handle the fields in exactly the same order. CREATOR rebuilds
 * instances on the receiving side.
 */
package com.quasalor.ugphone.api.param

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "ad_user")
class AdUser() : Parcelable {

    /**
     * While this is 0, Room treats the key as unset and generates one on insert; a nonzero value
     * is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "ad_request_id")
    @SerializedName("ad_request_id")
    var ad_request_id: String? = null

    @ColumnInfo(name = "game_id")
    @SerializedName("game_id")
    var game_id: String? = null

    @ColumnInfo(name = "page_id")
    @SerializedName("page_id")
    var page_id: String? = null

    /**
     * Nullable boxed type, so it crosses the Parcel through writeValue and readValue, which keep
     * null distinct from a number.
     */
    @ColumnInfo(name = "download_id")
    @SerializedName("download_id")
    var download_id: Long? = null

    /**
     * The column and JSON key are download_file, not the property name, so queries and payloads
     * must use download_file.
     */
    @ColumnInfo(name = "download_file")
    @SerializedName("download_file")
    var download_file_name: String? = null

    /**
     * Stored and serialized as game_url even though the property is named download_url.
     */
    @ColumnInfo(name = "game_url")
    @SerializedName("game_url")
    var download_url: String? = null

    @ColumnInfo(name = "package_name")
    @SerializedName("package_name")
    var package_name: String? = null

    @ColumnInfo(name = "ad_id")
    @SerializedName("ad_id")
    var ad_id: String? = null

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    var user_id: String? = null

    @ColumnInfo(name = "value")
    @SerializedName("value")
    var value: String? = null

    //是否下载完成
    @ColumnInfo(name = "is_download_complete")
    @SerializedName("is_download_complete")
    var is_download_complete: Boolean = false

    @ColumnInfo(name = "ad_type")
    @SerializedName("ad_type")
    var ad_type: Int? = null

    @ColumnInfo(name = "instell_num")
    @SerializedName("instell_num")
    var instell_num: Int? = null

    @ColumnInfo(name = "android_client_id")
    @SerializedName("android_client_id")
    var android_client_id: String? = null

    @ColumnInfo(name = "channel_id")
    @SerializedName("channel_id")
    var channel_id: Int? = null

    @ColumnInfo(name = "isAuthorization")
    @SerializedName("isAuthorization")
    var isAuthorization: Int? = null

    @ColumnInfo(name = "currentValue")
    @SerializedName("currentValue")
    var currentValue: String? = null

    @ColumnInfo(name = "ad_asso_type")
    @SerializedName("ad_asso_type")
    var ad_asso_type: Int? = null

    @ColumnInfo(name = "channel_project_id")
    @SerializedName("channel_project_id")
    var channel_project_id: Int? = null

    /**
     * Without annotations, Room still stores this as a column named after the property, and Gson
     * uses the property name as the JSON key.
     */
    var ad_asso_game_id: Int? = null

    /**
     * Lists every field, including the unannotated ad_asso_game_id, so new fields need adding here
     * by hand.
     */
    override fun toString(): String {
        return "AdUser(id=$id, ad_request_id=$ad_request_id, game_id=$game_id, page_id=$page_id, download_id=$download_id, download_file_name=$download_file_name, download_url=$download_url, package_name=$package_name, ad_id=$ad_id, user_id=$user_id, value=$value, is_download_complete=$is_download_complete, ad_type=$ad_type, instell_num=$instell_num, android_client_id=$android_client_id, channel_id=$channel_id, isAuthorization=$isAuthorization, currentValue=$currentValue, ad_asso_type=$ad_asso_type, channel_project_id=$channel_project_id, ad_asso_game_id=$ad_asso_game_id)"
    }

    /**
     * The write order is the wire format, because the Parcel constructor reads fields back in the
     * same sequence. Adding, dropping or reordering a field on only one side shifts every later
     * read. Nullable numbers use writeValue, which tags the type and can carry null. writeString
     * carries null by itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(ad_request_id)
        parcel.writeString(game_id)
        parcel.writeString(page_id)
        parcel.writeValue(download_id)
        parcel.writeString(download_file_name)
        parcel.writeString(download_url)
        parcel.writeString(package_name)
        parcel.writeString(ad_id)
        parcel.writeString(user_id)
        parcel.writeString(value)
        parcel.writeByte(if (is_download_complete) 1 else 0) // Write Boolean as byte
        parcel.writeValue(ad_type)
        parcel.writeValue(instell_num)
        parcel.writeString(android_client_id)
        parcel.writeValue(channel_id)
        parcel.writeValue(isAuthorization)
        parcel.writeString(currentValue)
        parcel.writeValue(ad_asso_type)
        parcel.writeValue(channel_project_id)
        parcel.writeValue(ad_asso_game_id)
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        ad_request_id = parcel.readString()
        game_id = parcel.readString()
        page_id = parcel.readString()
        // readValue returns null where writeValue wrote null, and the safe cast yields null rather
        // than throwing if the stored type differs.
        download_id = parcel.readValue(Long::class.java.classLoader) as? Long
        download_file_name = parcel.readString()
        download_url = parcel.readString()
        package_name = parcel.readString()
        ad_id = parcel.readString()
        user_id = parcel.readString()
        value = parcel.readString()
        is_download_complete = parcel.readByte() != 0.toByte() // Read byte as Boolean
        ad_type = parcel.readValue(Int::class.java.classLoader) as? Int
        instell_num = parcel.readValue(Int::class.java.classLoader) as? Int
        android_client_id = parcel.readString()
        channel_id = parcel.readValue(Int::class.java.classLoader) as? Int
        isAuthorization = parcel.readValue(Int::class.java.classLoader) as? Int
        currentValue = parcel.readString()
        ad_asso_type = parcel.readValue(Int::class.java.classLoader) as? Int
        channel_project_id = parcel.readValue(Int::class.java.classLoader) as? Int
        ad_asso_game_id = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AdUser> {
        override fun createFromParcel(parcel: Parcel): AdUser {
            return AdUser(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for use when Parcel reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<AdUser?> {
            return arrayOfNulls(size)
        }
    }
}
