/*
 * Holds a nullable status code plus nullable success, wait and close texts.
 */
package com.quasalor.ugphone.api.response

data class Title(
    val status:Int?,
    val success:String?,
    val wait:String?,
    val close:String?
)
