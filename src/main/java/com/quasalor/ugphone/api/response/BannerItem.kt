/*
 * Pairs a nullable banner_img string with a required redirect_url string.
 */
package com.quasalor.ugphone.api.response

data class BannerItem(
    val banner_img: String?,
    val redirect_url: String
)
