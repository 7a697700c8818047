/*
 * Opens a customer-service or community link, chosen by a type code, in the activity AppManager
 * reports as current. When customerServiceUrl is set, showCustomerService sends its fields
 * straight to AppUtil.openCustomerService. Otherwise it shows a loading indicator and observes
 * CustomerServiceViewModel's LiveData, passing each response to onCustomerServiceResponse. That
 * handler dismisses the indicator, then repeats the same type dispatch on success or shows the
 * server message as a toast on failure.
 */
package com.quasalor.ugphone.utils

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.CustomerServiceUrlRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.CustomerServiceViewModel

object CustomerServiceObject {

    /**
     * When non-null, showCustomerService opens links from this value directly instead of fetching
     * them through the view model.
     */
    var customerServiceUrl: CustomerServiceUrlRes?=null



    /**
     * 1=客服
     *2=line群组
     * 3= YouTube群组
     * 4=discord群组
     */

    const val TYPE_DEFAULT = 1;
    const val TYPE_LINE = 2;
    const val TYPE_YOUTUBE = 3;
    const val TYPE_DISCORD = 4;

    fun showCustomerService(type:Int){
        if (customerServiceUrl!=null){
            // A type outside 1 to 4 matches no branch, so nothing opens. Every branch passes
            // message and facebook; only TYPE_DEFAULT passes true with a null extra link, and the
            // group types pass false plus their own channel link.
            when(type){
                TYPE_DEFAULT->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity() ,  customerServiceUrl?.message, customerServiceUrl?.facebook,true ,null)
                }

                TYPE_LINE->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity() ,  customerServiceUrl?.message, customerServiceUrl?.facebook,false ,customerServiceUrl?.line)
                }
                TYPE_YOUTUBE->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity() ,  customerServiceUrl?.message, customerServiceUrl?.facebook,false ,customerServiceUrl?.youtube)
                }
                TYPE_DISCORD->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity() ,  customerServiceUrl?.message, customerServiceUrl?.facebook,false ,customerServiceUrl?.discord)
                }
            }

        }else{
            // The view model is scoped to the current activity, and the observer below shares that
            // activity's lifecycle.
            val customerServiceViewModel =ViewModelProvider(AppManager.getInstance().currentActivity())[ CustomerServiceViewModel::class.java]
            // Shown before observing, because onCustomerServiceResponse dismisses it when a
            // response arrives.
            LoadingUtils.getInstance().show()
            // Every value the LiveData emits while the activity is active is routed with the same
            // type captured here.
            customerServiceViewModel.customerServiceUrl.observe(AppManager.getInstance().currentActivity(),
                Observer { stringBaseResponse ->
                    onCustomerServiceResponse(type,stringBaseResponse)
                })
        }
    }

    private fun onCustomerServiceResponse(
        type: Int,
        response: BaseResponse<CustomerServiceUrlRes?>
    ) {
        // Dismissed first so the loading indicator clears on both success and failure.
        LoadingUtils.getInstance().dismiss2()
        val code = response.code
        // Success needs a code equal to ResponseCode.S_OK.code and non-null data, so an S_OK
        // response with null data takes the failure branch.
        if (code != null && code == ResponseCode.S_OK.code && response.data != null) {
            when(type){
                TYPE_DEFAULT->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity(),
                        response.data?.message,
                        response.data?.facebook,true
                    ,null)
                }
                TYPE_LINE->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity(),
                        response.data?.message,
                        response.data?.facebook,false
                    ,response.data?.line)
                }
                TYPE_YOUTUBE->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity(),
                        response.data?.message,
                        response.data?.facebook,false
                    ,response.data?.youtube)
                }
                TYPE_DISCORD->{
                    AppUtil.openCustomerService(AppManager.getInstance().currentActivity(),
                        response.data?.message,
                        response.data?.facebook,false
                    ,response.data?.discord)
                }
            }
        } else {
            // TextUtils.isEmpty is true for null or empty text, so a failure without a message
            // shows nothing.
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showMessageText(response.msg)
            }
        }


    }
}
