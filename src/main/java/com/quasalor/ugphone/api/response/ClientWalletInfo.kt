/*
 * Holds a non-null Double balance and an Int points count.
 */
package com.quasalor.ugphone.api.response

data class ClientWalletInfo(
    val balance: Double,
    val points: Int
)
