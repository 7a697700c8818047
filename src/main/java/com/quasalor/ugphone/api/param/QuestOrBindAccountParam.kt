/*
 * Holds five read-only nullable strings; every one must be passed at construction, though null is
 * allowed.
 */
package com.quasalor.ugphone.api.param

data class QuestOrBindAccountParam(
        val account_type: String?,
        val req_id: String?,
        val action_type: String?,
        val credential: String?,
        val access_token: String?
)
