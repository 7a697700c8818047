/*
 * Behavior event data: type and content id default to null, while the banner and URLs must be
 * given.
 */
package com.quasalor.ugphone.api.param

data class JsBehaviorInfo (
    val behavior_type: String? = null,
    val content_id: String? = null,
    var banner_id: String?,
    var referer_url: String?,
    var redirect_url: String?
)
