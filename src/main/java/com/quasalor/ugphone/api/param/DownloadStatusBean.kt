package com.quasalor.ugphone.api.param

/**
 * 下载状态专用Bean
 *
 * @property id 标识ID，可为空
 * @property text 下载状态文本
 * @property downloadState 下载状态码
 */
data class DownloadStatusBean(
    val id:Long?,
    val text: String,
    val downloadState: Int

)
