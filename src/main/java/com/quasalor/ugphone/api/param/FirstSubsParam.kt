/*
 * Both ids are nullable but have no defaults, so callers must pass each one explicitly.
 */
package com.quasalor.ugphone.api.param

data class FirstSubsParam(val config_id:String?,val network_id:String?)
