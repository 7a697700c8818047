/*
 * Holds banner settings where switch may be null but interval must be present.
 */
package com.quasalor.ugphone.api.response

data class BannerConfig(
    val switch: Int?,
    val interval: Int
)
