/*
 * Drives a phone-binding screen by checking input, calling LoginViewModel through LiveData, and
 * passing results to the attached view or opening the password screen. attachActivity must run
 * first, because it stores the activity that acts as lifecycle owner and fetches the view model;
 * until then every request block is skipped. Each request shows the shared LoadingUtils dialog,
 * and its observer dismisses it when a response arrives. detachView clears the view and activity
 * but keeps the view model and busyFlag. Only checkBindPhone blocks repeat calls, through
 * busyFlag.
 */
package com.quasalor.ugphone.activity.bind.presenter

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.ForgetPassActivity
import com.quasalor.ugphone.activity.bind.contract.BindPhoneContract
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.ui.setpass.fragment.ResetPassFragment
import com.quasalor.ugphone.utils.LoadingUtils
import java.util.concurrent.atomic.AtomicBoolean

class BindPhonePresenter : BindPhoneContract.Presenter {

    var view: BindPhoneContract.View? = null
    var activity: AppCompatActivity? = null
    var loginViewModel: LoginViewModel? = null
    /**
     * Set to true just before the checkBindPhone request and cleared only inside its observer, so
     * if no response is ever delivered, later checkBindPhone calls return silently.
     */
    var busyFlag: AtomicBoolean = AtomicBoolean(false)

    override fun detachView() {
        view = null
        activity = null
    }

    override fun attachView(view: BindPhoneContract.View?) {
        this.view = view
    }

    override fun attachActivity(activity: AppCompatActivity?) {
        if (activity != null) {
            this.activity = activity
            // The provider is scoped to the activity, so any other caller using the same activity
            // as owner receives this same LoginViewModel instance.
            loginViewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        }
    }

    override fun checkBindPhone(
        code: String,
        area_code: String,
        phone: String
    ) {
        // Only phone and area code are required; an empty verification code is still sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(area_code)) {
            view?.showMsg(activity?.getString(R.string.no_data))
            return
        }
        // A call made while a bind check is in flight is dropped without any message to the user.
        if (busyFlag.get()) {
            return
        }
        activity?.let {
            busyFlag.set(true)
            LoadingUtils.getInstance().show()
            // The activity is the lifecycle owner, so the callback runs only while the activity is
            // at least started and is removed when it is destroyed.
            loginViewModel?.checkBindPhone(code, area_code, phone)?.observe(it) { response ->
                LoadingUtils.getInstance().dismiss2()
                busyFlag.set(false)
                // Any code other than S_OK shows the server's own message instead of navigating.
                if (response.code == ResponseCode.S_OK.code) {
                    val bundle = Bundle()
                    bundle.putString("phone", phone)
                    bundle.putString("code", code)
                    bundle.putString("areaCode", area_code)
                    bundle.putInt("setPassType", ResetPassFragment.BIND_PHONE_SET_PASS)
                    // setPassType BIND_PHONE_SET_PASS and the phone, code and area code travel in
                    // the bundle under these exact keys, so ForgetPassActivity must read the same
                    // names.
                    ForgetPassActivity.launch(activity, ForgetPassActivity.RESET_PASS_FRAGMENT, bundle)
                } else {
                    view?.showMsg(response.msg)
                }
            }
            // Runs right after observe is registered, not when the response arrives, so the
            // loading dialog is dismissed at once; busyFlag stays set until the observer clears it.
            runCatching {
                LoadingUtils.getInstance().dismiss2()
            }
        }

    }

    override fun sendBindCode(
        phone: String,
        areaCode: String,
        codeType: String,
        key: String
    ) {
        // Unlike checkBindPhone there is no busy guard, so each call sends a new request.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(areaCode)) {
            view?.showMsg(activity?.getString(R.string.no_data))
            return
        }
        activity?.let {
            LoadingUtils.getInstance().show()
            loginViewModel?.sendBindCode(phone, areaCode, codeType, key)
                ?.observe(it) { response ->
                    LoadingUtils.getInstance().dismiss2()
                    if (response.code == ResponseCode.S_OK.code) {
                        // The whole response goes to the view, which picks out the fields it
                        // needs.
                        view?.showSendBindCode(response)
                    } else {
                        view?.showMsg(response.msg)
                    }
                }
            runCatching {
                LoadingUtils.getInstance().dismiss2()
            }
        }
    }

    override fun loadAreaList() {
        activity?.let {
            LoadingUtils.getInstance().show()
            // Needs no input, only an attached activity.
            loginViewModel?.getAreaList()?.observe(it) { response ->
                LoadingUtils.getInstance().dismiss2()
                if (response.code == ResponseCode.S_OK.code) {
                    // A success reply with null data or a null list is treated like empty data and
                    // shows no_data.
                    if (response.data != null && response.data!!.list != null && response.data!!.list.size >= 0) {
                        view?.showAreaList(response)
                    } else {
                        view?.showMsg(activity?.getString(R.string.no_data))
                    }
                } else {
                    view?.showMsg(response.msg)
                }
            }
            runCatching {
                LoadingUtils.getInstance().dismiss2()
            }
        }
    }


}
