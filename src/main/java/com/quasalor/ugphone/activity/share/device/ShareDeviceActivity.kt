/*
 * Three pieces of state meet in share(): serviceIds for the chosen devices, the text rows held by
 * idAdapter, and periodTime for the sharing time. serviceIds starts from the launching intent's
 * device and is replaced whenever a device selection arrives on LiveEvent. Rows grow through the
 * add button and through addId, which is fed by taps on recent ids and by ids picked on the
 * records screen. share() turns the rows into ids with clientIds and hands everything to the
 * presenter. The View overrides at the end display what it sends back.
 */
package com.quasalor.ugphone.activity.share.device

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.HistoryShareIdAdapter
import com.quasalor.ugphone.activity.adapter.ShareIdAdapter
import com.quasalor.ugphone.activity.share.records.ShareRecordsActivity
import com.quasalor.ugphone.api.param.ShareDeviceParam
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.ShareHintRes
import com.quasalor.ugphone.api.response.ShareHistoryItem
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityShareDeviceBinding
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.ui.widget.dialog.sharedevice.ShareDeviceSelectDialog
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Shares devices with other users by their user ids: the device opened from the function menu is
 * chosen first (more can be picked), up to 20 ids are typed or taken from the recent ones, and a
 * sharing time is chosen (unlimited by default). The presenter closes the screen once the server
 * took the share.
 */
class ShareDeviceActivity : BaseActivity<ShareDevicePresenter>(), ShareDeviceContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivityShareDeviceBinding
    private val idAdapter = ShareIdAdapter()
    private val historyAdapter = HistoryShareIdAdapter()
    /**
     * Empty until a device with a service id arrives; share() refuses to send while it is empty.
     */
    private var serviceIds: Array<String> = arrayOf()
    /**
     * Seconds, or null for unlimited; it is only ever set from PERIODS in chooseShareTime.
     */
    private var periodTime: Long? = null

    /**
     * Created on first use, in init, and scoped to this activity by ViewModelProvider.
     */
    private val shareDeviceViewModel: ShareDeviceViewModel by lazy {
        ViewModelProvider(this)[ShareDeviceViewModel::class.java]
    }

    companion object {
        /**
         * Caps the input rows: addId and the add button both stop at 20, so a 21st id is dropped
         * without a message.
         */
        const val MAX_IDS = 20
        /** Recent ids shown under the input rows. */
        const val HISTORY_SIZE = "6"

        /** Sharing times offered, in seconds; null is unlimited. */
        val PERIODS: List<Long?> = listOf(null, 3600L, 86400L, 7 * 86400L, 30 * 86400L)

        /**
         * A null context does nothing; the device travels as the deviceItem extra that init reads
         * back.
         */
        fun start(context: Context?, deviceItem: DeviceItem?) {
            context ?: return
            val starter = Intent(context, ShareDeviceActivity::class.java)
            starter.putExtra("deviceItem", deviceItem)
            context.startActivity(starter)
        }

        /** The typed ids to share with: trimmed, blanks dropped, each once. */
        @JvmStatic
        fun clientIds(rows: List<String>?): Array<String> {
            // Example: [" a ", "", "a", "b"] gives ["a", "b"]; null rows give an empty array,
            // which share() reports as missing ids.
            return rows.orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct().toTypedArray()
        }

        /** Puts an id in the first blank row, or in a new row while fewer than MAX_IDS exist. */
        @JvmStatic
        fun addId(rows: MutableList<String>, id: String): MutableList<String> {
            // Empty ids and ids already present leave the rows unchanged; the match is exact and
            // untrimmed.
            if (id.isEmpty() || rows.contains(id)) return rows
            // Example: rows ["", "x"] with id "y" become ["y", "x"]; with 20 filled rows the id is
            // not added.
            val blank = rows.indexOfFirst { it.isBlank() }
            if (blank >= 0) {
                rows[blank] = id
            } else if (rows.size < MAX_IDS) {
                rows.add(id)
            }
            return rows
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityShareDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The single-argument getParcelableExtra used below is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun init() {
        mPresenter?.observeViewModel(this, this, shareDeviceViewModel)
        binding.includeTitle.titleTv.text = getString(R.string.share_device)
        binding.includeTitle.titleBtnRightImg.visibility = View.GONE
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        val deviceItem: DeviceItem? = intent.getParcelableExtra("deviceItem")
        // A device without a service id still shows its alias, but it counts as zero selected
        // devices.
        if (deviceItem != null && !TextUtils.isEmpty(deviceItem.service_id)) {
            serviceIds = arrayOf(deviceItem.service_id)
        }
        binding.tvDeviceName.text = deviceItem?.alias_name ?: ""
        binding.tvDeviceSelect.text = getString(R.string.share_select_device, serviceIds.size)
        binding.tvShareTime.text = periodName(periodTime)

        binding.rvIds.layoutManager = LinearLayoutManager(this)
        binding.rvIds.adapter = idAdapter
        // One blank row to type in; addId fills this row before it appends new ones.
        idAdapter.reFresh(mutableListOf(""))

        // Recent ids are laid out three per row.
        binding.rvHistoryShareId.layoutManager = GridLayoutManager(this, 3)
        binding.rvHistoryShareId.adapter = historyAdapter
        historyAdapter.setListener(object : HistoryShareIdAdapter.HistoryShareIdListener {
            override fun onItemClick(item: ShareHistoryItem) {
                putId(item.share_client_id.toString())
            }

            override fun onMoreClick() {
                ShareRecordsActivity.start(this@ShareDeviceActivity)
            }
        })
        // Hidden until showHistoryTitle(true) is called.
        showHistoryTitle(false)

        binding.btnSelectDevice.setOnClickListener(this)
        binding.btnShareTime.setOnClickListener(this)
        binding.btnShareNow.setOnClickListener(this)
        binding.stvAddId.setOnClickListener(this)
        binding.btnInviteFriend.setOnClickListener(this)

        // A new selection replaces serviceIds entirely; items without a service id are left out of
        // the count, but their names still appear in the label.
        LiveEvent.shareDeviceListEvent.observe(this) { items ->
            serviceIds = items.map { it.serviceId ?: "" }.filter { it.isNotEmpty() }.toTypedArray()
            binding.tvDeviceName.text = items.joinToString(", ") { it.deviceName ?: "" }
            binding.tvDeviceSelect.text = getString(R.string.share_select_device, serviceIds.size)
        }
        // An id taken on the sharing records screen.
        LiveEvent.shareHistoryEvent.observe(this) { item ->
            putId((if (item.isMeShare) item.share_client_id else item.client_id).toString())
        }
    }

    override fun loadData() {
        mPresenter?.getHint()
        mPresenter?.loadShareHistory("share", "1", HISTORY_SIZE)
    }

    private fun putId(id: String) {
        // Routed through addId, so recent-id taps obey the same duplicate and 20-row rules as the
        // other ways of adding ids.
        idAdapter.reFresh(addId(idAdapter.list ?: mutableListOf(), id))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.btn_select_device ->
                ShareDeviceSelectDialog.newInstance(serviceIds)
                    .show(supportFragmentManager, "ShareDeviceSelectDialog")
            R.id.stv_add_id -> {
                // Appends a blank row only below the cap; at 20 rows the tap does nothing.
                val rows = idAdapter.list ?: mutableListOf()
                if (rows.size < MAX_IDS) {
                    rows.add("")
                    idAdapter.reFresh(rows)
                }
            }
            R.id.btn_share_time -> chooseShareTime()
            R.id.btn_share_now -> share()
            R.id.btn_invite_friend -> inviteFriend()
        }
    }

    private fun chooseShareTime() {
        val names = PERIODS.map { periodName(it) }
        var dialog: CommListDialog? = null
        // dialog is declared before it is built so that the callback can dismiss the dialog it
        // belongs to.
        dialog = CommListDialog.Builder(this)
            .withItems(names)
            .withItemDecoration(MyItemDecoration(this, LinearLayoutManager.VERTICAL))
            .withCallback { name ->
                dialog?.dismissDialog()
                // The chosen name is mapped back to its PERIODS index; an unknown name falls back
                // to index 0, which is unlimited.
                periodTime = PERIODS[names.indexOf(name).coerceAtLeast(0)]
                binding.tvShareTime.text = periodName(periodTime)
            }
            .build()
        dialog.showCentered()
    }

    /**
     * Example: 3600 is below 86400, so it shows hours with 1; 7 * 86400 shows days with 7; null
     * shows the unlimited text.
     */
    private fun periodName(seconds: Long?): String {
        return when {
            seconds == null -> getString(R.string.share_time_unlimited)
            seconds < 86400L -> getString(R.string.share_time_hours, (seconds / 3600).toInt())
            else -> getString(R.string.share_time_days, (seconds / 86400).toInt())
        }
    }

    /** Without an id or a device nothing is sent; the user is told what is missing. */
    fun share() {
        // Ids are checked before devices, so when both are missing only the id message is shown.
        val ids = clientIds(idAdapter.getData())
        if (ids.isEmpty()) {
            showMsg(getString(R.string.share_id_empty))
            return
        }
        if (serviceIds.isEmpty()) {
            showMsg(getString(R.string.no_device_selected))
            return
        }
        mPresenter?.shareDevice(ShareDeviceParam(serviceIds, "share", periodTime, ids))
    }

    private fun inviteFriend() {
        // Shares the hint text set by showHint; it is empty until the hint has arrived.
        val text = binding.tvShareHint.text?.toString() ?: ""
        try {
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                    getString(R.string.share_device)
                )
            )
        } catch (e: Exception) {
            // A failure to start the chooser is shown as a toast instead of crashing the screen.
            showMsg(e.message)
        }
    }

    override fun showErrorDialog(string: String) {
        // A dialog with one button, which only closes it.
        CommTextDialog.Builder(this)
            .setContentText(string)
            .setYesText(getString(R.string.sure))
            .setYesListener { dialog, _ -> dialog.dismiss() }
            .build().showIfActive(this)
    }

    override fun showHint(data: ShareHintRes) {
        binding.tvShareHint.text = data.content ?: ""
        // Keeps the layout's own title when the server sends none.
        if (!TextUtils.isEmpty(data.title)) {
            binding.tvTimeTitle.text = data.title
        }
    }

    override fun showHistoryShareList(list: List<ShareHistoryItem>) {
        historyAdapter.reFresh(list)
    }

    override fun showHistoryTitle(isView: Boolean) {
        binding.tvHistoryTitle.visibility = if (isView) View.VISIBLE else View.GONE
        binding.rvHistoryShareId.visibility = if (isView) View.VISIBLE else View.GONE
    }

    override fun showMsg(msg: String?) {
        // No toast is shown once the screen is closing, for example after a finished share.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
