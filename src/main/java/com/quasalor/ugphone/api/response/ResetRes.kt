/*
 * Groups four nullable response values, one of them a MeUserRes.BindInfoDTO.
 */
package com.quasalor.ugphone.api.response

data class ResetRes(val success_str:String?,val req_id: String?,val is_bind: Int?, val bind_info: MeUserRes.BindInfoDTO?
)
