/*
 * Holds a nullable root_status, a non-null all_root, and an optional app list.
 */
package com.quasalor.ugphone.api.response

import com.quasalor.ugphone.ui.bean.RootAppListItem

data class RootListRes(
    var root_status: Int?,
    var all_root: Int,
    var app_list: List<RootAppListItem>?)
