/*
 * Reports one H5 close event only when behaviorType and contentId are both non-null, sending the
 * optional banner, referer and redirect values with viewTime, and on a non-null result runs call
 * and logs under manager.tag.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.H5CloseEventUpdateParam
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestWithLoading

/**
 * H5 关闭事件上报业务类。
 *
 * 关键参数（behaviorType / contentId）缺失时直接跳过上报。
 */
class H5CloseEventReport(
    private val behaviorType: String?,
    private val contentId: String?,
    private val bannerId: String?,
    private val refererUrl: String?,
    private val redirectUrl: String?,
    private val viewTime: Int,
    private val call: () -> Unit,
    private val manager: EventUpdateManager
) {
    /**
     * 校验必填参数、组装请求并发起上报。关键参数缺失时直接返回不发起网络请求；
     * 返回结果不为空时回调 [call] 并记录日志。
     */
    suspend fun report() {
        // A missing key value means no request, no callback and no log at all.
        if (behaviorType == null) return
        if (contentId == null) return

        // The checks above smart-cast behaviorType and contentId to String, while bannerId,
        // refererUrl and redirectUrl may still be null.
        val params = H5CloseEventUpdateParam(
            behaviorType,
            contentId,
            bannerId,
            refererUrl,
            redirectUrl,
            viewTime
        )
        requestWithLoading {
            it.reportH5CloseEvent(UserManager.getInstance().getHeaderTokenAndID(), params)
        }?.run {
            call()
            LogUtil.debug(manager.tag, "用户行为事件上报结果返回码回调${code}，返回信息：${msg}")
        }
    }
}
