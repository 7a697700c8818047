/*
 * Wraps the diamond app list, which may itself be null.
 */
package com.quasalor.ugphone.api.response

data class DiamondAppListRes(
    var list: MutableList<DiamondAppListItem>?

)
