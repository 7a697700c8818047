package com.quasalor.ugphone.api.param

/**
 * DiamondAppParam类用于封装分页请求的参数。
 * @property page 分页的页码，标识当前请求的页数。
 * @property limit 分页的每页记录数，标识每页请求返回的数据条数。
 */
data class DiamondAppParam(
    // 页码，用于指定分页的具体页数
    var page: Int,
    // 每页记录数，用于指定分页后每页返回的数据条数
    var limit: Int
)
