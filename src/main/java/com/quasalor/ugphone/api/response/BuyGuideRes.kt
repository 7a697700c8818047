/*
 * Carries two optional BuyGuideItem entries, buy_batch and buy_page; either may be null.
 */
package com.quasalor.ugphone.api.response

data class BuyGuideRes(
    var buy_batch: BuyGuideItem?,
    var buy_page: BuyGuideItem?
)
