/*
 * deviceItem is the shared state. It comes from the launching intent, showDeviceItem draws it, and
 * it is replaced each time the presenter reloads the device, both in onResume and after every
 * proxy change. The switch uses the current copy, through isLinked and nodeToOpen, to choose
 * between calling setProxy and opening the route list. The presenter is bound in init, because it
 * drops any request made before it has a lifecycle owner.
 */
package com.quasalor.ugphone.activity.vpn

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.vpn.route.VpnRouteActivity
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityVpnSetBinding
import com.quasalor.ugphone.utils.ToastUtils

/**
 * VPN of one device: shows whether its proxy is on, through which route and until when; the switch
 * turns it off, or on again through the last route (the route list is opened when there is none).
 */
class VpnSetActivity : BaseActivity<VpnSetPresenter>(), VpnSetContract.View, View.OnClickListener {

    private lateinit var binding: ActivityVpnSetBinding
    /**
     * Null when the screen is launched without a device; then nothing is reloaded and clicks
     * return early.
     */
    private var deviceItem: DeviceItem? = null

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    companion object {
        fun start(context: Context?, deviceItem: DeviceItem?) {
            context ?: return
            val starter = Intent(context, VpnSetActivity::class.java)
            starter.putExtra("deviceItem", deviceItem)
            context.startActivity(starter)
        }

        /** The proxy is on when its link status is 1. */
        @JvmStatic
        fun isLinked(item: DeviceItem?): Boolean = item?.proxyInfo?.link_status == 1

        /** The node the switch turns the proxy on through: the current one, else the last used. */
        @JvmStatic
        fun nodeToOpen(item: DeviceItem?): String? {
            // Example: a null ip_node_id with a last link to node n7 gives n7; with no proxyInfo
            // the result is null, and the click opens the route list.
            val info = item?.proxyInfo ?: return null
            return if (!TextUtils.isEmpty(info.ip_node_id)) info.ip_node_id else info.last_link_info?.ip_node_id
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityVpnSetBinding.inflate(layoutInflater)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun init() {
        // Shown at once from the intent, then refreshed by the reload in onResume.
        deviceItem = intent.getParcelableExtra("deviceItem")
        mPresenter?.bindViewModel(this, this, deviceViewModel)
        binding.includeTitle.titleTv.text = getString(R.string.vpn)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnOpenOrClose.setOnClickListener(this)
        binding.btnMoreRoute.setOnClickListener(this)
        deviceItem?.let { showDeviceItem(it) }
    }

    override fun loadData() {
        mPresenter?.loadSystemInfo()
    }

    override fun onResume() {
        super.onResume()
        // The route screen may have changed the proxy.
        deviceItem?.service_id?.let { mPresenter?.loadDeviceItem(it) }
    }

    override fun onClick(v: View?) {
        // Every action here needs the device's service id, because the route screen and the proxy
        // calls are keyed by it.
        val serviceId = deviceItem?.service_id ?: return
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.btn_more_route -> VpnRouteActivity.start(this, serviceId)
            R.id.btn_open_or_close -> {
                if (isLinked(deviceItem)) {
                    // Type 0 switches the proxy off, so no node is passed.
                    mPresenter?.setProxy(serviceId, 0, null)
                } else {
                    val node = nodeToOpen(deviceItem)
                    // With no current node and no last node there is nothing to reconnect to, so
                    // the user picks a route.
                    if (TextUtils.isEmpty(node)) {
                        VpnRouteActivity.start(this, serviceId)
                    } else {
                        mPresenter?.setProxy(serviceId, 1, node)
                    }
                }
            }
        }
    }

    override fun showSetProxy(code: Int) {
        // The returned code is not used; the device is read again so that the switch and texts
        // show the server's new state.
        deviceItem?.service_id?.let { mPresenter?.loadDeviceItem(it) }
    }

    override fun showSystemInfo(systemInfoRes: SystemInfoRes) {
        binding.tvVpnExplain.text = systemInfoRes.proxy_func_explain ?: ""
        binding.tvVpnHint.text = systemInfoRes.proxy_free_refresh_time_str ?: ""
    }

    override fun showDeviceItem(deviceItem: DeviceItem) {
        // Stored so that the next switch tap decides from the reloaded state.
        this.deviceItem = deviceItem
        val info = deviceItem.proxyInfo
        val linked = isLinked(deviceItem)
        binding.btnOpenOrClose.setImageResource(if (linked) R.drawable.icon_switch_open else R.drawable.icon_switch_close)
        binding.tvBtnOpenOrClose.text = getString(if (linked) R.string.vpn_on else R.string.vpn_off)
        // Example: country A and node B give "A B"; without a node name the last link's node name
        // is shown, then the country name, then nothing.
        binding.tvRouteName.text = when {
            info == null -> ""
            !TextUtils.isEmpty(info.node_name) -> listOfNotNull(info.country_name, info.node_name).joinToString(" ")
            else -> info.last_link_info?.node_name ?: (info.country_name ?: "")
        }
        // The formatted expire time is preferred; the time row is hidden when neither value is
        // set.
        val expire = info?.expire_time_str ?: info?.expire_time
        binding.llVpnTimeHint.visibility = if (TextUtils.isEmpty(expire)) View.GONE else View.VISIBLE
        binding.tvVpnTime.text = expire ?: ""
        binding.tvCurrentDataStr.text = info?.other_link_str ?: ""
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
