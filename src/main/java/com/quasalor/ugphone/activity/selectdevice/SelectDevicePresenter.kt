/*
 * Runs the device selection screen's server calls: loading a page of devices for a group, and
 * creating or editing a group from chosen device ids. Each call goes through
 * SelectDeviceViewModel, and its LiveData result is observed on the bound lifecycle owner. A
 * private handler in the companion object then updates the view. The view comes and goes through
 * attachView and detachView. The handlers use safe calls on it, so responses that arrive after
 * detachView change no UI. After a successful create or edit, change events are posted on
 * LiveEvent and the selection activity is closed through AppManager.
 */
package com.quasalor.ugphone.activity.selectdevice

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quasalor.ugphone.utils.AppManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.api.response.SelectDeviceRes
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel
import com.quasalor.ugphone.utils.LiveEvent

/**
 * Presenter for device selection. It does nothing until bindViewModel supplies the view model and
 * lifecycle owner.
 */
class SelectDevicePresenter : SelectDeviceContract.Presenter {

    /**
     * Set by attachView and cleared by detachView. The response handlers read it when a response
     * arrives, not when the request is made.
     */
    var view: SelectDeviceContract.View? = null
    var viewModel: SelectDeviceViewModel? = null
    /**
     * Used only to look up result strings in the handlers.
     */
    var context: Context? = null
    var lifecycleOwner: LifecycleOwner? = null

    override fun attachView(view: SelectDeviceContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun loadDevicePage(
        groupName: String?,
        page: Int,
        refresh: SmartRefreshLayout,
        list: MutableList<SelectDeviceItem>
    ) {
        // Without a lifecycle owner and view model the request is silently skipped, so
        // bindViewModel must run first.
        if (lifecycleOwner != null && viewModel != null) {
            // Each call adds a new observer to the LiveData that getDeviceGroupDetail returns. The
            // observer is tied to the lifecycle owner, so it stops once that owner is destroyed.
            viewModel?.getDeviceGroupDetail(groupName, page)
                ?.observe(lifecycleOwner!!, Observer<BaseResponse<SelectDeviceRes>> { response ->
                    handleDeviceListResponse(refresh, list, this, response)
                })
        }
    }

    /**
     * Sends the "edit" action with the group name in the third argument and null in the fourth.
     * createGroup swaps those two positions.
     */
    override fun editGroup(deviceIds: Array<String>,groupName: String?) {
        if (lifecycleOwner != null && viewModel != null) {
            viewModel?.postEdtDeviceGroup("edit",deviceIds,groupName,null)
                ?.observe(lifecycleOwner!!, Observer<BaseResponse<*>> { response -> handleEditGroupResponse(this,response) })
        }
    }

    /**
     * Calling this again replaces the stored owner for later requests. Observers already
     * registered stay tied to the owner they were given.
     */
    override fun bindViewModel(
        context: Context,
        selectDeviceViewModel: SelectDeviceViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        this.context = context
        this.viewModel = selectDeviceViewModel
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * On success, handleCreateGroupResponse shows a message, posts change events and closes the
     * selection screen.
     */
    override fun createGroup(deviceIds: Array<String>, groupName: String?) {
        if (lifecycleOwner != null && viewModel != null) {
            viewModel?.postEdtDeviceGroup("create",deviceIds,null,groupName)
                ?.observe(lifecycleOwner!!, Observer<BaseResponse<*>> { response -> handleCreateGroupResponse(this,response) } )
        }
    }


    companion object {
        private fun handleDeviceListResponse(
            refresh: SmartRefreshLayout,
            list: MutableList<SelectDeviceItem>,
            presenter: SelectDevicePresenter,
            response: BaseResponse<SelectDeviceRes>
        ) {
            // Load-more is ended before the response code is checked, so the footer stops even on
            // an error or an empty page.
            refresh.finishLoadMore()
            if (response.code == ResponseCode.S_OK.code) {
                if (response.data != null && response.data!!.list != null && response.data!!.list!!.size > 0) {
                    // Inserting at list.size appends. For example, with 9 items held and 9
                    // returned, the new items take positions 9 to 17.
                    val startPosition: Int = list.size
                    list.addAll(startPosition, response.data!!.list!!)
                    // The view receives the whole list it shares with the caller, not just the new
                    // page.
                    presenter.view?.showLoadMore(list)

                } else {
                    // Shown when the server answers with success but the page is null or empty.
                    presenter.view?.showMsg(presenter.context?.getString(R.string.no_data))

                }
            } else {
                presenter.view?.showMsg(response.msg)
            }
        }

        private fun handleCreateGroupResponse(presenter: SelectDevicePresenter,response: BaseResponse<*>) {
            if (response.code == ResponseCode.S_OK.code) {
                presenter.view?.showMsg(presenter.context?.getString(R.string.create_group_success))
                // Create posts 3 on groupListChangeEvent and edit posts 10, so observers receive a
                // different value for each action.
                LiveEvent.groupListChangeEvent.postValue(3);
                LiveEvent.boolLiveData.postValue(true);
                // Finishes every open SelectDeviceActivity that AppManager tracks, after the
                // events above have been posted.
                AppManager.getInstance().finishActivitiesOfClass(SelectDeviceActivity::class.java)
            } else {
                presenter.view?.showMsg(response.msg)
            }
        }

        private fun handleEditGroupResponse(presenter: SelectDevicePresenter,response: BaseResponse<*>) {
            if (response.code == ResponseCode.S_OK.code) {
                // Fills the any_success format with the edt_group text. Because of the !! on the
                // format string, context must have been bound by bindViewModel before this runs.
                presenter.view?.showMsg(
                    String.format(
                        presenter.context?.getString(R.string.any_success)!!,
                        presenter.context?.getString(R.string.edt_group)
                    )
                )
                LiveEvent.groupListChangeEvent.postValue(10);
                LiveEvent.boolLiveData.postValue(true);
                AppManager.getInstance().finishActivitiesOfClass(SelectDeviceActivity::class.java)
            } else {
                presenter.view?.showMsg(response.msg)
            }
        }
    }
}
