/*
 * One support configuration entry: a name, an icon and its Android versions.
 */
package com.quasalor.ugphone.api.param

import com.quasalor.ugphone.api.response.AndroidVersion

data class UpdateSupportConfigItem(
    val config_name: String?,
    val icon: String?,
    val android_version: List<AndroidVersion>?
)
