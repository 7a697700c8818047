/*
 * Connects the group-management screen to SelectDeviceViewModel by loading the group list and
 * sending rename and delete requests, passing each LiveData result to a handler that updates the
 * attached view or shows a message. initViewModel must run first, because every request method
 * returns at once while no lifecycle owner is stored. attachView and detachView set the single
 * view that handlers call, so view updates after detachView are skipped. A successful rename or
 * delete posts a change code on LiveEvent.groupListChangeEvent and then reloads the list.
 */
package com.quasalor.ugphone.activity.group

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.GroupManagerRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class GroupManagerPresenter : GroupManagerContract.Presenter {

    private var view: GroupManagerContract.View? = null

    private var viewModel: SelectDeviceViewModel? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private var context: Context? = null

    override fun loadGroupManager() {
        val owner = lifecycleOwner ?: return
        // The handler runs only while the owner is active, and each call adds another observer to
        // what getGroupManager returns.
        viewModel?.getGroupManager()?.observe(owner) {
            handleGroupListResponse(it)
        }
    }

    override fun detachView() {
        view = null
    }

    override fun attachView(view: GroupManagerContract.View?) {
        this.view = view
    }

    override fun initViewModel(
        selectDeviceViewModel: SelectDeviceViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.viewModel = selectDeviceViewModel
        this.context = context
    }

    private fun handleGroupListResponse(response: BaseResponse<*>) {
        when (response.code) {
            ResponseCode.S_OK.code -> {
                val data = response.data as GroupManagerRes?
                val list = data?.list
                // Any non-null list, even an empty one, goes to showGroupManager; only a missing
                // body or missing list shows the no-data text.
                if (list != null && list.size >= 0) {
                    view?.showGroupManager(list)
                } else {
                    view?.showMsg(context?.getString(R.string.no_data))
                }
            }

            else -> {
                view?.showMsg(response.msg)
            }
        }
    }

    override fun renameGroup(groupId: String?, groupName: String) {
        val owner = lifecycleOwner ?: return
        // Rename and delete share postEdtDeviceGroup and differ by the "edit" or "delete" action;
        // only rename sends a name.
        viewModel?.postEdtDeviceGroup("edit", null, groupId, groupName)
            ?.observe(owner) {
                handleRenameResponse(it)
            }
    }

    override fun deleteGroup(groupId: String?) {
        val owner = lifecycleOwner ?: return
        viewModel?.postEdtDeviceGroup("delete", null, groupId, null)
            ?.observe(owner) {
                handleDeleteResponse(it)
            }
    }

    private fun handleDeleteResponse(response: BaseResponse<*>) {
        when (response.code) {
            ResponseCode.S_OK.code -> {
                // Listeners of groupListChangeEvent see 2 for a deletion; rename posts 1.
                LiveEvent.groupListChangeEvent.postValue(2)
                // The list is read again without the deleted group.
                loadGroupManager()
                // Unlike rename, success is shown as a toast rather than through the view, so it
                // appears even after detachView; any_success is a format string whose placeholder
                // takes the delete_group label.
                ToastUtils.showMessageText(
                    String.format(
                        context?.getString(R.string.any_success)!!,
                        context?.getString(R.string.delete_group)
                    )
                )
            }

            else -> {
                view?.showMsg(response.msg)
            }
        }
    }

    private fun handleRenameResponse(response: BaseResponse<*>) {
        when (response.code) {

            ResponseCode.S_OK.code -> {
                LiveEvent.groupListChangeEvent.postValue(1)
                loadGroupManager()
                view?.showMsg(
                    String.format(
                        context?.getString(R.string.any_success)!!,
                        context?.getString(R.string.rename)
                    )
                )
            }

            else -> {
                view?.showMsg(response.msg)
            }
        }
    }
}
