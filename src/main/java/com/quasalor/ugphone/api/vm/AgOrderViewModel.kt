/*
 * Every function follows one pattern: it gets a service proxy from ServiceFactory.createService,
 * sends UserManager's header token and id with the request body, and returns the LiveData of the
 * answer unchanged. The ViewModel keeps no field and no result, so the screen has to observe the
 * LiveData it gets back, and each call starts again from createService.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.AgDescParam
import com.quasalor.ugphone.api.param.OrderNumParam
import com.quasalor.ugphone.api.param.PayInfoParam
import com.quasalor.ugphone.api.param.PayParam
import com.quasalor.ugphone.api.response.AgCodeDescRes
import com.quasalor.ugphone.api.response.AgDescRes
import com.quasalor.ugphone.api.response.AgDownloadUrlRes
import com.quasalor.ugphone.api.response.AgOrderInfoRes
import com.quasalor.ugphone.api.response.AgPaymentRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayCountriesRes
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.service.AgOrderService
import com.quasalor.ugphone.api.service.BayService
import com.quasalor.ugphone.base.UserManager

/**
 * Agreement (installment) orders: their info, detail, payment check and export.
 */
class AgOrderViewModel : ViewModel() {

    /** The pay countries with their payment methods; a new request on each read. */
    val payCountries: LiveData<BaseResponse<PayCountriesRes>>
        get() = ServiceFactory.createService(BayService::class.java)
            .getCountryList(UserManager.getInstance().getHeaderTokenAndID())

    /**
     * Order info and the payment check take the same OrderNumParam, so one order number serves
     * both calls.
     */
    fun postOrderInfo(param: OrderNumParam): LiveData<BaseResponse<AgOrderInfoRes>> =
        ServiceFactory.createService(AgOrderService::class.java)
            .getOrderInfo(UserManager.getInstance().getHeaderTokenAndID(), param)

    fun postCheckPayment(param: OrderNumParam): LiveData<BaseResponse<AgPaymentRes>> =
        ServiceFactory.createService(AgOrderService::class.java)
            .checkPayment(UserManager.getInstance().getHeaderTokenAndID(), param)

    /**
     * Detail and code detail both take AgDescParam; they differ only in the endpoint and in the
     * answer type, AgDescRes or AgCodeDescRes.
     */
    fun postOrderDetail(param: AgDescParam): LiveData<BaseResponse<AgDescRes>> =
        ServiceFactory.createService(AgOrderService::class.java)
            .getOrderDesc(UserManager.getInstance().getHeaderTokenAndID(), param)

    fun postOrderDetailCode(param: AgDescParam): LiveData<BaseResponse<AgCodeDescRes>> =
        ServiceFactory.createService(AgOrderService::class.java)
            .getOrderCodeDesc(UserManager.getInstance().getHeaderTokenAndID(), param)

    /**
     * Export uses the same AgDescParam as the two detail calls; its answer is an AgDownloadUrlRes.
     */
    fun postExportTXT(param: AgDescParam): LiveData<BaseResponse<AgDownloadUrlRes>> =
        ServiceFactory.createService(AgOrderService::class.java)
            .exportTxt(UserManager.getInstance().getHeaderTokenAndID(), param)

    /** A payment of the amount through the given channel (fee/payment). */
    fun postTestPay(amount_id: String?, pay_channel: String?, param: PayInfoParam?): LiveData<BaseResponse<PayRes>> {
        // Builds the body from the three arguments without any check, so null values are stored
        // unchanged.
        val mParam = PayParam().apply {
            this.amount_id = amount_id
            this.pay_channel = pay_channel
            this.param = param
        }
        // Payment goes through BayService, the same service payCountries uses, not through
        // AgOrderService.
        return ServiceFactory.createService(BayService::class.java)
            .submitPayment(UserManager.getInstance().getHeaderTokenAndID(), mParam)
    }
}
