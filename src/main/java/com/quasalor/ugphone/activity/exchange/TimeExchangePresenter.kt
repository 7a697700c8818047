/*
 * Connects the time-exchange screen to its view models: each public request method asks a view
 * model for data, observes the result with the stored lifecycle owner, and routes each response to
 * a private handler. The handlers compare the response code with ResponseCode.S_OK and either pass
 * typed data to the attached view or show a message. initViewModels has to run before any request
 * method, and results arriving after detachView reach no view. The exchange order path also guards
 * against duplicate submission with a shared flag that is set before sending and cleared when the
 * response is handled.
 */
package com.quasalor.ugphone.activity.exchange

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.result.BayResultActivity
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.DiamondItem
import com.quasalor.ugphone.api.response.DiamondRes
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.DiamondViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.utils.ToastUtils
import java.util.concurrent.atomic.AtomicBoolean

class TimeExchangePresenter :  TimeExchangeContract.Presenter {

    private var view: TimeExchangeContract.View? = null
    private var meViewModel: MeViewModel?=null
    private var deviceViewModel: DeviceViewModel?=null
    private var bayViewModel: BayViewModel?=null
    private var diamondViewModel: DiamondViewModel?=null
    private var orderViewModel: OrderViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    /**
     * True from the moment an exchange order is sent until handleExchangePay receives its
     * response; postExchangePay returns early while it is set.
     */
    private val isSubmitting = AtomicBoolean(false)
    override fun attachView(v: TimeExchangeContract.View?) {
        this.view = v
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Until this runs, lifecycleOwner is null, so every request method skips its call and sends
     * nothing.
     */
    override fun initViewModels(
        meViewModel: MeViewModel,
        deviceViewModel: DeviceViewModel,
        bayViewModel: BayViewModel,
        diamondViewModel: DiamondViewModel,
        orderViewModel: OrderViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.diamondViewModel = diamondViewModel
        this.meViewModel = meViewModel
        this.bayViewModel = bayViewModel
        this.deviceViewModel = deviceViewModel
        this.orderViewModel = orderViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    /**
     * The service id is passed through to the handler so the view knows which service the returned
     * list belongs to.
     */
    override fun getRenewPeriodTimeByPoints(service_id: String) {
        lifecycleOwner?.let {
            diamondViewModel?.getRenewPeriodTimeByPoints(service_id)?.observe(it) { response ->
                handleRenewPeriodTimeByPoints(service_id,response)
            }
        }
    }

    override fun queryExchangeDiamond(
        service_id: String,
        diamondItem: DiamondItem
    ) {
        lifecycleOwner?.let {
            // Sends the fixed type "renew" and a count of 1 with the chosen item; the success or
            // error result goes to handleQueryExchangeDiamond.
            diamondViewModel?.postQueryResourceDiamond("renew",service_id,1,diamondItem)?.observe(it) { response ->
                handleQueryExchangeDiamond(response)
            }
        }
    }

    override fun loadMeUserInfo() {
        lifecycleOwner?.let {
            meViewModel?.postMeUser()?.observe(it) { response ->
                    handleMeUserInfo(response)
            }
        }
    }

    /**
     * Fetches the subscription device list and hands it to handleDeviceList.
     */
    override fun loadDeviceList() {
        lifecycleOwner?.let {
            deviceViewModel?.getDevicePayModelList("subscription")?.observe(it){ response ->
                handleDeviceList(response)
            }
        }
    }

    override fun loadUnFinishedOrders() {
        lifecycleOwner?.let {
            // Passes null as the only argument, so the request carries no value for it.
            orderViewModel?.postUnFinishedOrdersList(
                null
            )?.observe(it){
                handleUnFinishedOrders(it)
            }
        }
    }

        /**
         * The view gets user info only when the code is S_OK and the data, its wallet and the
         * wallet's points are all non-null; every other case, error codes included, is dropped
         * without any message.
         */
        private fun handleMeUserInfo(response: BaseResponse<*>){
            if (response.code == ResponseCode.S_OK.code) {
                val res = response.data as MeUserRes?
                if (res != null) {
                    if (res.wallet != null) {
                        if (res.wallet.points!=null)
                        {
                            view?.showMeUserInfo(response.data as MeUserRes)
                        }
                    }
                }
            }
        }

        /**
         * On S_OK, a null or empty list shows the no-data string, and null data shows nothing; any
         * other code shows the server message.
         */
        private fun handleDeviceList(response: BaseResponse<*>){
            if (response.code == ResponseCode.S_OK.code) {
                val res = response.data as DeviceListRes?
                if (res != null) {
                    if (res.list != null && res.list.size > 0) {
                        view?.showDeviceList(res)
                    } else {
                        view?.showMsg(
                            context?.getString(R.string.no_data)
                        )
                    }
                }
            } else {
                view?.showMsg(response.msg)
            }
        }

        /**
         * On S_OK, non-null data is shown even if it holds no orders; only null data gives the
         * no-data message.
         */
        private fun handleUnFinishedOrders(response: BaseResponse<*>){
            if (response.code == ResponseCode.S_OK.code) {
                if (response.data != null) {
                    view?.showUnFinishedOrdersList(response.data as UnFinishedOrdersRes)
                } else {
                    view?.showMsg(
                        context?.getString(R.string.no_data)
                    )
                }
            } else {
                view?.showMsg(response.msg)
            }
        }

        /**
         * Success and failure go to separate view callbacks, so the view decides how each is
         * presented.
         */
        private fun handleQueryExchangeDiamond(response: BaseResponse<*>){
            if (response.code == ResponseCode.S_OK.code) {
                view?.showQueryExchangeDiamondSuccess(response.data as QueryResourceRes)
            } else {
                view?.showQueryExchangeDiamondError(response.msg)
            }
        }

        private fun handleRenewPeriodTimeByPoints(serviceId: String,response: BaseResponse<*>){
            if (response.code == ResponseCode.S_OK.code) {
                val size = (response.data as DiamondRes?)?.list?.size
                // size is null when data or its list is null, which is treated like an empty
                // list; an empty list shows nothing and reports no error.
                if (size != null && size > 0) {
                    view?.showRenewPeriodTimeByPointsSuccess(response.data as DiamondRes,serviceId)
                }
            } else {
                view?.showRenewPeriodTimeByPointsError(response.msg)
            }
        }

        /**
         * Clearing the flag before checking the code re-enables submission after both success and
         * failure, so a failed exchange can be tried again.
         */
        private fun handleExchangePay(context: Context?, response: BaseResponse<*>) {
            //清除锁
            isSubmitting.set(false)
            if (response.code == ResponseCode.S_OK.code) {

                // Launches the result screen with mode EXCHANGE_SUCCESS only when the exchange
                // succeeded; otherwise the server message is shown as a toast.
                BayResultActivity.launch(
                    context,
                    BayResultActivity.EXCHANGE_SUCCESS
                )
            } else {
                ToastUtils.showMessageText(response.msg)
            }
        }


    /**
     * 时长兑换下单
     */
    override fun postExchangePay(
        amountId: String
    ) {

        // An empty id sends nothing and leaves the flag untouched.
        if (amountId.isNullOrEmpty()) {
            return
        }
        // A repeat tap while the first order is still pending is ignored; for example, call one
        // sets the flag, call two returns here, and the flag clears only when call one's response
        // reaches handleExchangePay.
        if (isSubmitting.get()) {
            return
        }
        // The flag is set only inside this block, so with no lifecycle owner nothing is sent and
        // the flag stays false.
        lifecycleOwner?.let {
            //加锁
            isSubmitting.set(true)
            // Places the order with the pay type "exchange_points" and null as the third argument,
            // then hands the response and the stored context to handleExchangePay.
            bayViewModel?.postTestPay(
                amountId,
                "exchange_points", null
            )?.observe(
                it
            ){ response ->
                handleExchangePay(context, response)
            }
        }
    }
}
