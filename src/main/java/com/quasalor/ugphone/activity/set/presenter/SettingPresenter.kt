/*
 * Handles the settings screen actions for a MeViewModel. Each public action requests LiveData from
 * the view model and observes it with the stored lifecycle owner. A private handler then receives
 * the result, dismisses the loading indicator and updates the view. observeViewModel must run
 * first, because with no owner the actions register no observer at all. The view can be null after
 * detachView, and handlers then skip their view calls through the safe calls.
 */
package com.quasalor.ugphone.activity.set.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.activity.WebViewActivity
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.activity.main.MainActivity
import com.quasalor.ugphone.activity.set.SettingActivity
import com.quasalor.ugphone.activity.set.contract.SettingContract
import com.quasalor.ugphone.api.UrlConfig
import com.quasalor.ugphone.api.param.DeviceLanguageParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.ResetPwdTextRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper
import com.quasalor.ugphone.utils.DurationRecordManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

class SettingPresenter : SettingContract.Presenter {


    private var view: SettingContract.View? = null
    /**
     * These three fields stay null until observeViewModel sets them, and each action checks the
     * owner before observing.
     */
    private var viewModel: MeViewModel? = null
    private var owner: LifecycleOwner? = null
    private var context: Context? = null

    /**
     * A non-OK code shows the server message; an OK response with null data shows nothing.
     */
    private fun onResetPwdResponse(response: BaseResponse<ResetPwdTextRes>) {
        LoadingUtils.getInstance().dismiss2()
        if (response?.code != ResponseCode.S_OK.code) {
            view?.showMsg(response?.msg)
        } else {
            val dataText = response.data
            dataText?.let { view?.showResetDialog(it) }
        }

    }

    /**
     * Result of closeAccount: after an OK code, the balance checks below decide between an error
     * message, a tips dialog and opening the cancellation page.
     */
    private fun onUserInfoResponse(response: BaseResponse<MeUserRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response?.code != ResponseCode.S_OK.code) {
            view?.showMsg(response?.msg)
        } else {
            val meUserRes = response.data
            // A null user, wallet or balance shows the response message and stops here. A
            // negative balance shows tips dialog 0 and stops before any other step.
            val balance = meUserRes?.wallet?.balance
            if (balance == null) {
                view?.showMsg(response?.msg)
                return
            }
            if (balance < 0) {
                view?.showTipsDialog(0)
                return
            }
            // With the stored google_sub value set to 1, tips dialog 1 is shown instead of opening
            // the cancellation web page.
            if (UserManager.getInstance().getGoogleIsSub() == 1) {
                view?.showTipsDialog(1)
            } else {
                // With no stored context, nothing is opened and no message is shown.
                context?.let {
                     it.startActivity(WebViewActivity.newIntent(
                        it,
                        UrlConfig.cancelTpaUrl
                    ))
                }

            }
        }
    }

    /**
     * Result of logout; a failure leaves the session untouched and only shows the message.
     */
    private fun onLogoutResponse(res: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()
        if (res?.code != ResponseCode.S_OK.code) {
            view?.showMsg(res?.msg)
        } else {
            // The session is cleared before the login screen starts, so LoginActivity never sees
            // the old token or login id.
            UserManager.getInstance().setAccessToken("")
            UserManager.getInstance().setLoginId("")
            // The remaining steps also run when context is null; in that case only the login
            // screen is skipped.
            LiveEvent.buyFirstTabEvent.postValue(true)
            MQTTHelper.disconnect()
            context?.let { LoginActivity.launch(it) }
            DurationRecordManager.stopAllRecording()
            // The settings and main activities are finished after the login screen is started, so
            // login is what remains on top.
            AppManager.getInstance().finishActivitiesOfClass(SettingActivity::class.java)
            AppManager.getInstance().finishActivitiesOfClass(MainActivity::class.java)

        }
    }

    /**
     * No loading is dismissed here because updateSetting never shows it, and a successful change
     * shows no message.
     */
    private fun onLanguageResponse(res: BaseResponse<*>?) {
        if (res?.code != ResponseCode.S_OK.code) {
            view?.showMsg(res?.msg)
        }
    }

    override fun observeViewModel(viewModel: MeViewModel, owner: LifecycleOwner, context: Context) {
        this.viewModel = viewModel
        this.owner = owner
        this.context = context
    }

    override fun attachView(view: SettingContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadResetPasswordText() {
        LoadingUtils.getInstance().show()
        owner?.let {
            viewModel?.getResetPwdText()?.observe(it, Observer { response ->
                onResetPwdResponse(response)
            })
        }
    }

    /**
     * Loads user info and follows the balance and ad-flag checks before the cancellation web page;
     * the context argument is unused.
     */
    override fun closeAccount(contect: Context) {
        LoadingUtils.getInstance().show()
        owner?.let { viewModel?.postMeUser()?.observe(it, Observer { res -> onUserInfoResponse(res) }) }
    }

    /**
     * Performs the logout request.
     */
    override fun logout() {
        // Unlike loadResetPasswordText and closeAccount, logout shows the loading only when an
        // owner exists, so it is never left showing without an observer to dismiss it.
        owner?.let {
            LoadingUtils.getInstance().show()
            viewModel?.logout()?.observe(it, Observer { res -> onLogoutResponse(res) })
        }
    }

    /**
     * Only i reaches the request, wrapped in DeviceLanguageParam; s is not used.
     */
    override fun updateSetting(s: String?, i: Int) {
        val param = DeviceLanguageParam(i)
        owner?.let {
            viewModel?.setDeviceLanguage(param)
                ?.observe(it, Observer { res -> onLanguageResponse(res) })
        }
    }
}
