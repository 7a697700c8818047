/*
 * Groups three nullable install-allow items, and any of them may be absent.
 */
package com.quasalor.ugphone.api.response

data class InstallAllowRes(
    val first_active: InstallAllowItem?,
    val click_download: InstallAllowItem?,
    val download_complete: InstallAllowItem?,
) {
}
