/*
 * Drives the change-device screen: it sends the view's requests through two view models, observes
 * each response with the stored lifecycle owner, and passes results or server messages back to the
 * attached view. initialize must run first, because it stores the lifecycle owner and context and
 * builds both view models. A change follows this path: loadSupportConfig fills the config list,
 * loadPayCountries shows the first pay country, and changeDevice prices a "replace" order and
 * hands it to handleOrder. createAmountOrder fetches amount info for goToPay, and replaceDevice
 * opens the result screen and finishes the current activity. The view is held only between
 * attachView and detachView.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.updatedevice.ChangeResultActivty
import com.quasalor.ugphone.api.param.QueryResourceParam
import com.quasalor.ugphone.api.param.ReplaceDeviceParam
import com.quasalor.ugphone.api.param.ServiceIdParam
import com.quasalor.ugphone.api.param.UpdateSupportConfigRes
import com.quasalor.ugphone.api.response.AmountInfoRes
import com.quasalor.ugphone.api.response.PayCountriesRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Every request below uses safe calls, so nothing is sent until initialize has supplied a
 * lifecycle owner and a store owner.
 */
class ChangeDevicePresenter : ChangeDeviceContract.presenter {
    /**
     * Set by attachView and cleared by detachView; every callback reaches the view through a safe
     * call, so results that arrive after detachView are dropped silently.
     */
    var view: ChangeDeviceContract.View? = null

    /**
     * Created in initialize; both stay null when initialize gets a null store owner, and then
     * every request that uses them does nothing.
     */
    var deviceViewModel: UpdateDeviceViewModel? = null
    var bayViewModel: BayViewModel? = null

    /**
     * The owner passed to observe for every response; it is null until initialize runs, and
     * requests made before then send nothing.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var storeOwner: ViewModelStoreOwner? = null


    /**
     * Used for the no-data text and to launch the result screen; detachView does not clear it.
     */
    var context: Context? = null

    /**
     * 绑定View
     */
    override fun attachView(view: ChangeDeviceContract.View) {
        this.view = view
    }

    /**
     * 解绑View
     */
    override fun detachView() {
        this.view = null

    }

    /**
     * 保存生命周期宿主和上下文，并创建ViewModel
     */
    override fun initialize(viewModelStoreOwner: ViewModelStoreOwner?, lifecycleOwner: LifecycleOwner, context: Context) {
        this.storeOwner = viewModelStoreOwner
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        // Both view models come from the same store owner, so ViewModelProvider returns the
        // instance cached for that owner on repeated initialize calls.
        if (storeOwner != null) {
            this.deviceViewModel = ViewModelProvider(storeOwner!!).get(UpdateDeviceViewModel::class.java)
            this.bayViewModel = ViewModelProvider(storeOwner!!).get(BayViewModel::class.java)
        }

    }

    override fun loadSupportConfig(serviceId: String) {
        val param = ServiceIdParam(serviceId)
        lifecycleOwner?.let {
            // Each call registers a new observer on the returned source; success casts the data to
            // UpdateSupportConfigRes and passes its list on, and any other code shows the server
            // message.
            deviceViewModel?.postSupportConfigList(param)
                ?.observe(it) { response ->
                    when (response.code) {
                        ResponseCode.S_OK.code -> {
                            val resp = response.data as UpdateSupportConfigRes
                            view?.showSupportConfigList(resp.list)
                        }

                        else -> {
                            view?.showMsg(response.msg)
                        }
                    }
                }
        }
    }

    override fun loadPayCountries() {
        lifecycleOwner?.let {
            // The loading dialog is shown before the request and dismissed on the first response,
            // whatever its code.
            LoadingUtils.getInstance().show()
            bayViewModel?.payCountries?.observe(it) { response ->
                LoadingUtils.getInstance().dismiss2()
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        // Only the first country is shown; null data, a null list or an empty list
                        // all lead to the no-data message, which becomes an empty string when
                        // context is null.
                        if (response.data != null && (response.data as PayCountriesRes).list != null && (response.data as PayCountriesRes).list.size > 0) {
                            view?.showPayCountries((response.data as PayCountriesRes).list[0])
                        } else {
                            view?.showMsg(context?.getString(R.string.no_data) ?: "")
                        }

                    }

                    else -> {
                        // Responses with the LOGIN_TIP code show no message here; every other
                        // failure shows the server message.
                        if (response.code != ResponseCode.LOGIN_TIP.code) {
                            view?.showMsg(response.msg)
                        }
                    }
                }
            }
        }
    }

    override fun changeDevice(serviceId: String?, newConfigId: String?, newNetworkId: String?) {
        val resoureParam = QueryResourceParam.ResourceParam()
        resoureParam.service_id = serviceId
        resoureParam.new_config_id = newConfigId
        resoureParam.new_network_id = newNetworkId

        // Price query for a replace order: period 0, empty unit and the constant resource type,
        // with the service and new config and network ids carried in resource_param.
        val param = QueryResourceParam().apply {
            order_type = "replace"
            period_time = 0
            unit = ""
            resource_type = Constant.RESOURCE_TYPE
            resource_param = resoureParam
        }
        lifecycleOwner?.let {
            LoadingUtils.getInstance().show()
            deviceViewModel?.postQueryPrice(param)
                ?.observe(it) { response ->
                    LoadingUtils.getInstance().dismiss2()
                    when (response.code) {
                        ResponseCode.S_OK.code -> {
                            val resp = response.data as QueryResourceRes
                            // The view decides the next step from the priced order.
                            view?.handleOrder(resp)
                        }

                        else -> {
                            view?.showMsg(response.msg)
                        }
                    }
                }
        }
    }

    /**
     * 查询当前代币价格详情
     * @param amount_id     充值档位ID
     * @param amount        充值档位 充值金额
     */
    fun loadAmountInfo(amount_id: String, amount: Double) {
        lifecycleOwner?.let {
            // On success the AmountInfoRes goes to goToPay, the end of the path that
            // createAmountOrder starts.
            bayViewModel?.postAmountInfo(
                amount_id
            )
                ?.observe(it) { response ->
                    when (response.code) {
                        ResponseCode.S_OK.code -> {
                            val data = response.data as AmountInfoRes
                            view?.goToPay(data)
                        }

                        else -> {
                            view?.showMsg(response.msg)
                        }
                    }
                }
        }
    }

    override fun replaceDevice(service_id: String, amout_id: String) {
        val param = ReplaceDeviceParam(service_id, amout_id)
        lifecycleOwner?.let {
            deviceViewModel?.postReplace(
                param
            )
                ?.observe(it) { response ->
                    when (response.code) {
                        ResponseCode.S_OK.code -> {
                            // The result screen gets true only for S_OK and false for any other
                            // code.
                            ChangeResultActivty.launch(context, true)
                        }

                        else -> {
                            ChangeResultActivty.launch(context, false)
                        }
                    }
                    // Runs after either launch, so the current activity closes on success and on
                    // failure.
                    AppManager.getInstance().finishCurrentActivity()
                }
        }
    }

    override fun createAmountOrder(amountId: String?, amount: Double?) {
        // Both arguments are forced non-null, so a null amountId or amount throws before any
        // request is made.
        loadAmountInfo(amountId!!,amount!!)
    }
}
