/*
 * Shows the user's devices in a three-column grid and sends the marked ones to the presenter as a
 * group. The mode comes from the intent extras: edit mode sends the ids with groupId at once,
 * while add mode first asks for a name in a text dialog. loadData hands the presenter a cleared
 * list and page 1, and confirm reads the marked service ids from that same list. A selection
 * therefore counts only when it is marked on the items of that list.
 */
package com.quasalor.ugphone.activity.selectdevice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.selectdevice.adapter.SelectDeviceAdapter
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivitySelectDeviceBinding
import com.quasalor.ugphone.ui.widget.dialog.CommEdtTextDialog
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Picks the devices of a group: a new group (Constant.SELECT_DEVICE_ADD_GROUP; its name is asked
 * for on confirm) or an existing one (startEdit; its devices come marked). The presenter closes
 * the screen once the server took the group.
 */
class SelectDeviceActivity : BaseActivity<SelectDevicePresenter>(), SelectDeviceContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivitySelectDeviceBinding
    private var adapter: SelectDeviceAdapter? = null
    /**
     * Handed to the presenter on every load; it is the only source confirm reads selections from.
     */
    private val list: MutableList<SelectDeviceItem> = mutableListOf()
    /**
     * Add is the default when the extra is missing. Any value other than SELECT_DEVICE_EDIT_GROUP
     * behaves as add.
     */
    private var type = Constant.SELECT_DEVICE_ADD_GROUP
    private var groupId: String? = null
    private var groupName: String? = null
    /**
     * Reset to 1 on every load, and nothing in this class raises it.
     */
    private var page = 1

    private val selectDeviceViewModel: SelectDeviceViewModel by lazy {
        ViewModelProvider(this)[SelectDeviceViewModel::class.java]
    }

    companion object {
        /** Opened on an existing group to change its devices. */
        const val SELECT_DEVICE_EDIT_GROUP = 2

        fun start(context: Context, type: Int) {
            val starter = Intent(context, SelectDeviceActivity::class.java)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }

        fun startEdit(context: Context, groupId: String?, groupName: String?) {
            val starter = Intent(context, SelectDeviceActivity::class.java)
            starter.putExtra("type", SELECT_DEVICE_EDIT_GROUP)
            starter.putExtra("group_id", groupId)
            starter.putExtra("group_name", groupName)
            context.startActivity(starter)
        }

        /** Service ids of the devices marked selected, in list order. */
        @JvmStatic
        fun selectedIds(list: List<SelectDeviceItem>): Array<String> {
            // Only is_select == 1 counts; e.g. items A(1), B(0) and C(1) give [A, C].
            return list.filter { it.is_select == 1 }.map { it.service_id }.toTypedArray()
        }
    }

    override fun getLayoutView(): View {
        binding = ActivitySelectDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        type = intent.getIntExtra("type", Constant.SELECT_DEVICE_ADD_GROUP)
        groupId = intent.getStringExtra("group_id")
        groupName = intent.getStringExtra("group_name")
        binding.includeTitle.titleTv.text = if (type == SELECT_DEVICE_EDIT_GROUP) {
            // An edit without a group name falls back to the generic edit title.
            if (TextUtils.isEmpty(groupName)) getString(R.string.edt_group) else groupName
        } else {
            getString(R.string.create_group)
        }
        binding.includeTitle.btnSkip.visibility = View.GONE
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnSelectDeviceSure.text = getString(R.string.sure)
        binding.btnSelectDeviceSure.setOnClickListener(this)
        binding.rvSelectDevice.layoutManager = GridLayoutManager(this, 3)
        adapter = SelectDeviceAdapter()
        binding.rvSelectDevice.adapter = adapter
        // One request returns every device, so there is no pull to refresh or load more.
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setEnableLoadMore(false)
        mPresenter?.bindViewModel(this, selectDeviceViewModel, this)
    }

    override fun loadData() {
        // Cleared first, so the presenter starts each load from an empty list.
        list.clear()
        page = 1
        mPresenter?.loadDevicePage(groupId, page, binding.refresh, list)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.btn_select_device_sure -> confirm()
        }
    }

    private fun confirm() {
        // With nothing marked, a message is shown and no request or dialog follows.
        val ids = selectedIds(list)
        if (ids.isEmpty()) {
            showMsg(getString(R.string.no_device_selected))
            return
        }
        if (type == SELECT_DEVICE_EDIT_GROUP) {
            // groupId is passed as it came from the intent, null included.
            mPresenter?.editGroup(ids, groupId)
        } else {
            // The typed name arrives through the content callback; the yes and no buttons only
            // close the dialog.
            CommEdtTextDialog.Builder(this)
                .setTitle(getString(R.string.create_group))
                .setHintText(getString(R.string.input_group_name))
                .setYesText(getString(R.string.sure))
                .setNoText(getString(R.string.cancel))
                .setContentCallback { name -> createGroup(ids, name) }
                .setYesClickListener { dialog, _ -> dialog.dismiss() }
                .setNoClickListener { dialog, _ -> dialog.dismiss() }
                .create().showDialog()
        }
    }

    /** An empty name is refused with a message; nothing is sent. */
    fun createGroup(ids: Array<String>, name: String?) {
        // isEmpty treats null as empty, so the !! below is reached only with a non-blank name. For
        // example, "  " is refused, and " Team " is sent as "Team".
        if (TextUtils.isEmpty(name?.trim())) {
            showMsg(getString(R.string.group_name_empty))
            return
        }
        mPresenter?.createGroup(ids, name!!.trim())
    }

    override fun showLoadMore(itemList: List<SelectDeviceItem>) {
        // Replaces the grid contents with the given items.
        adapter?.setNewData(itemList)
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
