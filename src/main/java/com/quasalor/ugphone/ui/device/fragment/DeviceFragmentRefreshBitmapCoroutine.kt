/*
 * A suspending extension that passes both arguments straight to the fragment's
 * reFreshGroupOneDeviceBitmap.
 */
package com.quasalor.ugphone.ui.device.fragment

suspend fun DeviceFragment.DeviceFragmentRefreshBitmapCoroutine(
    i: Int,
    isShowLoading: Boolean
) {
    reFreshGroupOneDeviceBitmap(i, isShowLoading)
}
