/*
 * Holds four nullable, read-only string fields; data-class equality compares all four.
 */
package com.quasalor.ugphone.api.param

data class AdRewardParam(
    val ad_id: String?,
    val page_id: String?,
    val reward_type: String?,
    val service_id: String?
)
