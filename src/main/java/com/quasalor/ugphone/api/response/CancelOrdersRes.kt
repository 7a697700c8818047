/*
 * Holds non-null integer success and fail counts plus a total_points value.
 */
package com.quasalor.ugphone.api.response

data class CancelOrdersRes(
    var success: Int,
    var fail: Int,
    var total_points: Int

)
