/*
 * Turns OrderViewModel responses for the order dialog into calls on its view. init stores the view
 * model, context and lifecycle owner, and every request method does nothing until the lifecycle
 * owner is set. Cancelling and querying both go through postCancelOrders, with 0 or 1 as the
 * second argument, and each has its own handler. Every handler forwards the data when the code is
 * S_OK and data is non-null, and otherwise shows a message. The view is nullable, so results that
 * arrive after detachView are dropped.
 */
package com.quasalor.ugphone.ui.widget.dialog.sureorder

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.CancelOrdersRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.OrderViewModel

class SureCancelOrdersPresenter : SureCancelOrdersContract.Presenter {

    /**
     * Every observe call uses this owner, so results stop arriving once that owner's lifecycle
     * ends.
     */
    var lifecycleOwner: LifecycleOwner? = null

    var view: SureCancelOrdersContract.View? = null
    var orderViewModel: OrderViewModel? = null
    var context: Context? = null

    private fun handleCancelResult(it: BaseResponse<*>) {
        if (it.code ==  ResponseCode.S_OK.code){
            if (it.data != null){
                // A success code with null data shows the server message instead of the no_data
                // text used by the other handlers.
                view?.showCancelOrders(it.data as CancelOrdersRes)
            }else{
                view?.showMsg(it.msg)
            }
        }else{
            view?.showMsg(it.msg)
        }
    }

    private fun handleUnFinishedOrdersResult(it: BaseResponse<*>) {
        if (it.code ==  ResponseCode.S_OK.code){
            if (it.data != null){
                view?.showCancelOrdersList((it.data as UnFinishedOrdersRes).list)
            }else{
                // If context is null, the message passed to the view is null too.
                view?.showMsg(context?.getString(R.string.no_data))
            }
        }else{
            view?.showMsg(it.msg)
        }
    }

    private fun handleQueryCancelResult(it: BaseResponse<*>) {
        if (it.code ==  ResponseCode.S_OK.code){
            if (it.data != null){
                view?.showQueryCancelOrders(it.data as CancelOrdersRes)
            }else{
                view?.showMsg(context?.getString(R.string.no_data))
            }
        }else{
            view?.showMsg(it.msg)
        }
    }

    override fun cancelOrders(order_ids: Array<String>) {
        lifecycleOwner?.let { lf ->
            orderViewModel?.postCancelOrders(order_ids,0)?.observe(lf){
                handleCancelResult(it)
            }
        }
    }

    override fun init(
        orderViewModel: OrderViewModel,
        context: Context?,
        lifecycleOwner: LifecycleOwner
    ) {
        this.orderViewModel = orderViewModel
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }

    override fun queryCancelOrders(order_ids: Array<String>) {
        lifecycleOwner?.let { lf ->
            orderViewModel?.postCancelOrders(order_ids,1)?.observe(lf){
                // The result goes to the query handler, which fills the points text in the dialog.
                handleQueryCancelResult(it)
            }
        }
    }

    override fun loadUnFinishedOrders(order_ids: Array<String>?) {
        lifecycleOwner?.let {
            // an empty id list is sent as null
            orderViewModel?.postUnFinishedOrdersList(if (order_ids.isNullOrEmpty()) null else order_ids)?.observe(it){
                handleUnFinishedOrdersResult(it)
            }
        }
    }

    override fun attachView(view: SureCancelOrdersContract.View?) {
        // The view is not held by init; it is set only here and cleared in detachView.
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
