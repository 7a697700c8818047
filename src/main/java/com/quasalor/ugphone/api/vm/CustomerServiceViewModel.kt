/*
 * Exposes two customer-service link requests as properties whose getters build a CustomerService
 * proxy and call it with UserManager's header token and id.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.CustomerServiceUrlRes
import com.quasalor.ugphone.api.response.NewCustomerServiceRes
import com.quasalor.ugphone.api.service.CustomerService
import com.quasalor.ugphone.base.UserManager

/**
 * The customer-service links; each read sends a new request.
 */
class CustomerServiceViewModel : ViewModel() {

    /**
     * Because the value comes from a getter, an observer has to keep the LiveData it got instead
     * of reading the property again.
     */
    val customerServiceUrl: LiveData<BaseResponse<CustomerServiceUrlRes>>
        get() = ServiceFactory.createService(CustomerService::class.java)
            .getCustomerServiceUrl(UserManager.getInstance().getHeaderTokenAndID())

    val newCustomerServiceUrl: LiveData<BaseResponse<NewCustomerServiceRes>>
        get() = ServiceFactory.createService(CustomerService::class.java)
            .getNewCustomerServiceUrl(UserManager.getInstance().getHeaderTokenAndID())
}
