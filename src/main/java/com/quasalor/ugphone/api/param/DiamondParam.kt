package com.quasalor.ugphone.api.param

/**
 * 钻石相关的参数类
 *
 * @property service_id 服务 ID，用于唯一标识服务
 */
data class DiamondParam(
    val service_id: String
)
