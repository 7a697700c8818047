/*
 * Step and exchange keys are required, and service_id becomes null when omitted.
 */
package com.quasalor.ugphone.api.param

data class ExchangeParam(val step_key:String,val exchange_key:String,val service_id:String?=null)
