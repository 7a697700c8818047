/*
 * A presenter that links OrderViewModel to the unfinished-orders view. attach must store the view
 * model, context and lifecycle owner before observeOrders, which otherwise does nothing. Each
 * response the view model emits passes through handleResponse, which shows a failure message or
 * hands the order data to the view. The view is set through setView and cleared by detachView,
 * after which responses are silently dropped.
 */
package com.quasalor.ugphone.ui.widget.dialog.unfinish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.OrderViewModel

class UnFinishedOrdersPresenter : UnFinishedOrdersContract.Presenter {
    private var view: UnFinishedOrdersContract.View? = null
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var orderViewModel: OrderViewModel? = null

    //处理拉取订单列表数据
    private fun handleResponse(baseResponse: BaseResponse<*>) {
        // A null code or any code other than S_OK shows the server message. A success with null
        // data shows the no_data string. Otherwise the data is cast to UnFinishedOrdersRes.
        if (baseResponse.code == null || baseResponse.code != ResponseCode.S_OK.getCode()) {
            view?.showMsg(baseResponse.msg)
        } else {
            if (baseResponse.data != null) {
                view?.showUnFinishedOrdersList(baseResponse.data as UnFinishedOrdersRes)
            } else {
                view?.showMsg(context?.getString(R.string.no_data))
            }
        }
    }

    override fun setView(view: UnFinishedOrdersContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    //观察订单列表返回的数据
    override fun observeOrders() {
        if (lifecycleOwner != null && orderViewModel != null) {
            // If the view model returns null, nothing is observed; otherwise delivery follows the
            // owner's lifecycle.
            val data = orderViewModel!!.postUnFinishedOrdersList(null)
            data?.observe(lifecycleOwner!!,
                { baseResponse ->
                    handleResponse(
                        baseResponse
                    )
                })
        }
    }

    //绑定
    override fun attach(orderViewModel: OrderViewModel, context: Context?, lifecycleOwner: LifecycleOwner) {
        this.orderViewModel = orderViewModel
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }
}
