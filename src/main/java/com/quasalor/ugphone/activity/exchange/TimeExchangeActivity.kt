/*
 * Lets the user trade diamonds for time on a device. On load the presenter fetches the balance,
 * the device list and the unfinished orders. The first device is picked automatically, which asks
 * for its diamond options, and the first option is then priced. Each price answer stores
 * amount_id, the only thing the exchange button sends, and every change of device or option clears
 * it first, so a press before the new price arrives is refused. init hands the presenter its view
 * models and this activity as owner and view, and onDestroy detaches it before dropping the
 * binding.
 */
package com.quasalor.ugphone.activity.exchange

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.TimeExchangeAdapter
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.DiamondItem
import com.quasalor.ugphone.api.response.DiamondRes
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.DiamondViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityTimeExchangeBinding
import com.quasalor.ugphone.ui.widget.dialog.unfinish.UnFinishedOrdersDialog
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Exchange diamonds for time on one of the user's subscription devices: pick the device and the
 * time, see the price in diamonds, exchange. The server checks the balance and grants the time.
 */
class TimeExchangeActivity : BaseActivity<TimeExchangePresenter?>(), TimeExchangeContract.View,
    View.OnClickListener {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TimeExchangeActivity::class.java))
        }
    }

    /**
     * Set to null in onDestroy; every later use goes through a safe call, so an answer arriving
     * after destroy changes nothing on screen.
     */
    private var binding: ActivityTimeExchangeBinding? = null
    private val diamondAdapter = TimeExchangeAdapter()
    /**
     * The last device list from the server; chooseDevice indexes into it with the dialog position,
     * so it is only ever replaced as a whole.
     */
    private var devices: List<DeviceItem> = emptyList()
    private var device: DeviceItem? = null
    /**
     * Price id from the last successful price query for the current device and option. It is null
     * while a new choice waits for its price, which keeps the exchange button from sending an
     * outdated id.
     */
    private var amountId: String? = null

    override fun getLayoutView(): View {
        binding = ActivityTimeExchangeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        b.btnBack.setOnClickListener(this)
        b.btnExchange.setOnClickListener(this)
        b.btnFlDevice.setOnClickListener(this)
        b.tvUnfinishedOrders.setOnClickListener(this)
        b.tvUnfinishedOrders.visibility = View.GONE
        b.rv.layoutManager = GridLayoutManager(this, 3)
        b.rv.adapter = diamondAdapter
        // A tap prices the tapped option for the selected device; see selectDiamond.
        diamondAdapter.setOnItemChildClickListener { _, _, position -> selectDiamond(position) }
        val provider = ViewModelProvider(this)
        mPresenter?.initViewModels(
            provider[MeViewModel::class.java], provider[DeviceViewModel::class.java],
            provider[BayViewModel::class.java], provider[DiamondViewModel::class.java],
            provider[OrderViewModel::class.java], this, this
        )
    }

    /**
     * The three loads are independent. Only the device list answer starts the chain of device,
     * options and price.
     */
    override fun loadData() {
        mPresenter?.loadMeUserInfo()
        mPresenter?.loadDeviceList()
        mPresenter?.loadUnFinishedOrders()
    }

    private fun selectDevice(item: DeviceItem) {
        device = item
        amountId = null
        // The name falls back from alias to config name to empty text.
        binding?.tvDeviceName?.text = item.alias_name ?: item.config_name ?: ""
        binding?.tvDeviceLocation?.text = item.network_name ?: ""
        binding?.tvSelectDiamond?.text = ""
        // Without a service_id no options are requested. amountId stays null, so an exchange
        // cannot be sent for this device.
        item.service_id?.let { mPresenter?.getRenewPeriodTimeByPoints(it) }
    }

    private fun selectDiamond(position: Int) {
        // With no device or no service id the tap does nothing and the highlight stays where it
        // was.
        val serviceId = device?.service_id ?: return
        val item = diamondAdapter.getItem(position) ?: return
        // The highlight moves at once, but the price text keeps its old value until the query
        // answers; amountId is cleared meanwhile.
        diamondAdapter.setSelectId(position)
        amountId = null
        mPresenter?.queryExchangeDiamond(serviceId, item)
    }

    override fun showMeUserInfo(meUserRes: MeUserRes) {
        // A missing wallet or missing points shows 0.
        binding?.tvDiamondBalance?.text = (meUserRes.wallet?.points ?: 0L).toString()
    }

    override fun showDeviceList(deviceListRes: DeviceListRes) {
        devices = deviceListRes.list ?: emptyList()
        // Every new list selects its first entry again and drops an earlier manual choice; an
        // empty list keeps the current device.
        devices.firstOrNull()?.let { selectDevice(it) }
    }

    override fun showRenewPeriodTimeByPointsSuccess(response: DiamondRes, serviceId: String) {
        diamondAdapter.setNewData(response.list)
        // Highlight and price start on the first option, so a price shows without a tap.
        diamondAdapter.setSelectId(0)
        response.list?.firstOrNull()?.let { mPresenter?.queryExchangeDiamond(serviceId, it) }
    }

    override fun showRenewPeriodTimeByPointsError(errorMsg: String?) {
        showMsg(errorMsg)
    }

    override fun showQueryExchangeDiamondSuccess(queryResourceRes: QueryResourceRes) {
        amountId = queryResourceRes.amount_id
        // The discounted total wins over the plain total; e.g. discount "80" with total "100"
        // shows 80.
        binding?.tvSelectDiamond?.text = queryResourceRes.total_amount_discount ?: queryResourceRes.total_amount ?: ""
    }

    override fun showQueryExchangeDiamondError(msg: String?) {
        // Cleared so the exchange button cannot send the id of an earlier option.
        amountId = null
        showMsg(msg)
    }

    override fun showUnFinishedOrdersList(response: UnFinishedOrdersRes) {
        // The link shows only when at least one unfinished order exists; a null list hides it.
        binding?.tvUnfinishedOrders?.visibility =
            if (response.list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.btnBack -> AppManager.getInstance().finishCurrentActivity()
            b.btnFlDevice -> chooseDevice()
            b.btnExchange -> {
                val id = amountId
                // isEmpty covers both null and the empty string, so the !! below cannot fail.
                if (TextUtils.isEmpty(id)) {
                    showMsg(getString(R.string.un_select))
                } else {
                    mPresenter?.postExchangePay(id!!)
                }
            }
            b.tvUnfinishedOrders -> UnFinishedOrdersDialog.newInstance()
                .show(supportFragmentManager, "UnFinishedOrdersDialog")
        }
    }

    private fun chooseDevice() {
        if (devices.isEmpty()) return
        // Labels follow the list order, so the dialog's which indexes straight into devices. Each
        // label falls back from alias to config name to service id to empty text.
        val names = devices.map { it.alias_name ?: it.config_name ?: it.service_id ?: "" }.toTypedArray()
        AlertDialog.Builder(this)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                selectDevice(devices[which])
            }
            .show()
    }

    override fun showMsg(msg: String?) {
        // No toast once the activity is finishing, for example when an error arrives after back
        // was pressed.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun onDestroy() {
        // Detaching first keeps presenter callbacks from reaching this view while it is torn down.
        mPresenter?.detachView()
        binding = null
        super.onDestroy()
    }
}
