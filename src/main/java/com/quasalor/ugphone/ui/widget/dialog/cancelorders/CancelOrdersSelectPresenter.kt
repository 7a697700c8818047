/*
 * Fetches unfinished orders through OrderViewModel and sends the outcome to the attached view.
 * loadUnFinishedOrders only stores the view model, context and lifecycle owner. refreshOrders then
 * posts the request and observes the returned LiveData with that owner. Each response it emits
 * goes through handleOrdersResponse.
 */
package com.quasalor.ugphone.ui.widget.dialog.cancelorders

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.OrderViewModel

class CancelOrdersSelectPresenter: CancelOrdersSelectContract.Presenter {
    private var view: CancelOrdersSelectContract.View? = null
    private var orderViewModel: OrderViewModel? = null
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun setView(view: CancelOrdersSelectContract.View?) {
        this.view = view
    }
    override fun detachView() {
        this.view = null
    }
    override fun refreshOrders() {
        // If no owner is stored, nothing is requested, so loadUnFinishedOrders has to be called
        // first.
        val owner = lifecycleOwner ?: return
        orderViewModel?.postUnFinishedOrdersList(null)?.observe(owner) { handleOrdersResponse(it) }
    }

    override fun loadUnFinishedOrders(orderViewModel: OrderViewModel, context: Context?, lifecycleOwner: LifecycleOwner) {
        this.orderViewModel = orderViewModel
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }
    /**
     * A success code with data shows the list. A success without data, or any other code, shows
     * the response message instead. After detachView the view is null, so results are ignored.
     */
    private fun handleOrdersResponse(response: BaseResponse<*>) {
        if (ResponseCode.S_OK.code == response.code) {
            if (null != response.data) {
                view?.showUnFinishedOrdersList(response.data as UnFinishedOrdersRes)
            } else {
                view?.showMsg(response.msg)
            }
        } else {
            view?.showMsg(response.msg)
        }
    }
}
