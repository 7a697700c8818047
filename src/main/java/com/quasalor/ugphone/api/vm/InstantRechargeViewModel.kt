/*
 * Drives the instant recharge flow against InstantRechargeService: listing payment methods,
 * submitting a payment and quoting a wallet recharge price. Every call builds its parameter object
 * from the arguments plus fixed values and returns the service's LiveData as is. The price quote
 * chooses its transport by login id. It sends the plain object for visitor ids, and otherwise
 * sends the AESDecryption.encrypt output through the Gson-built service.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.InstantPayMethodParam
import com.quasalor.ugphone.api.param.PayInfoParam
import com.quasalor.ugphone.api.param.PayParam
import com.quasalor.ugphone.api.param.SelfRechargeParam
import com.quasalor.ugphone.api.param.SelfRechargeResourceParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.PaymentMethodRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.service.InstantRechargeService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.AESDecryption

class InstantRechargeViewModel : ViewModel() {

    /**
     * Fills a PayParam field by field; when payInfoParam is null, the request carries a null
     * param.
     */
    fun postFreeTestPay(
        amount_id: String,
        pay_channel: String,
        payInfoParam: PayInfoParam?
    ): LiveData<BaseResponse<PayRes>> {
        val payParam = PayParam()
        payParam.amount_id = amount_id
        payParam.pay_channel = pay_channel
        payParam.param = payInfoParam
        return ServiceFactory.createService(InstantRechargeService::class.java)
            .submitPayment(UserManager.getInstance().getHeaderTokenAndID(), payParam)
    }

    fun postPaymentMethodList(service_id: String?): LiveData<BaseResponse<PaymentMethodRes>> {
        // The service id is sent in the amount_id field, with the country code fixed to HK and btn
        // fixed to 1.
        val instantPayMethodParam =
            InstantPayMethodParam(country_code = "HK", amount_id = service_id, btn = 1)
        return ServiceFactory.createService(InstantRechargeService::class.java)
            .getPaymentMethods(
                UserManager.getInstance().getHeaderTokenAndID(),
                instantPayMethodParam
            )
    }

    /**
     * 即时加值查询金额
     */
    fun postQueryResourcePrice(
        service_id: String?,
        amount_value: String?
    ): LiveData<BaseResponse<QueryResourceRes>> {
        // Every value except service_id and amount_value is fixed: the strings recharge and
        // wallet_recharge, 0, an empty string and 5.0 are the same on each call. Both arguments
        // may be null and are passed on unchanged.
        val queryResourceParam = SelfRechargeParam(
            "recharge", 0, "", "wallet_recharge", SelfRechargeResourceParam(
                service_id, amount_value, 5.0
            )
        )
        return if (UserManager.getInstance().loginId.contains("visitor")) {
            ServiceFactory.createService(InstantRechargeService::class.java)
                .querySelfRechargePrice(
                    UserManager.getInstance().getHeaderTokenAndID(),
                    queryResourceParam
                )
        } else {
            val dencryption =
                AESDecryption.encrypt(queryResourceParam)
            ServiceFactory.createGsonService(InstantRechargeService::class.java)
                .querySelfRechargePrice(
                    UserManager.getInstance().getHeaderTokenAndID(),
                    dencryption
                )
        }
    }

}
