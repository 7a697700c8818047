/*
 * Describes one IP node line; only is_select is var, so selection can be changed in place.
 */
package com.quasalor.ugphone.api.param

data class IpNodeListItem(
    val ip_node_id: String,             //ip的id
    val node_name: String,              //线路名
    val inventory:Int,                  //库存
    var is_select: Int,         //选中状态
    val color:Int,                      //颜色
)
