/*
 * Holds two nullable tab lists of one element type, and either may be absent.
 */
package com.quasalor.ugphone.ui.bean

data class SubDeviceListItem(
    val google_tab: List<GoogleOrWalletTab>?,
    val wallet_tab: List<GoogleOrWalletTab>?
)
