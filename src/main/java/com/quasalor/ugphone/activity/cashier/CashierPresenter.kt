/*
 * Presenter for the cashier screen that sends amount, order and payment requests and passes the
 * results to the attached view. attachView and initViewModels must both run first: until
 * initViewModels sets lifecycleOwner and the view models, every request method returns at its
 * first guard. Most methods observe LiveData returned by BayViewModel or OrderViewModel, while the
 * two wallet payments enqueue Retrofit calls. A response counts as good only when its code equals
 * ResponseCode.S_OK. Requests chain: recharge leads to createOrder, createOrder can lead to
 * initOrder, and payDeviceWithWallet leads to loadOrderStatus.
 */
package com.quasalor.ugphone.activity.cashier

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.PayResultActivity
import com.quasalor.ugphone.activity.renewal.RenewalActivity
import com.quasalor.ugphone.api.param.GamePaymentRechargeParam
import com.quasalor.ugphone.api.response.AmountInfoRes
import com.quasalor.ugphone.api.response.AmountParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.ProductClauseRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CashierPresenter : CashierContract.Presenter {

    /**
     * Every view call goes through ?., so a response that arrives after detachView updates nothing
     * on screen, but AppManager calls in the same callback still close activities.
     */
    private var view: CashierContract.View? = null
    /**
     * This field, lifecycleOwner, context and orderViewModel are set only by initViewModels and
     * stay null until it runs; detachView clears none of them.
     */
    private var bayViewModel: BayViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    private var orderViewModel:OrderViewModel? =null

    override fun initViewModels(
        bayViewModel: BayViewModel,
        orderViewModel: OrderViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.bayViewModel = bayViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.orderViewModel = orderViewModel
    }

    /**
     * A new observer is added to the LiveData returned for each call, so repeated calls each get
     * their own callback.
     */
    override fun createOrder(amount_id: String, amount: Double) {
        lifecycleOwner ?: return
        bayViewModel ?: return
        val data = bayViewModel!!.postAmountInfo(amount_id) ?: return
        data.observe(lifecycleOwner!!) { res: BaseResponse<AmountInfoRes?> ->
            if (res.code == null || res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
                return@observe
            }
            val data = res.data
            // A successful response must carry data, because the !! throws on null.
            val total_amount_ttl = data!!.amount_id_ttl
            // A TTL of exactly 0 closes the cashier. A null TTL does not, and is passed to
            // setCountDown as null.
            if (total_amount_ttl != null && total_amount_ttl == 0L) {
                AppManager.getInstance().finishActivitiesOfClass(CashierActivity::class.java)
                return@observe
            }
            view?.setCountDown(total_amount_ttl)
            val wallet_info = data.client_wallet_info
            view?.setWalletInfo(wallet_info)
            view?.setLocalPirce()

            //余额不足提示
            if (wallet_info != null) {
                // Example: amount 50.0 with balance 30.0 posts INSUFFICIENT_BALANCE. A balance of
                // 50.0 posts null, so an equal balance counts as enough. Without wallet info
                // nothing is posted.
                if (amount > wallet_info.balance) {
                    LiveEvent.instance.rechargePositionEvent.postValue(Constant.INSUFFICIENT_BALANCE)
                } else {
                    LiveEvent.instance.rechargePositionEvent.postValue(null)
                }
            }
            val config_name = data.config_name
            val replace_config = data.replace_config
            val replace_network = data.replace_network

            val amount_p = data.amount_param

            val total_amount = data.total_amount

            // The first matching branch wins. With config_name "A" and a wallet, the view
            // refreshes with "A". With config_name null and both replace values set, it refreshes
            // with replace_config, and replace_network only gates the branch. An empty config_name
            // skips the first and third branches, so it refreshes only through the replace values.
            if (config_name != null && config_name.isNotEmpty() && wallet_info != null) {
                view?.refreshView(config_name, amount_p?.gift_day, wallet_info.balance)
            } else if (replace_config != null && replace_network != null) {
                wallet_info?.let {
                    view?.refreshView(
                        replace_config,
                        amount_p?.gift_day,
                        it.balance
                    )
                }
            } else if (config_name == null && amount_p != null) {
                // This is the only path that starts postOrderInit. It needs a null config_name and
                // an amount_param, and it also needs client_wallet_info.
                wallet_info?.let { initOrder(amount_p, total_amount, it.balance) }
            }
        }
    }

    /**
     * Loads the clause text for an amount and shows it as one string.
     */
    override fun loadProductClause(amount_id: String) {
        lifecycleOwner ?: return
        bayViewModel ?: return
        val data = bayViewModel!!.postProductClause(amount_id) ?: return
        data.observe(lifecycleOwner!!,
            Observer<BaseResponse<ProductClauseRes?>> { res: BaseResponse<ProductClauseRes?> ->
                if (res.code == null || res.code != ResponseCode.S_OK.code) {
                    view?.showMsg(res.msg)
                    return@Observer
                }
                val contents = res.data?.content
                // An empty list is reported the same way as a missing one.
                if (contents == null || contents.isEmpty()) {
                    view?.showMsg(context?.getString(R.string.no_data))
                    return@Observer
                }
                val buffer = StringBuffer()
                for (content in contents) {
                    // Each line gets a trailing newline: ["a", "b"] becomes "a\nb\n".
                    buffer.append(content).append("\n")
                }
                view?.showBayHint(buffer.toString())
            })
    }

    override fun detachView() {
        this.view = null
    }

    override fun attachView(view: CashierContract.View?) {
        this.view = view
    }


    /**
     * Pays from the wallet, then checks device allocation through loadOrderStatus instead of
     * opening a result screen.
     */
    override fun payDeviceWithWallet(amount_id: String, pay_channel: String) {
        lifecycleOwner ?: return
        val call = bayViewModel?.postWalletPay(amount_id, pay_channel)

        call?.enqueue(object : Callback<BaseResponse<PayRes>> {
            override fun onResponse(
                call: Call<BaseResponse<PayRes>>,
                response: Response<BaseResponse<PayRes>>,
            ) {
                val res = response.body()
                // A null body, for example from a non-2xx HTTP response, counts as failure. The
                // message is then null and the cashier is still closed.
                if (null == res || res.code == null || res.code != ResponseCode.S_OK.code) {
                    view?.showMsg(res?.msg)
                    AppManager.getInstance().finishActivitiesOfClass(CashierActivity::class.java)
                    return
                }
                // order_id may be null here, and loadOrderStatus passes it on as is.
                loadOrderStatus(res.data?.order_id)
            }

            // A network failure is ignored: no message is shown and the cashier stays open.
            override fun onFailure(call: Call<BaseResponse<PayRes>>, t: Throwable) = Unit
        })
    }


    override fun payOrderWithWallet(amount_id: String, pay_channel: String) {
        // Unlike most methods, only lifecycleOwner is checked. A null bayViewModel yields a null
        // call, and the ?. below then skips the request.
        lifecycleOwner ?: return
        val call = bayViewModel?.postWalletPay(amount_id, pay_channel)
        call?.enqueue(object : Callback<BaseResponse<PayRes>> {
            override fun onResponse(
                call: Call<BaseResponse<PayRes>>,
                response: Response<BaseResponse<PayRes>>,
            ) {
                val res = response.body()
                if (null == res || res.code == null || res.code != ResponseCode.S_OK.code) {
                    view?.showMsg(res?.msg)
                    AppManager.getInstance().finishActivitiesOfClass(CashierActivity::class.java)
                    return
                }
                // Unlike payDeviceWithWallet, a successful payment here opens the result screen
                // with mode values 1 and FROM_WALLET. It then closes the cashier.
                PayResultActivity.launch(context!!, res.data?.order_id,res?.data?.product_id,1,PayResultActivity.FROM_WALLET)
                AppManager.getInstance().finishActivitiesOfClass(CashierActivity::class.java)
            }

            override fun onFailure(call: Call<BaseResponse<PayRes>>, t: Throwable) = Unit
        })
    }

    /**
     * Loads the buying guide from OrderViewModel. A good code with null data shows no_data instead
     * of the guide.
     */
    override fun loadBuyGuide() {
        lifecycleOwner ?: return
        val data = orderViewModel?.getBuyGuide() ?: return
        data.observe(lifecycleOwner!!) {
            if (null == it || it.code == null || it.code != ResponseCode.S_OK.code) {
                view?.showMsg(it.msg)
            } else {
                if (it.data != null) {
                    view?.showBuyGuide(it.data!!)
                } else {
                    view?.showMsg(context?.getString(R.string.no_data))
                }
            }
        }
    }

    /**
     * Called only from createOrder. It passes the amount param, total and balance it received,
     * together with the order-init data, to showGameTypeCashier.
     */
    fun initOrder(amount_p: AmountParam, total_amount: String?, balance: Double) {
        lifecycleOwner ?: return
        bayViewModel ?: return
        val data = bayViewModel!!.postOrderInit() ?: return
        data.observe(lifecycleOwner!!) { res ->
            if (res.code == null || res.code != ResponseCode.S_OK.code) {
                view?.showMsg(res.msg)
                return@observe
            }
            view?.showGameTypeCashier(amount_p, total_amount, balance, res.data)
        }
    }

    /**
     * Shows the device allocation status and tips for an order. Either value may be null when the
     * response has no data.
     */
    fun loadOrderStatus(orderId: String?) {
        lifecycleOwner ?: return
        bayViewModel ?: return
        val data = bayViewModel!!.postOrderStatusProcess(orderId, false) ?: return
        data.observe(lifecycleOwner!!) {
            if (it.code == null || it.code != ResponseCode.S_OK.code) {
                view?.showMsg(it.msg)
            } else {
                view?.showDevice(
                    it.data?.device_allocate_status,
                    it.data?.simple_tips
                )
            }
        }
    }


    /***
     * 获取未支付订单
     */
    override fun loadUnFinishedOrders() {
        lifecycleOwner ?: return
        orderViewModel?:return
        // Same outcome handling as loadBuyGuide: non-OK shows the message, and null data shows
        // no_data.
        val data = orderViewModel!!.postUnFinishedOrdersList(null) ?: return
        data.observe(lifecycleOwner!!) {
            if (null == it || it.code == null || it.code != ResponseCode.S_OK.code) {
                view?.showMsg(it.msg)
            } else {
                if (it.data != null) {
                    view?.showUnFinishedOrdersList(it.data!!)
                } else {
                    view?.showMsg(context?.getString(R.string.no_data))
                }
            }
        }
    }

    //获取支付渠道
    override fun loadPayCountries() {
        lifecycleOwner ?: return
        // This runs before the bayViewModel guard. dismiss2 runs on every emission of the
        // LiveData, whatever the result.
        LoadingUtils.getInstance().show()
        bayViewModel ?: return
        val data = bayViewModel!!.payCountries ?: return
        data.observe(lifecycleOwner!!) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == null || res.code != ResponseCode.S_OK.code) {
                view?.showPayError(res.msg)
            } else {
                // Null data, a null list and an empty list all report no_data through showPayError
                // rather than showMsg.
                if (res.data == null || (res.data!!.list == null || res.data!!.list.size <= 0)) {
                    view?.showPayError(context?.getString(R.string.no_data))
                    return@observe
                }
                view?.showPayCountries(res.data!!)
            }
        }
    }

    /**
     * Requests a payment through postTestPay. On success it opens the result screen and closes
     * both the cashier and the renewal screens.
     */
    override fun payAmount(amount_id:String, pay_channel: String, isRenewal:Boolean, isLoading: AtomicBoolean) {
        lifecycleOwner ?: return
        bayViewModel ?: return
        // The third argument is always null from this method.
        val data = bayViewModel!!.postTestPay(amount_id, pay_channel, null) ?: return
        data.observe(lifecycleOwner!!) { res ->
            if (res.code == null || res.code != ResponseCode.S_OK.code) {
                view?.showPayError(res.msg)
            } else {
                context?.let {
                    // isRenewal selects 2, otherwise 1. The last argument is FROM_TEST_PAY,
                    // unlike the FROM_WALLET used by payOrderWithWallet.
                    PayResultActivity.launch(it, res.data?.order_id,"",
                        if (isRenewal) { 2 } else { 1 },
                        PayResultActivity.FROM_TEST_PAY
                    )
                }
                // Both screens are closed even when context is null and no result screen was
                // launched.
                AppManager.getInstance().finishActivitiesOfClass(CashierActivity::class.java)
                AppManager.getInstance().finishActivitiesOfClass(RenewalActivity::class.java)
            }
        }
    }

    /**
     * Looks up the price for a recharge, saves the amount id in the view, then starts createOrder
     * with that id and total.
     */
    override fun recharge(rechargeParam: GamePaymentRechargeParam) {
        // As in loadPayCountries, the indicator is shown before the guard returns and stays visible if
        // one of them fires.
        LoadingUtils.getInstance().show()
        lifecycleOwner ?: return
        bayViewModel ?: return
        val data = bayViewModel!!.postQueryResourcePrice(rechargeParam) ?: return
        data.observe(lifecycleOwner!!) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == null || res.code != ResponseCode.S_OK.code) {
                // Failure here is only logged; the view gets no message and the flow stops.
                LogUtil.debug("Test", "query ==null")
                return@observe
            }
            val queryResourceRes = res.data as QueryResourceRes?
            val order_id = queryResourceRes?.amount_id
            // A null or empty amount_id stops the flow silently.
            if (order_id != null && order_id.isNotEmpty()) {
                // The total arrives as a string. "12.50" becomes 12.5, while null or an unparsable
                // value becomes 0.0. With 0.0, createOrder treats any balance of 0 or more as
                // enough.
                val total_amount = queryResourceRes.total_amount?.toDoubleOrNull() ?: 0.0
                view?.saveAmountId(queryResourceRes.amount_id)
                createOrder(order_id, total_amount)
            }
        }
    }

}
