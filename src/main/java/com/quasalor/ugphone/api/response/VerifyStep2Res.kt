/*
 * Plain holder of two strings, each null unless passed in.
 */
package com.quasalor.ugphone.api.response

class VerifyStep2Res(
    val exchange_key: String?=null,
    val lock_notice_str: String?=null,
) {
}
