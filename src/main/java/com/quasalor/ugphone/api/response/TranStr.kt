/*
 * Holds three nullable text fields; each is var, so callers can reassign it.
 */
package com.quasalor.ugphone.api.response

data class TranStr (
    var client_id_str:String?,
    var create_time_str:String?,
    var end_time_str:String?
)
