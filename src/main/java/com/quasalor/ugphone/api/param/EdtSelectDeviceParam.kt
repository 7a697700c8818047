package com.quasalor.ugphone.api.param

/**
 * 编辑选择设备参数类
 *
 * 用于封装与设备选择和编辑操作相关的参数信息
 * @param group_name 组名称，用于标识设备所属的组
 * @param group_id 组ID，唯一标识一个设备组
 * @param action_type 动作类型，表示对设备执行的操作类型
 * @param service_ids 服务ID列表，包含一个或多个服务ID
 */
data class EdtSelectDeviceParam(
    var group_name: String?, // 组名称
    var group_id: String?, // 组ID
    var action_type: String, // 动作类型
    var service_ids: Array<String>? // 服务ID数组
)
