/*
 * Plain holder of three values, each null unless passed in.
 */
package com.quasalor.ugphone.api.response

class VerifyStep1Res (
    val captcha: Int?=null,
    val step_key: String?=null,
    val lock_notice_str: String?=null
)
