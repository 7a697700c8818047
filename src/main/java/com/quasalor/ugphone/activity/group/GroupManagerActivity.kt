/*
 * Runs the group list screen and sends group changes to the presenter. init hands the presenter
 * the view model and this activity, then wires the title, the create button and the list. onResume
 * asks the presenter for the groups, and the contract callback showGroupManager fills the list. A
 * tap on a row opens GroupSettingDialog, whose listener sends the tapped group to device editing,
 * the rename dialog or the delete dialog. Renames and deletes go to the presenter by group_id.
 * Loading happens in onResume, so loadData stays empty.
 */
package com.quasalor.ugphone.activity.group

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.group.adapter.GroupManagerAdapter
import com.quasalor.ugphone.activity.selectdevice.SelectDeviceActivity
import com.quasalor.ugphone.api.response.GroupManagerItem
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityGroupManagerBinding
import com.quasalor.ugphone.ui.widget.dialog.CommEdtTextDialog
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.utils.ToastUtils

/**
 * The user's device groups: each row can be edited (its devices), renamed or deleted through the
 * group setting sheet, and the bottom button creates a group. The list is read again whenever the
 * screen comes back to the front.
 */
class GroupManagerActivity : BaseActivity<GroupManagerPresenter>(), GroupManagerContract.View,
    View.OnClickListener {

    /**
     * Assigned in getLayoutView; every other method reads it, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGroupManagerBinding
    private var adapter: GroupManagerAdapter? = null

    /**
     * Lazy, so the provider is built on first use in init, once the activity exists; scoped to
     * this activity, it keeps the same instance across configuration changes.
     */
    private val selectDeviceViewModel: SelectDeviceViewModel by lazy {
        ViewModelProvider(this)[SelectDeviceViewModel::class.java]
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupManagerActivity::class.java))
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityGroupManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        mPresenter?.initViewModel(selectDeviceViewModel, this, this)
        binding.includeTitle.titleTv.text = getString(R.string.group_manager)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnSelectDeviceSure.text = getString(R.string.create_group)
        binding.btnSelectDeviceSure.setOnClickListener(this)
        binding.rvGroupManager.layoutManager = LinearLayoutManager(this)
        adapter = GroupManagerAdapter()
        // The adapter's data is the list last passed to showGroupManager, so position indexes that
        // list directly.
        adapter?.setOnItemChildClickListener { a, _, position ->
            val item = a.data[position] as GroupManagerItem
            showGroupSetting(item)
        }
        binding.rvGroupManager.adapter = adapter
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and on every return, for example after creating or editing a
        // group in SelectDeviceActivity, so the list shows those changes.
        mPresenter?.loadGroupManager()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            // Opens device selection in its create-group mode instead of editing an existing
            // group.
            R.id.btn_select_device_sure ->
                SelectDeviceActivity.start(this, Constant.SELECT_DEVICE_ADD_GROUP)
        }
    }

    private fun showGroupSetting(item: GroupManagerItem) {
        val dialog = GroupSettingDialog.newInstance()
        dialog.listener = object : GroupSettingDialog.OnGroupSettingListener {
            override fun edit() {
                // Passes both the group's id and its current name, so the edit screen starts from
                // this group.
                SelectDeviceActivity.startEdit(this@GroupManagerActivity, item.group_id, item.group_name)
            }

            override fun onRename() {
                showRenameDialog(item)
            }

            override fun delete() {
                showDeleteDialog(item)
            }
        }
        dialog.show(supportFragmentManager, "GroupSettingDialog")
    }

    private fun showRenameDialog(item: GroupManagerItem) {
        // The field starts with the current name, and a null name shows as empty text. The typed
        // text reaches renameGroup through the content callback; the yes and no listeners only
        // close the dialog.
        CommEdtTextDialog.Builder(this)
            .setTitle(getString(R.string.rename))
            .setContentText(item.group_name ?: "")
            .setHintText(getString(R.string.input_group_name))
            .setYesText(getString(R.string.sure))
            .setNoText(getString(R.string.cancel))
            .setContentCallback { name -> renameGroup(item, name) }
            .setYesClickListener { dialog, _ -> dialog.dismiss() }
            .setNoClickListener { dialog, _ -> dialog.dismiss() }
            .create().showDialog()
    }

    /** An empty name is refused with a message; nothing is sent. */
    fun renameGroup(item: GroupManagerItem, name: String?) {
        // Trimming first makes a name of only spaces count as empty. A null name also returns here
        // because TextUtils.isEmpty(null) is true, which is why name!! below cannot throw. For
        // example, " Work " is sent as "Work".
        if (TextUtils.isEmpty(name?.trim())) {
            showMsg(getString(R.string.group_name_empty))
            return
        }
        mPresenter?.renameGroup(item.group_id, name!!.trim())
    }

    private fun showDeleteDialog(item: GroupManagerItem) {
        CommTextDialog.Builder(this)
            .setTitleText(getString(R.string.delete_group))
            .setContentText(getString(R.string.sure_delete_group, item.group_name ?: ""))
            .setYesText(getString(R.string.sure))
            .setNoText(getString(R.string.cancel))
            .setYesListener { dialog, _ ->
                dialog.dismiss()
                // The dialog is closed first, then the group is deleted by its id.
                mPresenter?.deleteGroup(item.group_id)
            }
            .setNoListener { dialog, _ -> dialog.dismiss() }
            .build().showIfActive(this)
    }

    /**
     * For an empty list, the background picture and the no-group text show and the list hides; any
     * item hides both and shows the list.
     */
    override fun showGroupManager(groupManagerResponse: List<GroupManagerItem>) {
        adapter?.setNewData(groupManagerResponse.toMutableList())
        val empty = groupManagerResponse.isEmpty()
        binding.ivNullBg.visibility = if (empty) View.VISIBLE else View.GONE
        binding.tvNullGroup.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvGroupManager.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun showMsg(msg: String?) {
        // Skips the toast once the activity is closing, for example after the back button.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
