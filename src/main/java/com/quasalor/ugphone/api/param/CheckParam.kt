/*
 * Holds one required Int check value and extends the EncryptParam base class.
 */
package com.quasalor.ugphone.api.param

data class CheckParam (
    val check: Int,
) :EncryptParam()
