/*
 * Groups one country's name and code with its list of IpNodeListItem entries.
 */
package com.quasalor.ugphone.api.param

data class ProxyItem(
    val country_name: String,
    val country_code: String,
    val ip_node_list: List<IpNodeListItem>
)
