/*
 * Pairs a width and height with a position that defaults to 0.
 */
package com.quasalor.ugphone.ui.bean

data class SelectResolutionBean(
    var width: Int,
    var height: Int,
    var position: Int = 0,
)
