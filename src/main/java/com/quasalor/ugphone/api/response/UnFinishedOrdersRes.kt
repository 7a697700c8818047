/*
 * Plain data holder: a count, a point total and a list of UnFinishedOrdersItem.
 */
package com.quasalor.ugphone.api.response

import com.quasalor.ugphone.api.param.UnFinishedOrdersItem

data class UnFinishedOrdersRes(
    var count: Int,
    var list: List<UnFinishedOrdersItem>,
    var total_points: Int,
) {
}
