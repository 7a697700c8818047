/*
 * Drives the renewal screen. Each query calls a bay or order view model, observes the LiveData it
 * returns with the bound lifecycle owner, and passes the result to the attached view.
 * bindViewModels must run first, since every query returns silently while no lifecycle owner is
 * set. Results reach the screen only while a view is attached; after detachView they are dropped.
 * Most queries show a loading indicator and dismiss it inside their observer, and most report a
 * non-success code through the view's message callback.
 */
package com.quasalor.ugphone.activity.renewal

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BayTimeItem
import com.quasalor.ugphone.api.response.PointsDeductionItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.utils.LoadingUtils

class RenewalPresenter : RenewalContract.Presenter {

    /**
     * All these fields stay null until bindViewModels supplies them.
     */
    private var bayViewModel: BayViewModel? = null
    private var orderViewModel: OrderViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var view: RenewalContract.View? = null
    /**
     * Used only to read the no-data string resource.
     */
    private var context: Context? = null

    override fun bindViewModels(
        bayViewModel: BayViewModel,
        orderViewModel: OrderViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.bayViewModel = bayViewModel
        this.orderViewModel = orderViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    override fun attachView(view: RenewalContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun queryLastOrder(serviceId: String) {
        val owner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        // Observes with the bound owner, so the callback runs only while that owner is active.
        bayViewModel?.postLastOrder(serviceId)?.observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == ResponseCode.S_OK.code) {
                val info = res.data?.lastOrderInfo
                // Preselect the last ordered period unless it was zero
                if (info?.period_time != 0 && info?.period_time != null && info?.unit != null) {
                    // The null check above lets period_time be forced non-null here.
                    view?.refreshSelectBuyTimeItem(info.period_time!!, info.unit)
                }
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    override fun loadRenewalList(serviceId: String, subscription: Int) {
        val owner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        bayViewModel?.postRenewalList(serviceId, subscription)?.observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            when {
                res.code != ResponseCode.S_OK.code -> view?.showMsg(res.msg)
                // A missing or empty list is handled the same as no data and shown as a message.
                res.data != null && res.data!!.list != null && res.data!!.list!!.isNotEmpty() -> {
                    view?.showPostRenewalList(res.data!!.list as MutableList<BayTimeItem>)
                }
                else -> view?.showMsg(context?.getString(R.string.no_data))
            }
        }
    }

    override fun queryUnFinishedOrders() {
        val owner = lifecycleOwner ?: return
        // Unlike the other queries, this one shows no loading indicator and passes null as its
        // argument.
        orderViewModel?.postUnFinishedOrdersList(null)?.observe(owner) { res ->
            when {
                res.code != ResponseCode.S_OK.code -> view?.showMsg(res.msg)
                res.data != null -> view?.showUnFinishedOrdersList(res.data!!)
                else -> view?.showMsg(context?.getString(R.string.no_data))
            }
        }
    }

    override fun queryPayCountries() {
        val owner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        // Only the first entry is shown.
        bayViewModel?.payCountries?.observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == ResponseCode.S_OK.code) {
                val list = res.data?.list
                if (res.data != null && list != null && list.isNotEmpty()) {
                    view?.showPayCountries(list[0])
                } else {
                    // Falls back to an empty message when no context is bound.
                    view?.showMsg(context?.getString(R.string.no_data) ?: "")
                }
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    override fun queryRenewalPrice(
        bayTimeItem: BayTimeItem,
        mDeductionItem: PointsDeductionItem?,
        serviceId: String,
        autoRenewal: Int
    ) {
        val owner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        // Sends the fixed type "renew"; the points arguments are null when no deduction item is
        // selected.
        bayViewModel?.postQueryRenewalPrice(
            "renew",
            bayTimeItem,
            serviceId,
            mDeductionItem?.use_points,
            mDeductionItem?.points,
            autoRenewal
        )?.observe(owner) { res ->
            LoadingUtils.getInstance().dismiss2()
            when {
                // Price failures go to a separate error callback rather than the generic message.
                res.code != ResponseCode.S_OK.code -> view?.showPostQueryRenewalPriceError(res.msg)
                res.data != null -> view?.showPostQueryRenewalPriceSuccess(res.data!!)
                else -> view?.showMsg(context?.getString(R.string.no_data))
            }
        }
    }
}
