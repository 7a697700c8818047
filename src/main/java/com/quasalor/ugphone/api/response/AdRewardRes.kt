package com.quasalor.ugphone.api.response

/**
 * Answer of info/adReward: the rewards on offer for watching ads.
 */
class AdRewardRes {
    /**
     * The items are Any, so Gson reads each JSON object into a map.
     */
    var list: List<Any>? = null
    var total: Int? = null
}
