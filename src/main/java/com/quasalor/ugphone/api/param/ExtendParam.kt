/*
 * The single nullable offer_id is a var, so callers can reassign it after construction.
 */
package com.quasalor.ugphone.api.param

data class ExtendParam(var offer_id:String?)
