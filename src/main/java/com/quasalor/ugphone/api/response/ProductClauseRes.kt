/*
 * Holds a nullable list of content strings, so a null list is distinct from an empty one.
 */
package com.quasalor.ugphone.api.response

data class ProductClauseRes(
    val content: List<String>?
)
