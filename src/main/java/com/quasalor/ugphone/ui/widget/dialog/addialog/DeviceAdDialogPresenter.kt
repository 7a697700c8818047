/*
 * Starts an ad's linked cloud game for the dialog and opens its H5 play page. bindActivity must
 * run first, since it supplies the activity used as lifecycle owner and the activity-scoped
 * CloudGameViewModel. Without it, startCloudGame has no effect. Results go to the bound view
 * through showMsg when the request fails or no play URL comes back.
 */
package com.quasalor.ugphone.ui.widget.dialog.addialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.api.response.CloudGameRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.CloudGameViewModel
import com.quasalor.ugphone.utils.AdDateObject
import com.quasalor.ugphone.utils.PageRouter

/**
 * Despcription Ad
 */
class DeviceAdDialogPresenter : DeviceAdDialogContract.Presenter {

    val TAG = DeviceAdDialogPresenter::class.java.simpleName

    private var view: DeviceAdDialogContract.View? = null

    private var activity: AppCompatActivity? = null
    private var cloudGameViewModel: CloudGameViewModel? = null
    /**
     * 请求云游戏启动游戏，跳转到云游戏H5页面
     */
    override fun startCloudGame(game_id: Int?, ad_request_id: String?,ad_user:AdUser?) {
        activity?.apply {
            val act = this
            cloudGameViewModel?.apply {
                // A null game id is sent as 0.
                val liveData = this.postCloudGameStartPlay(game_id?:0,ad_request_id)
                // The observer follows the activity's lifecycle, not the dialog's, so it can still
                // fire after the dialog is dismissed. By then view may be null, and messages are
                // dropped.
                liveData?.observe(act) {
                    // The success code is the subject, and each branch compares it with the
                    // response's code.
                    when (ResponseCode.S_OK.code) {
                        it.code -> {
                            if ((it.data as CloudGameRes?)?.h5_play_url?.isNotEmpty()==true) {
                                AdDateObject.saveAdUserData(act,ad_request_id,ad_user)//记录点击
                                PageRouter.route(act, (it.data as CloudGameRes?)?.h5_play_url ?: "")
                            } else {
                                view?.showMsg(it.msg)
                            }
                        }
                        else -> view?.showMsg(it.msg)
                    }

                }
            }
        }
    }

    /**
     * view 取消绑定
     */
    override fun detachView() {
        this.view = null
        // The view model reference is kept; with activity null, startCloudGame does nothing until
        // bindActivity runs again.
        this.activity = null
    }

    /**
     * 绑定view
     */
    override fun setView(v: DeviceAdDialogContract.View?) {
        this.view = v
    }

    /**
     * 绑定Activity
     */
    override fun bindActivity(activity: AppCompatActivity) {
        this.activity = activity
        // The view model is scoped to the activity, so fragments of the same activity share one
        // instance.
        cloudGameViewModel = ViewModelProvider(activity).get(
            CloudGameViewModel::class.java
        )
    }
}
