package com.quasalor.ugphone.api.response

/**
 * @Description: qrcode
 */
data class StrRes(
    val please_focus_qrcode: String?,
    val scan_success: String?,
    val login_by_scancode: String?,
    val ugphone_client_side: String?,
    val login_location: String?,
    val login_area: String?,
    val login_tips: String?,
    val confirm: String?,
    val cancel: String?,
    val page_title: String?,
    val scan_title: String?
)
