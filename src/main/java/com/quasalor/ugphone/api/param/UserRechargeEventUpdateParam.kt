/*
 * Request body for a recharge behavior event with a position and an optional stay time and start
 * time.
 */
package com.quasalor.ugphone.api.param

data class UserRechargeEventUpdateParam(val behavior_type: String,val position: String,val stay_time: Int?,val start_time: Int?)
