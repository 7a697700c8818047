/*
 * Groups eight button label strings; each is nullable, so any label may be absent and callers must
 * check for null.
 */
package com.quasalor.ugphone.api.response

data class BtnStr(
    val go_check: String?,
    val home_page: String?,
    val pay_again: String?,
    val pay_again_notice: String?,
    val refresh_order_status: String?,
    val back: String?,
    val contact_customer_service: String?,
    val close_page: String?
)
