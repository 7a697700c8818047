/*
 * Connects a purchase dialog view to BayViewModel. Each request method needs a lifecycle owner,
 * gets LiveData from the view model, observes it and sends the result to a companion handler,
 * which calls back into the view. initialize must run first: until then the view model and
 * lifecycle owner are null, and requests return without doing anything. Handlers reach the view
 * through presenter.view?., so results that arrive after detachView are dropped. The
 * appointmentStr stored by the package-load handler is shared with the cancel and
 * appointment-record handlers.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.orhanobut.logger.Logger
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.AppointmentRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.BayPackageRes
import com.quasalor.ugphone.api.response.BayTimeItem
import com.quasalor.ugphone.api.response.PayCountriesRes
import com.quasalor.ugphone.api.response.PointsDeductionItem
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.ui.bean.CashierBean
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.NewCustomerServiceObject

class BayDialogPresenter: BayDialogContract.Presenter {

    /**
     * Nullable so detachView can clear it; late LiveData results then reach no view.
     */
    private var view: BayDialogContract.View? =null
    private var bayViewModel: BayViewModel? =null
    private var lifecycleOwner: LifecycleOwner? =null
    private var context: Context? =null
    private var viewModelStoreOwner: ViewModelStoreOwner? =null
    /**
     * Stays null until handleBayPackageResponse gets a response with a subscription. The cancel
     * and appointment-record handlers pass it to the view as is, so before a successful
     * refreshData they pass null.
     */
    private var appointmentStr: BayPackageRes.AppointmentStr? =null

    private var meViewModel: MeViewModel?=null


    override fun setView(view: BayDialogContract.View?) {
        this.view =view
    }

    override fun detachView() {
        this.view =null
    }

    override fun openCustomerService() {

        NewCustomerServiceObject.openCustomerService()
    }

    /**
     * If viewModelStoreOwner is null, both view models stay null. Every later request then gets
     * null from bayViewModel?. and observes nothing. The two view models come from the same
     * owner's store, so they are shared with anything else using that owner.
     */
    override fun initialize(viewModelStoreOwner: ViewModelStoreOwner?, lifecycleOwner: LifecycleOwner, context: Context) {
        this.viewModelStoreOwner=viewModelStoreOwner
        this.lifecycleOwner=lifecycleOwner
        this.context=context
        if (viewModelStoreOwner!=null){
            this.bayViewModel=ViewModelProvider(viewModelStoreOwner).get(BayViewModel::class.java)
            this.meViewModel = ViewModelProvider(viewModelStoreOwner).get(MeViewModel::class.java)
        }
    }

    /**
     * The request sends only config_id, pay_mode and the package item. For a subscription with buy
     * times, buy_time[timeIndex] is cast to BayTimeItem before the request, so an index out of
     * range or another element type throws first.
     */
    override fun postAppointmentRecord(config_id: String, pay_mode: String, count: Int, currentBayPackageItem: BayPackageRes.BayPackageItemClass, timeIndex: Int) {
        if (TextUtils.equals(pay_mode,"subscription") && currentBayPackageItem.buy_time.size >0){
            val points_deductionItems =(currentBayPackageItem.buy_time[timeIndex] as BayTimeItem).points_deduction as MutableList<PointsDeductionItem>
            if (points_deductionItems.isNotEmpty()){
                for (points_deduction in points_deductionItems){
                    if (points_deduction.max ==1){
                    }
                }
            }
        }

        // Without initialize there is no owner, so the method returns before any request is made.
        val owner =lifecycleOwner ?: return
        val liveData =bayViewModel?.postAppointmentRecord(config_id, pay_mode, currentBayPackageItem)

        // Each call adds a new observer to the returned LiveData. It is removed when the owner is
        // destroyed.
        liveData?.observe(owner, Observer { res ->
            handleAppointmentRecordResponse(this, res)
        })

    }

    /**
     * Picks the deduction to send, which only happens for subscriptions. If the selected time's
     * pay_channel is "free", the first deduction of buy_time[0] is the default. Then the last
     * entry in the selected time's list with max == 1 replaces it. For example, [A max 0, B max 1,
     * C max 1] gives C. If neither case applies, use_points and points are sent as null.
     */
    override fun queryDiamondBayPrice(config_id: String, pay_mode: String, count: Int, currentBayPackageItem: BayPackageRes.BayPackageItemClass, timeIndex: Int, tradeType: Int) {
        var points_deduction :PointsDeductionItem? =null
        if (TextUtils.equals(pay_mode,"subscription") && currentBayPackageItem.buy_time.size >0){
            if (TextUtils.equals((currentBayPackageItem.buy_time[timeIndex] as BayTimeItem).pay_channel,"free")){
                // Reads buy_time[0] no matter what timeIndex is, and needs its deduction list to
                // be non-empty.
                points_deduction =((currentBayPackageItem.buy_time[0] as BayTimeItem).points_deduction as MutableList<PointsDeductionItem>)[0]
            }
            val points_deductionItems =(currentBayPackageItem.buy_time[timeIndex] as BayTimeItem).points_deduction as MutableList<PointsDeductionItem>
            if (points_deductionItems.isNotEmpty()){
                for (points_deductionItem in points_deductionItems){
                    if (points_deductionItem.max ==1){
                        points_deduction=points_deductionItem
                    }
                }
            }
        }
        val owner =lifecycleOwner ?: return
        val liveData =bayViewModel?.postQueryDiamondBayPrice("newpay", config_id, pay_mode, count,currentBayPackageItem, timeIndex,  points_deduction?.use_points, points_deduction?.points, tradeType)

        // count and timeIndex go to the handler, which passes them on to the view as i and i1.
        liveData?.observe(owner, Observer { res ->
            handleDiamondBayPriceResponse(this, currentBayPackageItem, count, timeIndex, res)
        })
    }

    override fun postCancelAppointment(appointment_id: String) {
        val owner =lifecycleOwner ?: return
        var liveData =bayViewModel?.cancelAppointment(appointment_id)
        // The result is shown together with the appointmentStr saved by the last successful
        // package load.
        liveData?.observe(owner, Observer {res ->
            handleCancelAppointmentResponse(this, res)
        })
    }

    override fun queryPayCountries() {
        val owner =lifecycleOwner ?: return
        // The loading indicator is dismissed in handlePayCountriesResponse, on both success and
        // failure.
        LoadingUtils.getInstance().show()
        val liveData =bayViewModel?.payCountries
        liveData?.observe(owner, Observer {res ->
            handlePayCountriesResponse(this, res)
        })
    }

    override fun refreshData(config_id: String) {
        val owner =lifecycleOwner ?: return
        // The loading indicator is dismissed in handleBayPackageResponse, which also stores
        // appointmentStr for later handlers.
        LoadingUtils.getInstance().show()
        val liveData =bayViewModel?.postBayPackage(config_id)
        liveData?.observe(owner, Observer { res ->
            handleBayPackageResponse(this, res)
        })

    }
    /**
     * Writes the selected buy time and the price result into the given bean and returns that same
     * object. If buy_time is empty, the bean comes back unchanged. total_amount is only set for
     * subscriptions, while total_amount_discount is always copied and may be null when res.data is
     * null.
     */
    fun fillCashierBean(cashierBean: CashierBean, pay_mode: String, config_id: String, count: Int, currentBayPackageItem: BayPackageRes.BayPackageItemClass, timeIndex: Int, amount_id: String, res: BaseResponse<QueryResourceRes>, exchange_rate_price: String): CashierBean {
        if (currentBayPackageItem.buy_time.size >0){
            val buy_time =(currentBayPackageItem.buy_time[timeIndex] as BayTimeItem)
            cashierBean.period_time=buy_time.time
            cashierBean.time_str=buy_time.timeStr
            cashierBean.unit=buy_time.unit
            cashierBean.network_id=currentBayPackageItem.network_id
            //收银台传递
            cashierBean.pay_model=pay_mode

            cashierBean.config_id=config_id
            cashierBean.count=count

            if (TextUtils.equals(pay_mode,"subscription")){
                cashierBean.pointsDeductionItems = (currentBayPackageItem.buy_time[timeIndex] as BayTimeItem).points_deduction
                cashierBean.total_amount=res.data?.total_amount
            }
            cashierBean.amount_id=amount_id
            cashierBean.total_amount_discount=res.data?.total_amount_discount
            cashierBean.exchange_rate_price=exchange_rate_price

        }
        return cashierBean
    }

    /**
     * The handlers take the presenter as a parameter so they can read its private view, context
     * and appointmentStr.
     */
    companion object{
        fun handleCancelAppointmentResponse(presenter: BayDialogPresenter, response: BaseResponse<*>) {
            if (response.code != ResponseCode.S_OK.code) {
                presenter.view?.showMsg(response.msg)
            } else {
                // appointmentStr may be null here if no package load has succeeded yet.
                presenter.view?.showCancelResult(presenter.appointmentStr)

            }
        }

        fun handlePayCountriesResponse(presenter: BayDialogPresenter, response: BaseResponse<PayCountriesRes>) {
            LoadingUtils.getInstance().dismiss2()
            if (response.code != ResponseCode.S_OK.code) {
                // A LOGIN_TIP failure shows no message; any other failure code shows response.msg.
                if (response.code != ResponseCode.LOGIN_TIP.code) {
                    presenter.view?.showMsg(response.msg)
                }
            } else {
                // Only the first country entry goes to the view. A null or empty list shows the
                // no_data string, or an empty message if context is null.
                if (response.data != null && response.data!!.list != null && response.data!!.list.size > 0) {
                    presenter.view?.showPayCountries((response.data!!.list[0]))
                }else{
                    presenter.view?.showMsg(presenter.context?.getString(R.string.no_data) ?:"" )
                }


            }
        }

        fun handleBayPackageResponse(presenter: BayDialogPresenter, response: BaseResponse<BayPackageRes>) {
            LoadingUtils.getInstance().dismiss2()
            // Logs the whole response as JSON on every call.
            Logger.d("购买数据："+ GsonTools.toJson2(response))
            if (response.code != ResponseCode.S_OK.code) {
                presenter.view?.showNoDate(response)
            } else {
                if (response.data != null && response.data!!.subscription != null) {
                    // appointmentStr is stored before the view is refreshed, so later cancel and
                    // appointment-record results use this value.
                    presenter.appointmentStr = response.data!!.subscription.appointmentStr
                    presenter.view?.refreshAppointmentStr(response.data!!.subscription.appointmentStr)
                    presenter.view?.showReFreshData(response)
                } else {
                    presenter.view?.showNoDate(response)
                }
            }
        }

        /**
         * Passes the response on with no code check, so the view must handle failure codes itself.
         */
        fun handleDiamondBayPriceResponse(presenter: BayDialogPresenter, bpic: BayPackageRes.BayPackageItemClass, i: Int, i1: Int, response: BaseResponse<QueryResourceRes>) {
            presenter.view?.showQueryDiamondBayPrice(response,bpic, i,i1)
        }
        fun handleAppointmentRecordResponse(presenter: BayDialogPresenter, response: BaseResponse<AppointmentRes>) {
            if (response.code != ResponseCode.S_OK.code) {
                presenter.view?.showMsg(response.msg)
            } else {
                val data = response.data
                if (data != null) {
                    // Success with data shows the record together with the stored appointmentStr.
                    // Success without data shows no_data.
                    presenter.view?.showAppointmentRecord(data,presenter.appointmentStr)
                } else {
                    presenter.view?.showMsg(presenter.context?.getString(R.string.no_data) ?:"" )
                }

            }
        }
    }
}
