/*
 * Reports whether installing is allowed for one install event: a null event skips everything,
 * otherwise the item's record_type and a 1/0 flag are sent, and a non-null result triggers call
 * and a log of msg.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.InstallAllowUpdateParam
import com.quasalor.ugphone.api.response.InstallAllowItem
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestWithLoading

/**
 * 安装权限事件上报业务类。
 *
 * 调用方构造该类实例后调用 [report] 触发一次完整的网络请求与回调。
 */
class InstallAllowReport(
    private val event: InstallAllowItem?,
    private val installs: Boolean,
    private val call: () -> Unit,
    private val manager: EventUpdateManager
) {
    /**
     * 当安装事件对象为空时直接跳过上报；否则组装参数并发起请求，返回结果不为空时回调 [call] 并记录日志。
     */
    suspend fun report() {
        val item = event ?: return
        val params = InstallAllowUpdateParam(
            item.record_type,
            if (installs) 1 else 0
        )
        requestWithLoading {
            it.reportInstallPermissionEvent(UserManager.getInstance().getHeaderTokenAndID(), params)
        }?.run {
            call()
            LogUtil.debug(manager.tag, "安装权限事件上报返回结果$msg")
        }
    }
}
