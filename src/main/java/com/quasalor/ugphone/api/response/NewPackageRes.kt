/*
 * Gson maps the JSON keys id, promotion_img and promotion_url onto this promotion entry.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class NewPackageRes(
    /**
     * id
     */
    @SerializedName("id")
    var id: Int,
    /**
     * 推广图片
     */
    @SerializedName("promotion_img")
    var promotion_img: String,
    /**
     * 推广链接
     */
    @SerializedName("promotion_url")
    var promotion_url: String
) {

}
