package com.quasalor.ugphone.api.param

/**
 * 定义设备模块的数据类，用于传输和处理设备相关的咨询信息。
 *
 * @property delete_device 删除设备的标识或类型。
 * @property delete_device_desc 删除设备的描述或原因。
 * @property confirm 确认操作的标识或提示。
 * @property cancel 取消操作的标识或提示。
 * @property maintenance_shutdown 维护关机的标识或提示。
 * @property expected_to_recover 预期恢复的时间或条件。
 * @property device_can_not_use 设备无法使用的标识或原因。
 * @property device_invaild 设备无效的标识或原因。
 * @property expected_failure 预期失败的标识或原因。
 */
data class DeviceModule(
    val delete_device: String?,
    val delete_device_desc:String?,
    val confirm: String?,
    val cancel: String?,
    val maintenance_shutdown: String?,
    val expected_to_recover: String?,
    val device_can_not_use: String?,
    val device_invaild: String?,
    val expected_failure:String?,
)
