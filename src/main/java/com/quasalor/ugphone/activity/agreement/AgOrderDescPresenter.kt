/*
 * Drives the agreement order page: it loads order info and pay countries from AgOrderViewModel
 * into the attached AgOrderDescContract.View, and it submits payment for an order.
 * initOrderViewModel must be called first, because every request returns early when no lifecycle
 * owner is stored. submitOrder first checks the order with postCheckPayment and then picks a route
 * from the caller's channel and the server's payChannel. Google Play goes to PaymentManager and
 * free_test goes through startTestPay; the remaining cases either open the pay page with payUrl or
 * show the no-data message. Every request sends a non-success code to the view's showMsg with the
 * server message.
 */
package com.quasalor.ugphone.activity.agreement

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.OrderNumParam
import com.quasalor.ugphone.api.response.AgOrderInfoRes
import com.quasalor.ugphone.api.response.AgPaymentRes
import com.quasalor.ugphone.api.response.PayCountriesRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.AgOrderViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.PayObject

class AgOrderDescPresenter : AgOrderDescContract.Presenter {
    private var view: AgOrderDescContract.View? = null
    private var orderViewModel: AgOrderViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    override fun detachView() {
        view = null
    }

    override fun attachView(view: AgOrderDescContract.View?) {
        this.view = view
    }

    override fun initOrderViewModel(
        agOrderViewModel: AgOrderViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        orderViewModel = agOrderViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context

    }

    /**
     * With showLoading false, the indicator is neither shown nor dismissed; a success with null
     * data leaves the view unchanged.
     */
    override fun loadOrderInfo(orderNum: String, showLoading: Boolean) {
        if (showLoading) {
            LoadingUtils.getInstance().show()
        }
        val param = OrderNumParam(orderNum)
        val owner = lifecycleOwner ?: return
        orderViewModel?.postOrderInfo(param)?.observe(owner) {
            if (showLoading) {
                LoadingUtils.getInstance().dismiss2()
            }

            if (it.code == ResponseCode.S_OK.code) {
                if (it.data != null) {
                    view?.initText(it.data as AgOrderInfoRes)
                }
            } else {
                view?.showMsg(it.msg)
            }
        }

    }

    /**
     * Reads the view model's country list, not the order info fetched by loadOrderInfo.
     */
    override fun loadPayCountries() {
        val owner = lifecycleOwner ?: return
        orderViewModel?.payCountries?.observe(owner) {
            if (it.code == ResponseCode.S_OK.code) {
                // The list must be non-null and non-empty before index 0 is read; otherwise the
                // no-data message is shown.
                if (it.data != null && (it.data as PayCountriesRes).list != null && (it.data as PayCountriesRes).list.size > 0) {
                    view?.showPayCountries((it.data as PayCountriesRes).list)
                    val country = (it.data as PayCountriesRes).list[0]
                    // Only the first country, its first payment method and that method's first
                    // support entry are inspected.
                    val payMethod = country.payment_method.get(0)

                    val support = payMethod.support[0]
                    val supportKey = support.support_key
                    // a method without a pay channel must carry a support key
                    if (payMethod.pay_channel == null) {
                        // A pay-channel-less first method with no support key shows the no-data
                        // message instead of passing on.
                        if (supportKey == null) {
                            view?.showMsg(context?.getString(R.string.no_data) ?: "")
                        }
                    }
                } else {
                    view?.showMsg(context?.getString(R.string.no_data) ?: "")
                }
            } else {
                view?.showMsg(it.msg)
            }
        }

    }

    /**
     * The caller's payChannel decides the route only when useChannel is true and it is non-null;
     * otherwise the server's AgPaymentRes.payChannel decides.
     */
    override fun submitOrder(
        orderNum: String,
        payUrl: String,
        payChannel: String?,
        useChannel: Boolean
    ) {
        LoadingUtils.getInstance().show()
        val info = OrderNumParam(orderNum)
        val owner = lifecycleOwner ?: return
        orderViewModel?.postCheckPayment(info)?.observe(owner) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code == ResponseCode.S_OK.code) {

                //1、google play支付，需要使用PaymentManager模块里面
                if (TextUtils.equals(
                        payChannel,
                        "google_play"
                    ) || TextUtils.equals((it.data as AgPaymentRes).payChannel, "google_play")
                ) {
                    // Google Play is chosen whether the caller or the server names it, even when
                    // useChannel is false; the order is created for the current user with the
                    // server's amountId.
                    PaymentManager.createOrder(
                        UserManager.getInstance().userId,
                        (it.data as AgPaymentRes).amountId, orderNum, false, true
                    )
                } else if (useChannel && payChannel != null) {
                    // Here the server's payChannel matters only through the Google Play check
                    // above; for example, a caller free_test uses the server's amountId with the
                    // caller's channel.
                    if (TextUtils.equals(payChannel, "free_test")) {
                        startTestPay((it.data as AgPaymentRes).amountId, payChannel)
                    } else {
                        // Any other chosen channel is paid on the order's pay page.
                        if (!TextUtils.isEmpty(payUrl)) {
                            PayObject.routeToOrderPayment(context, payUrl, orderNum)
                        } else {
                            view?.showMsg(context?.getString(R.string.no_data))
                        }
                    }
                } else {
                    // Fallback route: for example, useChannel false and a server payChannel of
                    // free_test start a test payment with the server's amountId and channel.
                    if (TextUtils.equals((it.data as AgPaymentRes).payChannel, "free_test")) {
                        startTestPay(
                            (it.data as AgPaymentRes).amountId,
                            (it.data as AgPaymentRes).payChannel
                        )
                    } else {
                        // The pay page opens only when the server names no channel and payUrl is
                        // non-empty; a server channel other than google_play or free_test shows
                        // the no-data message.
                        if (TextUtils.isEmpty((it.data as AgPaymentRes).payChannel) && !TextUtils.isEmpty(
                                payUrl
                            )
                        ) {
                            PayObject.routeToOrderPayment(context, payUrl, orderNum)
                        } else {
                            view?.showMsg(context?.getString(R.string.no_data))
                        }
                    }
                }
            } else {
                view?.showMsg(it.msg)
            }
        }
    }

    /**
     * Shows its own loading indicator, since submitOrder's was already dismissed, and reports
     * failure through showMsg.
     */
    private fun startTestPay(amount_id: String?, payChannel: String?) {
        LoadingUtils.getInstance().show()
        val owner = lifecycleOwner ?: return
        orderViewModel?.postTestPay(amount_id, payChannel, null)?.observe(owner) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code == ResponseCode.S_OK.code) {
                // A successful test payment is announced through the shared confirm-answered event
                // rather than through the view.
                LiveEvent.instance.confirmAnsweredEvent.postValue(true)
            } else {
                view?.showMsg(it.msg)
            }
        }

    }


}
