package com.quasalor.ugphone.ui.bean

/**
 * title：标题
 * name：内容
 *
 */
data class ConfigAdapterItemBean(
    val title:String,
    val name:String?
)
