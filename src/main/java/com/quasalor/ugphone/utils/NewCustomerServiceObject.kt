/*
 * Fetches the customer-service contact list once through CustomerServiceViewModel, keeps it in
 * memory, then opens a contact for the user. openCustomerService either reuses the cached list or
 * shows a loader and observes the view model's newCustomerServiceUrl LiveData on the current
 * activity. Each emitted response goes to onCustomerServiceResponse, which dismisses the loader,
 * caches the list and calls showDialog. showDialog opens a single entry directly or lets the user
 * pick one from CustomerDialog.
 */
package com.quasalor.ugphone.utils

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.App
import com.quasalor.ugphone.activity.agreement.CustomerDialog
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.CustomerServiceItem
import com.quasalor.ugphone.api.response.NewCustomerServiceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.CustomerServiceViewModel

object NewCustomerServiceObject {

    /**
     * Null until a successful response arrives; once set, later openCustomerService calls go
     * straight to showDialog without observing again.
     */
    private var customerServices: MutableList<CustomerServiceItem>? = null

    /***
     * 获取接屏最新客服
     */
    fun observeNewCustomerService(csViewModel: CustomerServiceViewModel) {
        // The observer is bound to the activity that is current at call time, so it stops
        // receiving updates once that activity is destroyed.
        csViewModel.newCustomerServiceUrl.observe(AppManager.getInstance().currentActivity()) {
            onCustomerServiceResponse(it)
        }
    }

    private fun onCustomerServiceResponse(it: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()
        // Only a success code with non-null data updates the cache; any other response shows its
        // message as a toast, if it has one.
        if (it.code == ResponseCode.S_OK.code && it.data != null) {
            val apiResponse = it.data as NewCustomerServiceRes
            customerServices = apiResponse.customer_service.toMutableList()
            showDialog()
        } else if (!TextUtils.isEmpty(it.msg)) {
            ToastUtils.showMessageText(it.msg)
        }
    }

    fun openCustomerService() {
        if (customerServices != null) {
            showDialog()
            return
        }

        val csViewModel = ViewModelProvider(AppManager.getInstance().currentActivity())[CustomerServiceViewModel::class.java]
        LoadingUtils.getInstance().show()
        AppManager.getInstance().currentActivity().runOnUiThread {
            observeNewCustomerService(csViewModel)
        }
    }

    fun showDialog() {
        // Expects customerServices to be set; a list of exactly one entry opens that entry's link
        // without a dialog, and any other size shows the chooser.
        if (customerServices!!.size == 1) {
            val entry = customerServices!![0]
            AppUtil.openCustomerService(AppManager.getInstance().currentActivity(), null, null, false, entry.link)
        } else {
            val dialog = CustomerDialog.newInstance(customerServices!!)
            dialog.setListener(object : CustomerDialog.CallBackListener {
                override fun onCustomerSelected(result: CustomerServiceItem?) {
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity(), null, null, false, result!!.link)
                }
            })
            dialog.show(AppManager.getInstance().currentActivity().supportFragmentManager, "CustomerDialog")
        }
    }
}
