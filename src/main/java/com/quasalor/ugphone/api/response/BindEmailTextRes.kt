/*
 * Groups fourteen nullable text fields, each defaulting to null, so a response may supply any
 * subset of them.
 */
package com.quasalor.ugphone.api.response

/**
 * Every parameter has a default, so BindEmailTextRes() with no arguments builds an instance whose
 * fields are all null.
 */
data class BindEmailTextRes(
    val bind_email: String? = null,
    val bind_new_email: String? = null,
    val email_error: String? = null,
    val bound_email: String? = null,
    val verify_code: String? = null,
    val click_send_code: String? = null,
    val resend_code: String? = null,
    val email_placeholder: String? = null,
    val email_code_placeholder: String? = null,
    val input_complete_email: String? = null,
    val confirm_bind: String? = null,
    val change_bind_email: String? = null,
    val change_bind_email_ask: String? = null,
    val confirm: String? = null
)
