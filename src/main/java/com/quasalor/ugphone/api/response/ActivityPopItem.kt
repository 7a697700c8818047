package com.quasalor.ugphone.api.response

/**
 * One activity pop-up / promotion of info/activityPop and ops/activity/available.
 * update_type: null or 1 shows the pop-up once, other values on every start.
 */
class ActivityPopItem {
    var title: String? = null
    var content: String? = null
    var content2: String? = null
    var img: String? = null
    var redirect_url: String? = null
    var promotion_img: String? = null
    var promotion_url: String? = null
    /**
     * A null value counts as 1, so the pop-up is shown only once.
     */
    var update_type: Int? = null
}
