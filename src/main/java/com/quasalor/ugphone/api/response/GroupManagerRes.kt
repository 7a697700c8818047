/*
 * Wraps a nullable list of group items, so callers must null-check it.
 */
package com.quasalor.ugphone.api.response

data class GroupManagerRes(
    var list: List<GroupManagerItem>?
)
