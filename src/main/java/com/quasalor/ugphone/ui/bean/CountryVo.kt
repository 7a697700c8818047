/*
 * Holds one country's code, name and image for selection lists.
 */
package com.quasalor.ugphone.ui.bean

data class CountryVo(
    val code: String,
    val name: String,
    val img: String,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
