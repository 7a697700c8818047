/*
 * Holds one row of the ad_user_test Room table; each field carries the same name for its column
 * and its Gson JSON key, so one object serves both storage and serialization.
 */
package com.quasalor.ugphone.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "ad_user_test")
data class AdUser1 (
    @PrimaryKey(autoGenerate = true) var id:Long=0L,
    @SerializedName("ad_request_id") @ColumnInfo(name = "ad_request_id") var ad_request_id: String?=null,
    @SerializedName("game_id") @ColumnInfo(name = "game_id") var game_id:String?=null,
    @SerializedName("page_id") @ColumnInfo(name = "page_id") var page_id:String?=null,
    @SerializedName("download_id") @ColumnInfo(name = "download_id") var download_id:Long?=null,
    @SerializedName("download_file") @ColumnInfo(name = "download_file") var download_file_name:String?=null,
    @SerializedName("game_url") @ColumnInfo(name = "game_url") var download_url:String?=null,
    @SerializedName("package_name") @ColumnInfo(name = "package_name") var package_name:String?=null,
    @SerializedName("ad_id") @ColumnInfo(name = "ad_id") var ad_id:String?=null,
    @SerializedName("user_id") @ColumnInfo(name = "user_id") var user_id:String?=null,
    @SerializedName("value") @ColumnInfo(name = "value") var value:String?=null,
    @SerializedName("is_download_complete") @ColumnInfo(name = "is_download_complete") var is_download_complete:Int=0,//(0未完成1下载完成)
    @SerializedName("ad_type") @ColumnInfo(name = "ad_type") var ad_type:Int=0,

)
