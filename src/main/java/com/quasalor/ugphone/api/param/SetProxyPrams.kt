/*
 * Groups a service_id, an Int switch and a nullable ip_node_id, all read-only.
 */
package com.quasalor.ugphone.api.param

data class SetProxyPrams(
    val service_id: String, //服务ID
    val switch: Int, // 代理开关
    val ip_node_id: String?,//代理的ip节点
)
