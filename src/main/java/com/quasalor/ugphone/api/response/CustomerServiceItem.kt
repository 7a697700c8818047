package com.quasalor.ugphone.api.response

/**
 * 客服中心
 */
data class CustomerServiceItem(
    val name:String?,
    val icon:String?,
    val link:String?
)
