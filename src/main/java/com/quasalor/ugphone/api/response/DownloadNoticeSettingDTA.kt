package com.quasalor.ugphone.api.response

/**
 * mode 1 shows the prompt at once and 0 delays it. interval may be null.
 */
data class DownloadNoticeSettingDTA(
    val mode: Int?,//模式 1立即弹出提示，0延迟弹出提示
    val interval: MutableList<Int>?,//弹出权重
)
