/*
 * Connects the VPN route screen to DeviceViewModel: each action shows the shared loading
 * indicator, observes the LiveData the view model returns for that request, dismisses the
 * indicator on any response, and then passes data or an error message to the attached view.
 * bindViewModel must run before selectNode, setProxy or loadProxyList, because until then the
 * lifecycle owner is null and those calls do nothing. The view is held only between attachView and
 * detachView, so responses that arrive after detach are dropped by the null-safe view calls.
 */
package com.quasalor.ugphone.activity.vpn.route

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.IpNodeListItem
import com.quasalor.ugphone.api.param.ProxyRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.utils.LoadingUtils

class VpnRoutePresenter : VpnRouteContract.Presenter {
    private var view: VpnRouteContract.View? = null
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var deviceViewModel: DeviceViewModel? = null

    override fun attachView(view: VpnRouteContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun bindViewModel(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        deviceViewModel: DeviceViewModel
    ) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.deviceViewModel = deviceViewModel
    }

    override fun selectNode(item: IpNodeListItem?) {
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            // The item is not sent to the view model; it is handed back to the view unchanged,
            // together with the fetched system info, and may be null.
            deviceViewModel?.getSystemInfo()?.observe(owner,  { response->
                LoadingUtils.getInstance().dismiss2()
                if (response.code == ResponseCode.S_OK.code){
                    // A success code with null data still ends in the no_data message, which is
                    // shown only when a context has been bound.
                    if (response.data != null){
                        view?.showSystemInfo(response.data as SystemInfoRes, item)
                    }else{
                        context?.let { view?.showMsg(it.getString(R.string.no_data)) }
                    }
                }else{
                    view?.showMsg(response.msg)
                }
            })
        }
    }

    override fun setProxy(service_id: String, proxyId: Int, type: String?) {
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.setProxy(service_id, proxyId, type)?.observe(owner,  { response->
                LoadingUtils.getInstance().dismiss2()
                if (response.code == ResponseCode.S_OK.code){
                    view?.showSetProxy()
                }else{
                    view?.showMsg(response.msg)
                }
            })
        }
    }

    override fun loadProxyList(service_id: String) {
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.postProxy(service_id)?.observe(owner,  { response->
                LoadingUtils.getInstance().dismiss2()
                if (response.code == ResponseCode.S_OK.code){
                    val proxyRes = response.data as? ProxyRes
                    // The list is shown only for a success code whose data is a ProxyRes with a
                    // non-empty list; a null list, an empty list or data of another type all fall
                    // through to the no_data message.
                    if (response.data != null && proxyRes != null && proxyRes.list?.isNotEmpty() == true) {
                        view?.showPostProxy((response.data as? ProxyRes)?.list ?: java.util.ArrayList())
                    }else{
                        view?.showMsg(context?.getString(R.string.no_data))
                    }
                }else{
                    view?.showMsg(response.msg)
                }
            })
        }
    }
}
