/*
 * Every field defaults to null, so ScanCodeParam() builds an empty instance.
 */
package com.quasalor.ugphone.api.param

data class ScanCodeParam(
    var secret_data: String ?=null,
    var confirm_login: Int ?=null,
    var cancel_login: Int ?=null
)
