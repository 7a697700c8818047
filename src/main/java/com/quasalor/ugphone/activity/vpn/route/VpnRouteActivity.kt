/*
 * Shows a device's VPN countries and nodes and switches the device's proxy. init reads serviceId
 * from the intent and binds the presenter to the view model. loadData asks for the proxy list,
 * which returns through showPostProxy. showPostProxy stores the countries, fills the three-column
 * grid and opens the country holding the selected node. A node tap passes the stock check and goes
 * to the presenter. showSystemInfo asks for confirmation, a yes calls setProxy for serviceId, and
 * showSetProxy confirms the switch and closes the screen.
 */
package com.quasalor.ugphone.activity.vpn.route

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.VpnCountryAdapter
import com.quasalor.ugphone.activity.adapter.VpnNodeAdapter
import com.quasalor.ugphone.api.param.IpNodeListItem
import com.quasalor.ugphone.api.param.ProxyItem
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityVpnRouteBinding
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.utils.ToastUtils

/**
 * VPN routes of a device: countries on top, the chosen country's nodes below. Choosing a node asks
 * for confirmation (with the system info's change text) and switches the proxy to it.
 */
class VpnRouteActivity : BaseActivity<VpnRoutePresenter>(), VpnRouteContract.View {

    private lateinit var binding: ActivityVpnRouteBinding
    /**
     * Empty when the extra is missing; loadData then requests nothing.
     */
    private var serviceId: String = ""
    private val countryAdapter = VpnCountryAdapter()
    /**
     * Node taps that the adapter reports through this callback go to onNodeClick.
     */
    private val nodeAdapter = VpnNodeAdapter { item -> onNodeClick(item) }
    /**
     * The same list, in the same order, as the country grid's data, so a grid position indexes it.
     */
    private var countries: List<ProxyItem> = emptyList()

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    companion object {
        fun start(context: Context, serviceId: String) {
            val starter = Intent(context, VpnRouteActivity::class.java)
            starter.putExtra("serviceId", serviceId)
            context.startActivity(starter)
        }

        /** The country holding the selected node, else the first one. */
        @JvmStatic
        fun selectedCountry(list: List<ProxyItem>): Int {
            // For example, with three countries where only the second has a node with is_select 1,
            // the result is 1. With none selected, or with an empty list, it is 0.
            val index = list.indexOfFirst { country -> country.ip_node_list.any { it.is_select == 1 } }
            return if (index >= 0) index else 0
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityVpnRouteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        serviceId = intent.getStringExtra("serviceId") ?: ""
        mPresenter?.bindViewModel(this, this, deviceViewModel)
        binding.includeTitle.titleTv.text = getString(R.string.vpn_route)
        binding.includeTitle.titleLeftImg.setOnClickListener { finish() }
        // Countries are laid out three per row.
        binding.rvCountry.layoutManager = GridLayoutManager(this, 3)
        binding.rvCountry.adapter = countryAdapter
        binding.rvNode.layoutManager = LinearLayoutManager(this)
        binding.rvNode.adapter = nodeAdapter
        countryAdapter.setOnItemChildClickListener { _, _, position -> showCountry(position) }
        nodeAdapter.setOnItemChildClickListener { a, _, position ->
            onNodeClick(a.data[position] as IpNodeListItem)
        }
    }

    override fun loadData() {
        if (!TextUtils.isEmpty(serviceId)) {
            mPresenter?.loadProxyList(serviceId)
        }
    }

    private fun showCountry(position: Int) {
        // A position outside the list, including any position when the list is empty, is ignored.
        val country = countries.getOrNull(position) ?: return
        countryAdapter.setSelectedId(position)
        nodeAdapter.setNewData(country.ip_node_list.toMutableList())
    }

    /** A node without stock (grey, color 0) cannot be chosen. */
    private fun onNodeClick(item: IpNodeListItem) {
        // Either condition alone refuses the node; for example, a node with a nonzero color and
        // inventory 0 is still refused.
        if (item.color == 0 || item.inventory <= 0) {
            showMsg(getString(R.string.vpn_route_full))
            return
        }
        mPresenter?.selectNode(item)
    }

    override fun showPostProxy(list: List<ProxyItem>) {
        countries = list
        countryAdapter.setNewData(list.toMutableList())
        // Opens the country that holds the selected node, so the user starts where the current
        // route is.
        showCountry(selectedCountry(list))
    }

    override fun showSystemInfo(systemInfo: SystemInfoRes, currentIp: IpNodeListItem?) {
        // Without a node, no dialog appears.
        val node = currentIp ?: return
        CommTextDialog.Builder(this)
            .setContentText(systemInfo.change_proxy_str ?: getString(R.string.vpn_route_confirm, node.node_name))
            .setYesText(getString(R.string.sure))
            .setNoText(getString(R.string.cancel))
            .setYesListener { dialog, _ ->
                dialog.dismiss()
                // Sends the confirmed node's id for this device.
                mPresenter?.setProxy(serviceId, 1, node.ip_node_id)
            }
            .setNoListener { dialog, _ -> dialog.dismiss() }
            .build().showIfActive(this)
    }

    override fun showSetProxy() {
        showMsg(getString(R.string.setting_success))
        // Closes the screen after a successful switch; the toast still shows because isFinishing
        // is false until finish runs.
        finish()
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
