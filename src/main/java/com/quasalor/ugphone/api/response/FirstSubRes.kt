/*
 * Holds one nullable first_sub integer, null when not set.
 */
package com.quasalor.ugphone.api.response

data class FirstSubRes(
    val first_sub: Int?
)
