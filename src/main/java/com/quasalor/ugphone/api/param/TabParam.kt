/*
 * Bundles tab, page and limit as nullable strings, with no validation.
 */
package com.quasalor.ugphone.api.param

data class TabParam(
    val tab: String?,
    val page: String?,
    val limit: String?
)
