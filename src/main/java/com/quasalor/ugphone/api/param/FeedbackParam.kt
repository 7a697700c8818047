/*
 * All four fields are mutable and nullable, so any of them may be left null or changed later.
 */
package com.quasalor.ugphone.api.param

data class FeedbackParam(var content:String?,var type:String?,var account:String?,var type_str:String?)
