/*
 * Describes one app entry that Gson reads from JSON, mapping each snake_case key to a property.
 */
package com.quasalor.ugphone.ui.bean

import com.google.gson.annotations.SerializedName

data class RootAppListItem(
    @SerializedName("pkg_name")
    var packageName: String,
    @SerializedName("is_root")
    var select: Int,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("app_name")
    var appName: String,

    )
