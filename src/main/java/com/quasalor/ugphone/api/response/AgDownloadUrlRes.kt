/*
 * Gson-parsed download link and file name; either stays null when its key is absent.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class AgDownloadUrlRes(
    @SerializedName("download_url")
    val download_url:String?,
    @SerializedName("file_name")
    val file_name:String?,
)
