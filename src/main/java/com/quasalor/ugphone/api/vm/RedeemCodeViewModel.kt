/*
 * Wraps the redeem code steps of RedeemCodeService: loading initial data, verifying a code, a
 * second verification, listing devices and the final exchange. The class keeps no state. step_key
 * and exchange_key must be supplied by the caller on each of the later calls. Every call returns
 * the service's LiveData with the current UserManager header token and ID.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.ExchangeParam
import com.quasalor.ugphone.api.param.VerifyCodeParam
import com.quasalor.ugphone.api.param.VerifyStep1Param
import com.quasalor.ugphone.api.param.VerifyStep2Param
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.RedeemCodeDeviceRes
import com.quasalor.ugphone.api.response.RedeemCodeRes
import com.quasalor.ugphone.api.response.RedeemExchangeRes
import com.quasalor.ugphone.api.response.VerifyStep1Res
import com.quasalor.ugphone.api.response.VerifyStep2Res
import com.quasalor.ugphone.api.service.RedeemCodeService
import com.quasalor.ugphone.base.UserManager

class RedeemCodeViewModel : ViewModel() {

    //兑换码初始化
    fun getInit(): LiveData<BaseResponse<RedeemCodeRes>> {
        return ServiceFactory.createService(RedeemCodeService::class.java)
            .initRedeemCode(UserManager.getInstance().getHeaderTokenAndID())
    }

    //拉取设备列表
    fun postDeviceList(exchange_key: String, step_key: String): LiveData<BaseResponse<RedeemCodeDeviceRes>> {
        // VerifyCodeParam takes exchange_key before step_key, the reverse of ExchangeParam in
        // postExchange, so keep the argument order when editing either call.
        val verifyCodeParam = VerifyCodeParam(exchange_key, step_key)
        return ServiceFactory.createService(RedeemCodeService::class.java)
            .getRedeemCodeDeviceList(
                UserManager.getInstance().getHeaderTokenAndID(),
                verifyCodeParam
            )
    }

    //兑换请求
    fun postExchange(
        step_key: String,
        exchange_key: String,
        serviceId: String?
    ): LiveData<BaseResponse<RedeemExchangeRes>> {
        val exchangeParam = ExchangeParam(step_key, exchange_key)
        // A non-null serviceId selects the three-argument ExchangeParam; with null, the two-key
        // form built above is sent, so the exchange goes out without a service id from here.
        val param = if (serviceId != null) {
            ExchangeParam(step_key, exchange_key, serviceId)
        } else {
            exchangeParam
        }
        return ServiceFactory.createService(RedeemCodeService::class.java)
            .exchangeRedeemCode(UserManager.getInstance().getHeaderTokenAndID(), param)
    }


    /**
     * note:验证兑换码
     */
    fun postVerifyStep1(
        code: String,
        code_type: String
    ): LiveData<BaseResponse<VerifyStep1Res>> {
        // The code and its code_type go out unchanged, with no trimming or format check here.
        val verifyStep1Param = VerifyStep1Param(code, code_type)
        return ServiceFactory.createService(RedeemCodeService::class.java)
            .verifyStep1(UserManager.getInstance().getHeaderTokenAndID(), verifyStep1Param)
    }

    /**
     * note:兑换码二次验证
     */
    fun postVerifyStep2(
        step_key: String,
        step2Value: String?
    ): LiveData<BaseResponse<VerifyStep2Res>> {
        // step2Value may be null and is passed into VerifyStep2Param as is, alongside step_key.
        val verifyStep2Param = VerifyStep2Param(step_key, step2Value)
        return ServiceFactory.createService(RedeemCodeService::class.java)
            .verifyStep2(UserManager.getInstance().getHeaderTokenAndID(), verifyStep2Param)
    }
}
