package com.quasalor.ugphone.api.param

/**
 * 事件自动选择购买时间参数数据类。
 * 此类用于封装与自动选择购买时间事件相关的参数信息。
 *
 * @param behavior_type 行为类型，描述事件的行为模式或分类。
 * @param period_time 周期时间，指定事件发生的时间段。
 * @param unit 时间单位，定义前述时间段的量化单位。
 */
data class EventAutoChooseBuyTimeParam(
    val behavior_type: String,
    val period_time: String,
    val unit: String
)
