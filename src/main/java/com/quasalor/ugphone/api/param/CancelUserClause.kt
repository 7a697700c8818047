package com.quasalor.ugphone.api.param

/**
 *desc   : 获取服务的注销当前用户账号说明，条款
 */
data class CancelUserClause(
    val debt_reminder: String?,
    val google_sub_title : String?,
    val google_sub_content : String?,
    val cancel_not_yet :  String?, /*未取消订阅注销续费提示*/
    val contact_link : String?,   /*联系客服链接*/
    val contact_str : String?,    /*联系客服提示文本*/

)
