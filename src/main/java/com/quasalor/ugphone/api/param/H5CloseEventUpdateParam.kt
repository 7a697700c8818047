/*
 * Event holder whose two ids are fixed; the URLs are nullable and, like view_time, stay mutable.
 */
package com.quasalor.ugphone.api.param

data class H5CloseEventUpdateParam(
    val behavior_type: String,
    val content_id: String,
    var banner_id: String?,
    var referer_url: String?,
    var redirect_url: String?,
    var view_time:Int
)
