/*
 * Carries an order number together with a numeric id as one parameter object.
 */
package com.quasalor.ugphone.api.param

data class AgDescParam(val order_num: String, val id: Int)
