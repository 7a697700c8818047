/*
 * Holds three nullable text fields, hour, min and s, each empty by default.
 */
package com.quasalor.ugphone.ui.bean

data class TtlBean(
    var hour:String?="",
    var min:String?="",
    var s:String?="",
)
