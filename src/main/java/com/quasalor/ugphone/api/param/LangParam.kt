/*
 * Wraps a single nullable lang string, so callers may pass null.
 */
package com.quasalor.ugphone.api.param

data class LangParam(
    val lang: String?
)
