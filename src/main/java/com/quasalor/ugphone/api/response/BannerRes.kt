/*
 * Pairs an optional BannerConfig with an optional list of BannerItem entries.
 */
package com.quasalor.ugphone.api.response

data class BannerRes(
    val banner_config: BannerConfig?,
    val banner_list: List<BannerItem>?
)
