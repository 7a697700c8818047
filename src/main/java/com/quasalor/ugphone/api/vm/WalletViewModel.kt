/*
 * Drives wallet and payment screens: submitting a payment, listing payment methods, reading the
 * pending order, pricing a recharge resource and loading user info. Requests go through
 * ServiceFactory with the UserManager header. For the recharge price and the user info, the login
 * ID decides the transport. A visitor ID sends the plain parameter via createService, and any
 * other ID sends the parameter after AESDecryption.encrypt via createGsonService.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.EncryptParam
import com.quasalor.ugphone.api.param.InstantPayMethodParam
import com.quasalor.ugphone.api.param.PayInfoParam
import com.quasalor.ugphone.api.param.PayParam
import com.quasalor.ugphone.api.param.PaymentMethodParam
import com.quasalor.ugphone.api.param.RechargeParam
import com.quasalor.ugphone.api.param.RechargeResourceParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.PaymentMethodRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.WaitForPayRes
import com.quasalor.ugphone.api.service.BayService
import com.quasalor.ugphone.api.service.WalletService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.AESDecryption

class WalletViewModel : ViewModel() {

    fun postFreeTestPay(
        amount_id: String,
        pay_channel: String,
        param: PayInfoParam?
    ): LiveData<BaseResponse<PayRes>> {
        // PayParam is filled by assignment after construction. The nested param may be null and is
        // passed on as is.
        val mParam = PayParam().apply {
            this.amount_id = amount_id
            this.pay_channel = pay_channel
            this.param = param
        }
        return ServiceFactory.createService(BayService::class.java)
            .submitPayment(UserManager.getInstance().getHeaderTokenAndID(), mParam)
    }


    fun postPaymentMethodList(
        currency: String?,
        page_index: Int?
    ): LiveData<BaseResponse<PaymentMethodRes>> {
        // A non-null currency selects the instant payment method endpoint with the currency
        // included, and null falls back to the general list without it. Both requests send the
        // fixed "HK" value first and a page_index that may be null.
        if (currency != null) {
            val param = InstantPayMethodParam(
                "HK", currency, page_index
            )
            return ServiceFactory.createService(WalletService::class.java)
                .getInstantPaymentMethods(
                    UserManager.getInstance().getHeaderTokenAndID(), param
                )
        } else {
            val param = PaymentMethodParam(
                "HK", page_index
            )
            return ServiceFactory.createService(WalletService::class.java).getPaymentMethodList(
                UserManager.getInstance().getHeaderTokenAndID(), param
            )
        }
    }

    fun postWaitForPayOrder(): LiveData<BaseResponse<WaitForPayRes>> {
        return ServiceFactory.createService(WalletService::class.java)
            .getWaitForPayOrder(UserManager.getInstance().getHeaderTokenAndID())
    }

    fun postQueryResourcePrice(
        farm_type: String?,
    commodity_id: String?
    ): LiveData<BaseResponse<QueryResourceRes>> {
        // The first four values are fixed, so only farm_type and commodity_id vary between
        // requests.
        val param = RechargeParam(
            "recharge", 0, "", "wallet_recharge",
            RechargeResourceParam(
                farm_type, commodity_id
            )
        )
        //游客特殊处理
        val loginId = UserManager.getInstance().getLoginId()
        // This is a substring check: a login ID containing "visitor" anywhere in it takes the
        // plain path.
        if (loginId.contains("visitor")) {
            return ServiceFactory.createService(WalletService::class.java)
                .queryRechargeResourcePrice(
                    UserManager.getInstance().getHeaderTokenAndID(), param
                )
        } else {
            // The encrypted value, not param, is sent, through the service from createGsonService
            // rather than createService.
            val urlEncoded = AESDecryption.encrypt(param)
            return ServiceFactory.createGsonService(WalletService::class.java)
                .queryRechargeResourcePrice(
                    UserManager.getInstance().getHeaderTokenAndID(), urlEncoded
                )
        }
    }

    fun postUserInfo(): LiveData<BaseResponse<MeUserRes>> {
        // EncryptParam is built with no arguments. The same visitor check as in
        // postQueryResourcePrice decides whether it is sent plain or encrypted.
        val param = EncryptParam()
        val loginId = UserManager.getInstance().getLoginId()
        //游客特殊处理
        if (loginId.contains("visitor")) {
            return ServiceFactory.createService(WalletService::class.java)
                .getUserInfo(
                    UserManager.getInstance().getHeaderTokenAndID(), param
                )
        } else {
            val urlEncoded = AESDecryption.encrypt(param)
            return ServiceFactory.createGsonService(WalletService::class.java)
                .getUserInfo(
                    UserManager.getInstance().getHeaderTokenAndID(), urlEncoded
                )
        }
    }

}
