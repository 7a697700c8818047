/*
 * Presenter for the screen shown while a payment completes: it stores the view and view models,
 * opens customer service on request, and listens to the app-wide LiveEvent.statusLiveData for a
 * pay result. bindViewModels must run before observePayStatus, since without a lifecycle owner no
 * observer is registered and the call does nothing.
 */
package com.quasalor.ugphone.activity.waitpay

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.NewCustomerServiceObject

class WaitPayCompletedPresenter() : WaitPayCompletedContract.Presenter {

    private var view: WaitPayCompletedContract.View? = null
    private var meViewModel: MeViewModel? = null
    private var bayViewModel: BayViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null
    private val TAG : String = WaitPayCompletedPresenter::class.java.simpleName

    override fun attachView(view: WaitPayCompletedContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun bindViewModels(
        meViewModel: MeViewModel,
        bayViewModel: BayViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.meViewModel = meViewModel
        this.bayViewModel = bayViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    override fun contactService() {
        NewCustomerServiceObject.openCustomerService()
    }

    override fun observePayStatus(productId: String?) {
        lifecycleOwner?.let {
            // The emitted payResult itself is not inspected; any emission moves the view on, but
            // only when productId is exactly free_test or free, and a null productId matches
            // neither.
            LiveEvent.statusLiveData.observe(it) { payResult ->
                LogUtil.debug(TAG, "等待支付成功")
                if (TextUtils.equals(productId, "free_test") || TextUtils.equals(productId, "free")) {
                    view?.showGoBayResult()
                }
            }
        }
    }
}
