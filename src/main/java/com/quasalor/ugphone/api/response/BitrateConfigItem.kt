/*
 * Holds one bitrate option: a name plus integer width, bitrate and default values.
 */
package com.quasalor.ugphone.api.response

data class BitrateConfigItem(
    val name: String,
    val width: Int,
    val bitrate: Int,
    val default: Int

)
