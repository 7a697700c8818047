package com.quasalor.ugphone.api.param

/**
 * 错误信息模型类，用于传递与服务操作相关的错误信息。
 *
 * @property service_id 服务的唯一标识ID，用于确定是哪个具体的服务出现了问题。
 * @property err_code 错误码，提供具体的错误原因编码。
 */
data class ErrorParam(
    val service_id : String,
    val err_code:Int
)
