/*
 * Supports the password reset screens: loading reset text, sending and checking a code, and
 * submitting the new password. Each call wraps its arguments and returns the service's LiveData
 * with the current UserManager header token and ID.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.ResetPwdCodeParam
import com.quasalor.ugphone.api.param.ResetPwdCodeRes
import com.quasalor.ugphone.api.param.ResetPwdParam
import com.quasalor.ugphone.api.param.SendCodeParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResetPwdTextRes
import com.quasalor.ugphone.api.service.LoginService
import com.quasalor.ugphone.api.service.ResetPwdService
import com.quasalor.ugphone.base.UserManager

class ResetPwdViewModel : ViewModel() {
    fun getInit(): LiveData<BaseResponse<ResetPwdTextRes>> {
        return ServiceFactory.createService(ResetPwdService::class.java)
            .getResetPwdText(UserManager.getInstance().getHeaderTokenAndID())
    }

    fun postResetPassword(
        key: String?,
        password: String,
        repassword: String,
        secret: String?
    ): LiveData<BaseResponse<Any?>> {
        // password and repassword are sent side by side with no equality check here, and key and
        // secret may be null.
        val resetPwdParam = ResetPwdParam(key, password, repassword, secret)
        return ServiceFactory.createService(ResetPwdService::class.java)
            .resetPassword(UserManager.getInstance().getHeaderTokenAndID(), resetPwdParam)
    }

    /**
     * Only the code is sent; no key or secret goes with it in this request.
     */
    fun postResetPwCheckCode(code: String): LiveData<BaseResponse<ResetPwdCodeRes>> {
        val resetPwdCodeParam = ResetPwdCodeParam(code)
        return ServiceFactory.createService(ResetPwdService::class.java)
            .checkResetPwdCode(UserManager.getInstance().getHeaderTokenAndID(), resetPwdCodeParam)
    }

    fun postSendCode(
        key: String?,
        secret: String?
    ): LiveData<BaseResponse<Any?>> {
        // The type is fixed to email and the key argument becomes the email address, so this path
        // sends codes only by email.
        val sendCodeParam = SendCodeParam().apply {
            type = "email"
            code_type = "reset-pw"
            email = key
            secret_key = secret
        }
        // The code is sent through LoginService's sendInfoCode, not ResetPwdService; the code_type
        // field marks the request as a reset.
        return ServiceFactory.createService(LoginService::class.java)
            .sendInfoCode(UserManager.getInstance().getHeaderTokenAndID(), sendCodeParam)
    }
}
