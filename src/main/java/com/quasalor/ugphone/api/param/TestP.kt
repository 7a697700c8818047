/*
 * Wraps one non-null sign string, which stays mutable after construction.
 */
package com.quasalor.ugphone.api.param

data class TestP(
    var sign: String
)
