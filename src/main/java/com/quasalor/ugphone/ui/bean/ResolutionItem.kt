package com.quasalor.ugphone.ui.bean

/**
 * 数据模型类，用于封装分辨率信息
 */
data class ResolutionItem(var name: String, var width: Int, var height: Int, var desc: String, var is_select: Int)
