/*
 * Wraps a read-only list of ProxyItem entries, one for each country with its nodes.
 */
package com.quasalor.ugphone.api.param

data class ProxyRes(
    val list: List<ProxyItem>
)
