/*
 * Pairs a required type with a required notice_id, both mutable strings.
 */
package com.quasalor.ugphone.api.param

data class SpecificMsgParam(
    var type: String,
    var notice_id: String
)
