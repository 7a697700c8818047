/*
 * Drives the login screen's sign-in routes (account and password, phone and password, phone code,
 * registration, Facebook, Google and VK) by calling LoginViewModel or MeViewModel and observing
 * the LiveData each returns on the attached activity. attachActivity must run first: it stores the
 * activity, builds both ViewModels and adopts the caller's AtomicBoolean loading flag, which
 * blocks repeat submissions while a request is in flight. A successful login response goes through
 * saveLoginUser, which stores tokens, keys and MQTT settings and reads the authorization extras.
 * onLoginSuccess or postLoginUser then picks the next step. When the intent carries
 * authorization=true, that extra is reset to false and navigation stops, while fetchMeUser records
 * the asking app and posts authorizationDoneEvent. A SIGNING_OUT response that carries data opens
 * a dialog offering to cancel the account's deletion.
 */
package com.quasalor.ugphone.activity.login.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.utils.AppManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.quasalor.ugphone.App
import com.quasalor.ugphone.AppsFlyerEvent
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.ForgetPassActivity
import com.quasalor.ugphone.activity.ResetPhonePassActivity
import com.quasalor.ugphone.activity.WalletActivity
import com.quasalor.ugphone.activity.bind.BindThreeAccountActivity
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.activity.login.contract.LoginContract
import com.quasalor.ugphone.activity.main.MainActivity
import com.quasalor.ugphone.api.param.ResetParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.LoginResponse
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.ResetRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.SpinnerRes
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.model.third.AuthUserModel
import com.quasalor.ugphone.mqtt.MQSettings
import com.quasalor.ugphone.mqtt.MQSettingsRepo
import com.quasalor.ugphone.mqtt.RegisterPhoneEntry
import com.quasalor.ugphone.mqtt.RegisterPhoneRepo
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper
import com.quasalor.ugphone.ui.setpass.fragment.ResetPassFragment
import com.quasalor.ugphone.ui.widget.dialog.CommCloseTextDialog
import com.quasalor.ugphone.utils.AdDateObject
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import com.vk.id.AccessToken
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
class LoginPresenter : LoginContract.Presenter {
    /**
     * Set by setView and cleared by detachView. Every use goes through ?., so once it is null,
     * messages and view callbacks are skipped without error.
     */
    private var view: LoginContract.View? = null
    /**
     * Created in attachActivity. Until then every ?. request chain yields null, no observer is
     * registered and nothing is sent.
     */
    private var loginViewModel: LoginViewModel? = null
    /**
     * Used only by postMeUser and fetchMeUser for the user-profile request. It is scoped to the
     * same activity as loginViewModel.
     */
    private var meViewModel: MeViewModel? = null
    private val TAG = LoginPresenter::class.java.simpleName
    /**
     * Lifecycle owner for every observe call and source of the authorization, package_name and
     * channel_id extras. While it is null, the request methods wrapped in activity?.let return
     * without doing anything.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Shared with the caller through attachActivity and true while a login is in flight. A null
     * value makes the `?.get() == true` guards pass, so input is accepted before attachment.
     */
    private var loading: AtomicBoolean? = null

    /**
     * Recorded from the type argument of codeLogin and phoneLogin just before onLoginSuccess,
     * which opens WalletActivity when it equals 1. It is never reset, so later success paths
     * through onLoginSuccess read whatever value was stored last.
     */
    private var loginType: Int? = null

    /** The package and channel of the app that an authorization login was asked for (LoginActivity's extras). */
    private var authPackageName: String = "unknown"
    /**
     * Default for a missing channel_id. saveLoginUser also maps an empty channel_id to this value,
     * so an extra of "" is stored as "0".
     */
    private var authChannelId: String = "0"

    override fun setView(view: LoginContract.View?) {
        this.view = view
    }

    /**
     * Only the view and activity are dropped. The ViewModels and loading flag stay, and later
     * requests stop at their activity?.let guards until attachActivity runs again.
     */
    override fun detachView() {
        this.view = null
        this.activity = null
    }

    /**
     * Requests a captcha-backed password reset and routes the user by the response. Unlike the
     * login methods, it checks no input and does not touch the loading flag or the spinner.
     */
    override fun resetPassword(
        account: String?,
        password: String?,
        phoneCode: String?,
    ) {
        activity?.let {
            // Fills the first three ResetParam slots and leaves the last four null.
            // resetPassWithCaptcha is the call that fills all seven.
            val resetParam = ResetParam(account, password, phoneCode, null, null, null, null)
            loginViewModel
                ?.resetPwWithCaptcha(resetParam)
                ?.observe(it) { resp ->
                    when (resp.code) {
                        ResponseCode.S_OK.code -> {
                            if (resp.data != null) {
                                // Only reached when data is non-null. The cast assumes the reset
                                // response type, and req_id is passed on in both branches below.
                                val resData = resp.data as ResetRes
                                // is_bind other than 1 goes straight to the reset screen. A value
                                // of 1 first routes through the bind screen in mode FORGET and
                                // carries req_id with it.
                                if (resData.is_bind != 1) {
                                    ResetPhonePassActivity.start(
                                        it,
                                        account,
                                        password,
                                        resData.req_id
                                    )
                                } else {
                                    // bind_info may be null. In that case both the google and
                                    // facebook arguments of the bind screen are null.
                                    val bindBean = resData.bind_info
                                    BindThreeAccountActivity.launch(
                                        it,
                                        bindBean?.google,
                                        bindBean?.facebook,
                                        BindThreeAccountActivity.FORGET,
                                        resData.req_id,
                                        account,
                                        password,
                                    )
                                }

                            } else {
                                // A success code with no payload is reported as no data rather
                                // than treated as an error code.
                                view?.showMsg(it.getString(R.string.no_data))
                            }
                        }

                        else -> view?.showMsg(resp.msg)
                    }
                }

        }
    }

    /**
     * Validates input, then logs in and persists the choices. The first field checked, password,
     * is prompted with the user-email string and saved below as the phone and email login account.
     * code is prompted as the password and is saved as the stored password when isRecord is true.
     */
    override fun codeLogin(
        context: Context,
        password: String?,
        code: String?,
        isRecord: Boolean,
        isShowTermPermissionMask: Boolean,
        type: Int,
    ) {
        if (TextUtils.isEmpty(password)) {
            view?.showMsg(context.getString(R.string.please_inpter_user_email))
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showMsg(context.getString(R.string.please_inpter_pass))
            return
        }
        // Checked after input validation, so the empty-field messages still appear while a request
        // is running, but a second request is never sent.
        if (loading?.get() == true) {
            return
        }
        activity?.let {
            loading?.set(true)
            LoadingUtils.getInstance().show()
            // The observer dismisses the spinner and clears the flag before branching. Success,
            // deletion-pending and error responses therefore all release the flag.
            loginViewModel?.login(password, code)?.observe(it) { resp ->
                LoadingUtils.getInstance().dismiss2()
                loading?.set(false)
                when (resp.code) {
                    ResponseCode.S_OK.code -> {
                        // With isRecord false, the two stored password values are written as empty
                        // strings, so a password saved by an earlier login is overwritten rather
                        // than kept.
                        UserManager.getInstance().setSavePhoneValue(password)
                        UserManager.getInstance().setSelectSavePassState(isRecord)
                        UserManager.getInstance().setSaveEmailLoginAccount(password)
                        UserManager.getInstance().setSelectEmailLoginPassState(isRecord)
                        UserManager.getInstance().setSavePassValue(if (isRecord) code else "")
                        UserManager.getInstance().setSaveEmailLoginPass(if (isRecord) code else "")
                        // Must be set before onLoginSuccess, which reads loginType at its end to
                        // decide whether to open WalletActivity.
                        loginType = type
                        onLoginSuccess(context, null, password, resp.data as LoginResponse, isShowTermPermissionMask)
                        // Runs after onLoginSuccess, so saveLoginUser has already saved this
                        // response's MQTT settings. A client that is already connected is left
                        // alone.
                        val mqService = MQTTHelper
                        if (mqService.hasSettings() && !mqService.connected.get()) {
                            LogUtil.debug(TAG, "去创建")
                            App.instance.startMqtt()
                        }
                    }

                    // A deletion-pending account. Without data, only the error is shown. With
                    // data, the cancel dialog gets a null otp and the account value as phoneCode,
                    // which cancelDeletion later passes to onLoginSuccess as phone.
                    ResponseCode.SIGNING_OUT.code -> {
                        if (resp.data == null) {
                            view?.showPhoneCodeLoginError(resp)
                        } else {
                            showCancelDialog(it, resp as BaseResponse<LoginResponse>, null, password)
                        }
                    }

                    else -> {
                        view?.showPhoneCodeLoginError(resp)
                    }
                }
            }
        }
    }

    /**
     * Shows the deletion-pending dialog with text and button labels from the response, using empty
     * strings when absent. A touch outside does not close it, and the No button only dismisses,
     * leaving the user on the login screen. otp and phoneCode are only relayed to cancelDeletion.
     */
    fun showCancelDialog(
        activity: AppCompatActivity,
        resp: BaseResponse<LoginResponse>,
        otp: String?,
        phoneCode: String?,
    ) {
        // Callers invoke this only after checking that resp.data is non-null, so the cast has a
        // payload to work on.
        val response = resp.data as LoginResponse
        CommCloseTextDialog.Builder(activity)
            .setCanceledOnTouchOutside2(false)
            .setDimAmount(0.5f)
            .setContentText(
                response.canceling_str ?: ""
            )
            .setYesText(response.cancel_btn ?: "")
            .setNoText(response.other_login_btn ?: "")
            .setYesClickListener { dialog, _ ->
                dialog.dismiss()
                // cancelDeletion sends the cancel-deletion request. On success it logs in with
                // mask display turned off.
                cancelDeletion(response.cancel_id, otp, phoneCode)
            }
            .setNoClickListener { dialog, _ -> dialog.dismiss() }
            .create().showInActivity(activity)
    }

    /**
     * Sends the cancel id. Success needs both S_OK and non-null data, and any other result shows
     * the server message. On success otp becomes onLoginSuccess's extra and phoneCode its phone,
     * with the term-permission mask off. The loading flag is not read or changed here.
     */
    override fun cancelDeletion(
        cancelId: String?,
        otp: String?,
        phoneCode: String?,
    ) {
        activity?.let { act ->
            LoadingUtils.getInstance().show()
            loginViewModel?.cancelSignOut(cancelId)?.observe(act) { response ->
                LoadingUtils.getInstance().dismiss2()
                if (response.code == ResponseCode.S_OK.code && response.data != null) {
                    onLoginSuccess(act, otp, phoneCode, response.data as LoginResponse, false)
                } else {
                    view?.showMsg(response.msg)
                }
            }
        }
    }

    /**
     * Submits the full reset form: area code, phone, secret key, request id, code and both
     * password entries, in ResetParam's positional order. On success it shows the server's success
     * text and asks AppManager to finish ResetPhonePassActivity.
     */
    override fun resetPassWithCaptcha(
        areaCode: String?,
        phone: String?,
        secretKey: String?,
        reqId: String?,
        code: String?,
        password: String?,
        repassword: String?,
    ) {
        activity?.let {
            loginViewModel?.putResetPwWithCaptcha(
                ResetParam(areaCode,
                    phone,
                    secretKey,
                    reqId,
                    code,
                    password,
                    repassword
                )
            )?.observe(
                it
            ) { response ->
                when (response.code) {
                    // S_OK with null data falls to the no-data message, the same rule as in
                    // resetPassword.
                    ResponseCode.S_OK.code -> if (response.data != null) {
                        view?.showMsg((response.data as ResetRes).success_str)
                        AppManager.getInstance().finishActivitiesOfClass(ResetPhonePassActivity::class.java)
                    } else {
                        view?.showMsg(it.getString(R.string.no_data))
                    }

                    else -> view?.showMsg(response.msg)
                }
            }
        }
    }

    /**
     * Exchanges a Facebook token for an app login. registerFacebookCallback passes the SDK token
     * and the user id as extra. The spinner is shown here, but the loading flag is only cleared on
     * failure codes. On success it stays set for onPostMeUserResponse to clear.
     */
    override fun facebookLogin(
        accessToken: String?,
        extra: String?,
        loginResult: LoginResult,
    ) {
        // apply makes the activity `this`, so the bare `intent` and observe(this) below refer to
        // the attached activity.
        activity?.apply {
            LoadingUtils.getInstance().show()
            loginViewModel?.facebookLogin(accessToken, extra)?.observe(this) { response ->
                LoadingUtils.getInstance().dismiss2()
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        // saveLoginUser runs while the authorization extra is still true. It reads
                        // the extra, keeps the package and channel, and starts fetchMeUser before
                        // the extra is reset below.
                        saveLoginUser(null, response.data as LoginResponse)
                        val mqService = MQTTHelper
                        if (mqService.hasSettings() && !mqService.connected.get()) {
                            LogUtil.debug(TAG, "去创建")
                            App.instance.startMqtt()
                        }
                        // On an authorization login, the extra is cleared and the profile step is
                        // skipped. Otherwise postLoginUser(FACEBOOK_LOGIN, ...) fetches the user
                        // profile (postMeUser) with the Facebook token and user id passed on.
                        val isAuth = activity?.intent?.getBooleanExtra("authorization", false)
                        if (isAuth == true) {
                            // replaceExtras drops every other extra, package_name and channel_id
                            // included. That is why saveLoginUser copies them into fields first.
                            // The return skips the profile request.
                            intent.replaceExtras(Intent().putExtra("authorization",
                                false))
                            return@observe
                        }
                        // The token and user id come from the SDK's LoginResult rather than the
                        // accessToken and extra parameters.
                        postLoginUser(LoginActivity.FACEBOOK_LOGIN,
                            loginResult.accessToken.token,
                            loginResult.accessToken.userId
                        )
                    }

                    ResponseCode.SIGNING_OUT.code -> {
                        // No profile request follows on this path, so the flag is released here,
                        // as in the error branch.
                        loading?.set(false)
                        if (response.data == null) {
                            view?.showMsg(response.msg)
                        } else showCancelDialog(this, response as BaseResponse<LoginResponse>, null, null)
                    }

                    else -> {
                        loading?.set(false)
                        view?.showMsg(response.msg)
                    }
                }
            }
        }
    }

    /**
     * Same flow as codeLogin, but the phone number is the account and extra is relayed to the
     * request, to onLoginSuccess and, for a deletion-pending account, to the cancel dialog as otp.
     * The phone-login account fields are stored instead of the email ones.
     */
    override fun phoneLogin(
        context: Context,
        phone: String?,
        code: String?,
        extra: String?,
        isRecord: Boolean,
        isShowTermPermissionMask: Boolean,
        type: Int,
    ) {
        if (TextUtils.isEmpty(phone)) {
            view?.showMsg(context.getString(R.string.please_inpter_phone))
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showMsg(context.getString(R.string.please_inpter_pass))
            return
        }
        // Guard against a second submit while the shared flag shows a request in flight. The input
        // checks above still run first.
        if (loading?.get() == true) {
            return
        }
        activity?.let { activity ->
            loading?.set(true)
            LoadingUtils.getInstance().show()
            loginViewModel?.phoneLogin(phone, code, extra)?.observe(
                activity
            ) { response ->
                // loading状态
                LoadingUtils.getInstance().dismiss2()
                loading?.set(false)
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        // With isRecord false, the stored password fields become empty strings,
                        // overwriting any earlier saved password.
                        UserManager.getInstance().setSavePhoneValue(phone)
                        UserManager.getInstance().setSelectSavePassState(isRecord)
                        UserManager.getInstance().setSavePhoneLoginAccount(phone)
                        UserManager.getInstance().setSelectPhoneLoginPassState(isRecord)
                        UserManager.getInstance().setSavePassValue(if (isRecord) code else "")
                        UserManager.getInstance().setSavePhoneLoginPass(if (isRecord) code else "")
                        // Recorded before onLoginSuccess so that its WalletActivity check sees
                        // this login's type.
                        loginType = type
                        onLoginSuccess(context,
                            extra,
                            phone,
                            response.data as LoginResponse,
                            isShowTermPermissionMask
                        )
                        val mqService = MQTTHelper
                        if (mqService.hasSettings() && !mqService.connected.get()) {
                            LogUtil.debug(TAG, "去创建")
                            App.instance.startMqtt()
                        }
                    }

                    // Deletion pending. With data, the dialog carries extra and phone so that a
                    // successful cancellation logs in with the same values.
                    ResponseCode.SIGNING_OUT.code -> {
                        if (response.data == null) {
                            view?.showPhoneCodeLoginError(response)
                        } else {
                            showCancelDialog(activity, response as BaseResponse<LoginResponse>, extra, phone)
                        }
                    }

                    else -> {
                        view?.showPhoneCodeLoginError(response)
                    }
                }
            }

        }
    }

    /**
     * Sends only invitationCode for validation. phone, code and areaCode are relayed to
     * launchForgetPass on success. On failure the server message is shown and the user stays put.
     */
    override fun checkInvitationCode(
        context: Context,
        phone: String?,
        code: String?,
        areaCode: String?,
        invitationCode: String,
    ) {
        activity?.let { activity ->
            loginViewModel?.isCheckInvitationCode(invitationCode)
                ?.observe(activity) { response ->
                    when (response.code) {
                        ResponseCode.S_OK.code -> {
                            launchForgetPass(phone, code, areaCode, invitationCode, context)
                        }

                        else -> {
                            view?.showMsg(response.msg)
                        }
                    }
                }
        }
    }

    /**
     * Completes a login in a fixed order. saveLoginUser runs first, because it must read the
     * authorization, package_name and channel_id extras before they are replaced. On an
     * authorization login, the method returns right after resetting the extra, skipping events,
     * navigation and closing LoginActivity. Otherwise it tracks the event, posts three LiveEvents,
     * opens the bind or main screen, finishes LoginActivity and may open WalletActivity.
     */
    fun onLoginSuccess(
        context: Context,
        extra: String?,
        phone: String?,
        res: LoginResponse,
        isShowTermPermissionMask: Boolean,
    ) {
        saveLoginUser(phone, res)

        // This reset only happens here because saveLoginUser has already consumed the extras.
        // Resetting it earlier would stop fetchMeUser from starting.
        if (activity?.intent?.getBooleanExtra("authorization", false) == true) {
            activity?.intent?.replaceExtras(Intent().putExtra("authorization", false))
            return
        }
        LogUtil.debug(TAG, "还是走了")
        App.instance.trackEvent(AppsFlyerEvent.loginPhone)
        LiveEvent.loadingDoneEvent.postValue(true)
        // Carries the caller's mask flag. Only codeLogin and phoneLogin can pass true, and the
        // other paths pass false.
        LiveEvent.deviceListReloadEvent.postValue(isShowTermPermissionMask)
        LiveEvent.loginEvent.postValue(true)

        // A third_party_bind of 0 sends the user to bind a third-party account, using mode
        // BIND_ACCOUNT, instead of the main screen.
        if (res.third_party_bind == 0) { //未绑定第三方账号
            // Mode BIND_ACCOUNT with no Google or Facebook data and no request id. extra and phone
            // fill the last two slots, where the forget flow puts account and password.
            BindThreeAccountActivity.launch(context,
                null,
                null,
                BindThreeAccountActivity.BIND_ACCOUNT,
                null,
                extra,
                phone
            )
        } else {
            // A non-empty loginId containing "visitor" opens no main screen, while an empty or
            // other loginId does. LoginActivity is finished below in every case.
            val loginId = UserManager.getInstance().loginId
            if (!TextUtils.isEmpty(loginId)) {
                if (!loginId.contains("visitor"))
                    MainActivity.launch(context)
            } else {
                MainActivity.launch(context)
            }
        }
        // Runs after the next screen has been started, on both the bind and main branches.
        AppManager.getInstance().finishActivitiesOfClass(LoginActivity::class.java)
        // loginType 1 opens WalletActivity on top of whatever screen was just launched.
        if (loginType == 1) {
            WalletActivity.start(context)
        }
    }

    /**
     * Shows the spinner and requests the area-code list. onInitAreaResponse dismisses the spinner
     * on every response code.
     */
    override fun loadAreaList(showAreaPrompt: Boolean) {
        // 初始化区号
        LoadingUtils.getInstance().show()
        activity?.let { loginViewModel?.getAreaList()?.observe(it) { vres -> onInitAreaResponse(showAreaPrompt, vres) } }
    }

    override fun attachActivity(activity: AppCompatActivity?, isLoading: AtomicBoolean) {
        activity?.apply {
            // This keeps the activity, builds both ViewModels on it and adopts the caller's
            // loading flag. Every request method does nothing until this has run with a non-null
            // activity.
            this@LoginPresenter.activity = this
            loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
            meViewModel = ViewModelProvider(this)[MeViewModel::class.java]
        }
        // Assigned outside apply, so a null activity still installs the caller's flag.
        // ViewModelProvider returns the same ViewModel instances when the same activity attaches
        // again.
        this.loading = isLoading

    }

    /**
     * Requests an SMS code. An empty phone re-enables btnSendCode and shows the prompt without a
     * request. key and extra go to the request unchanged, and the response is handled by
     * onSendCodeResponse.
     */
    override fun sendVerifyCode(
        phone: String?,
        extra: String?,
        isRegister: Boolean,
        btnSendCode: TextView,
        key: String,
    ) {
        if (TextUtils.isEmpty(phone)) {
            btnSendCode.isEnabled = true
            view?.showMsg(activity?.getString(R.string.please_inpter_phone))
            return
        }
        // The same string decides, in onSendCodeResponse, whether the phone is stored as a
        // registration entry.
        val type = if (isRegister) "register" else "login"
        activity?.apply {
            // runCatching only covers showing the spinner, creating the request and registering
            // the observer. It does not cover the later response. A failure there dismisses the
            // spinner, while the button state is left unchanged.
            runCatching {
                LoadingUtils.getInstance().show()
                loginViewModel?.sendRegisterCode(phone, extra, type, key)?.observe(this) { response ->
                    onSendCodeResponse(type, phone, btnSendCode, response)
                }
            }.onFailure {
                LoadingUtils.getInstance().dismiss2()
            }
        }
    }

    /**
     * Logs in with a phone and SMS code. The flag is set before the request and stays set until
     * onPhoneCodeLoginResponse clears it. areaCode is sent with the request and later reaches
     * onLoginSuccess as extra.
     */
    override fun phoneCodeLogin(
        context: Context,
        phone: String?,
        code: String?,
        areaCode: String?,
    ) {
        if (TextUtils.isEmpty(phone)) {
            view?.showMsg(context.getString(R.string.please_inpter_phone))
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showMsg(context.getString(R.string.please_inpter_code))
            return
        }
        if (loading?.get() == true) {
            return
        }
        activity?.let { activity ->
            loading?.set(true)
            LoadingUtils.getInstance().show()
            loginViewModel?.phoneCodeLogin(phone, code, areaCode)?.observe(activity) { response ->
                onPhoneCodeLoginResponse(context, areaCode, phone, response)
            }
            // loading状态
            runCatching {
                // Runs right after the observer is registered, not when the response arrives, so
                // the spinner closes almost at once while the loading flag still blocks repeat
                // taps.
                LoadingUtils.getInstance().dismiss2()
            }
        }

    }

    /**
     * Checks the phone and code, sending password with them. The response either logs in an
     * already registered number or starts registration, possibly after validating invitationCode.
     * invitationCode itself is only used once the response arrives.
     */
    override fun register(
        context: Context,
        phone: String?,
        code: String?,
        password: String?,
        invitationCode: String,
    ) {
        if (TextUtils.isEmpty(phone)) {
            view?.showMsg(context.getString(R.string.please_inpter_phone))
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showMsg(context.getString(R.string.please_inpter_code))
            return
        }
        if (loading?.get() == true) {
            return
        }
        activity?.let { activity ->
            loading?.set(true)
            LoadingUtils.getInstance().show()
            // As in phoneCodeLogin, the spinner closes immediately, while onCheckPhoneResponse
            // clears the loading flag.
            loginViewModel?.isCheckPhone(phone, code, password)?.observe(activity) { response ->
                onCheckPhoneResponse(context, phone, code, password, invitationCode, response)
            }
            // loading状态
            runCatching {
                LoadingUtils.getInstance().dismiss2()
            }
        }
    }

    /**
     * Fetches the current user's profile with no spinner. loginType, accessToken and idToken are
     * not sent. They are only relayed to view.showPostMeUser once the response arrives.
     */
    override fun postMeUser(loginType: Int, accessToken: String?, idToken: String?) {
        activity?.let { act ->
            meViewModel
                ?.postMeUser()
                ?.observe(
                    act
                ) { response ->
                    onPostMeUserResponse(loginType, accessToken, idToken, response)
                }
        }
    }

    /**
     * Hooks Facebook login results to this presenter. On success, a Graph "me" request runs, and
     * its callback ignores the returned object and response and calls facebookLogin with the login
     * token and user id. An exception there, cancellation and SDK errors all clear the loading
     * flag. Cancellation shows no message.
     */
    fun registerFacebookCallback(callbackManager: CallbackManager) {
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val request = GraphRequest.newMeRequest(result.accessToken) { _, _ ->
                        try {
                            facebookLogin(result.accessToken.token, result.accessToken.userId, result)
                        } catch (e: Exception) {
                            loading?.set(false)
                            LogUtil.error(TAG, "获取facebook关键资料,异常原因: ${e.message}")
                            view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
                        }
                    }
                    // Asks the Graph request for the token_for_business and email fields.
                    val parameter = Bundle()
                    parameter.putString(
                        "fields",
                        "token_for_business,email"
                    )
                    request.parameters = parameter
                    request.executeAsync()
                }

                override fun onCancel() {
                    loading?.set(false)
                    LogUtil.error(TAG, "FaceBook取消登录")
                }

                override fun onError(error: FacebookException) {
                    loading?.set(false)
                    view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
                }
            })
    }

    /**
     * Loads the profile for an authorization login and shows the spinner, which onMeUserResponse
     * dismisses. It is called only from saveLoginUser when the authorization extra is true.
     */
    fun fetchMeUser() {
        activity?.let { a ->
            LoadingUtils.getInstance().show()
            meViewModel
                ?.postMeUser()
                ?.observe(
                    a
                ) { response ->
                    onMeUserResponse(a, response)
                }
        }
    }

    /**
     * Stores the login response: credentials and keys through UserManager, then MQTT connection
     * settings through MQSettingsRepo. Afterwards it reads the authorization extras, and on an
     * authorization login it starts fetchMeUser. Callers must run it before resetting the
     * authorization extra.
     */
    fun saveLoginUser(extra: String?, res: LoginResponse) {
        // Set to true on every call, after codeLogin and phoneLogin have stored their own isRecord
        // choice.
        UserManager.getInstance().setSelectSavePassState(true)
        UserManager.getInstance().setLoginId(res.login_id)
        UserManager.getInstance().setAccessToken(res.access_token)
        UserManager.getInstance().setFirstLogin(res.first_login)
        UserManager.getInstance().setWsUrl(res.ws_url)
        UserManager.getInstance().setAccessKey(res.access_key)
        UserManager.getInstance().setAccessSecret(res.access_secret)
        UserManager.getInstance().setUserClientId(res.client_id.toLong())
        UserManager.getInstance().setPublicKey(res.public_key)
        // Built from the response's mqtt_* fields plus client_id, then saved. The login handlers
        // check MQTTHelper.hasSettings and the connection state right after this returns.
        val mqSettings = MQSettings()
        mqSettings.topics = res.mqtt_topic
        mqSettings.serverUrl = res.mqtt_url
        mqSettings.username = res.mqtt_username
        mqSettings.pwd = res.mqtt_password
        mqSettings.mqttClientId = res.mqtt_client_id
        mqSettings.clientId = res.client_id
        MQSettingsRepo().save(mqSettings)
        val isAuth = activity?.intent?.getBooleanExtra("authorization", false)
        // Missing extras fall back to defaults. With no package_name the value is "unknown", and a
        // missing or empty channel_id becomes "0". The values are kept in fields because callers
        // replace all extras shortly after.
        authPackageName = activity?.intent?.getStringExtra("package_name") ?: "unknown"
        authChannelId = activity?.intent?.getStringExtra("channel_id")?.takeIf { it.isNotEmpty() } ?: "0"
        LogUtil.debug(TAG, "登录成功授权$isAuth")
        // Only the request starts here. The caller still has to reset the extra and return, so
        // that normal navigation does not also run.
        if (isAuth == true) {
            fetchMeUser()
        }
    }

    /**
     * Forwards to postMeUser. The Facebook, Google and VK handlers call it only when the login is
     * not an authorization login.
     */
    fun postLoginUser(loginType: Int, accessToken: String?, idToken: String?) {
        postMeUser(loginType, accessToken, idToken)
    }

    /**
     * Opens ForgetPassActivity on its reset-pass fragment in REGISTER_SET_PASS mode, with phone,
     * code, areaCode and invitationCode in the bundle under those key names. Both
     * onCheckPhoneResponse and checkInvitationCode end here.
     */
    fun launchForgetPass(
        phone: String?,
        code: String?,
        areaCode: String?,
        invitationCode: String?,
        context: Context,
    ) {
        val bundle = Bundle()
        bundle.putString("phone", phone)
        bundle.putString("code", code)
        bundle.putString("areaCode", areaCode)
        bundle.putInt("setPassType", ResetPassFragment.REGISTER_SET_PASS)
        bundle.putString("invitationCode", invitationCode)
        ForgetPassActivity.launch(context, ForgetPassActivity.RESET_PASS_FRAGMENT, bundle)
    }

    fun startGoogleLogin(
        toGoogleLoginIntent: ActivityResultLauncher<Intent>,
        googleSignInClient: GoogleSignInClient,
    ) {
        // The shared loading flag gates Google sign-in: compareAndSet claims it atomically, so a
        // second tap while the picker is opening returns here. It throws if attachActivity has
        // not yet supplied the flag.
        if (!loading?.compareAndSet(false, true)!!) {
            LogUtil.debug(TAG, "谷歌登录正在拉起")
            return
        }

        LogUtil.debug(TAG, "谷歌登录${loading?.get()}")
        activity ?: return
        // Once the flag is claimed, a missing Play services result releases it and reports the
        // problem. Otherwise the sign-in picker is launched and the flag stays claimed.
        // handleGoogleResult and loginWithGoogle's failure branches release it, and
        // onPostMeUserResponse releases it on the success path.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity!!) != ConnectionResult.SUCCESS) {
            loading?.set(false)
            view?.showMsg("Google Services Not Available")
        } else {
            toGoogleLoginIntent.launch(googleSignInClient.signInIntent)
        }
    }

    /**
     * Unpacks the sign-in task. getResult rethrows a failed sign-in as ApiException, which is
     * caught below. A null account releases the flag with only a log entry. A non-null account
     * sends its idToken as both the login token and the account argument, which postLoginUser
     * later passes on as idToken.
     */
    fun handleGoogleResult(googleData: Task<GoogleSignInAccount>) {
        try {
            val account = googleData.getResult(ApiException::class.java)
            if (account != null) {
                val user = AuthUserModel()
                user.email = account.email
                user.name = account.displayName
                user.photo = account.photoUrl?.toString()
                loginWithGoogle(
                    account.idToken,
                    account.idToken,
                )
            } else {
                loading?.set(false)
                LogUtil.error(TAG, "account为空")
            }
        } catch (e: ApiException) {
            loading?.set(false)
            // Every failure clears the flag first. Each listed status code has its own message
            // string, and any other code gets the generic Google error message.
            when (e.statusCode) {
                12500 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_12500))
                2 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_2))
                3 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_3))
                4 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_4))
                5 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_5))
                6 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_6))
                7 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_7))
                8 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_8))
                13 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_13))
                14 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_14))
                15 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_15))
                16 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_16))
                17 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_17))
                20 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_20))
                21 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_21))
                22 -> view?.showMsg(activity?.getString(R.string.ugphone_error_google_22))
                else -> view?.showMsg(activity?.getString(R.string.ugphone_error_google))
            }
        }
    }

    /**
     * Exchanges a Google id token for an app login. The flow matches facebookLogin: store, maybe
     * start MQTT, stop on an authorization login, otherwise fetch the profile as GOOGLE_LOGIN with
     * a null access token and `account` as idToken.
     */
    fun loginWithGoogle(idToken: String?, account: String?) {
        activity?.let { act ->
            LoadingUtils.getInstance().show()
            loginViewModel?.googleLogin(idToken)?.observe(act) { response: BaseResponse<*> ->
                // loading状态
                LoadingUtils.getInstance().dismiss2()
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        // Runs before the authorization check below, so saveLoginUser still sees
                        // the extra as true and can start fetchMeUser.
                        saveLoginUser(null, response.data as LoginResponse)
                        //创建Mqtt
                        val mqService = MQTTHelper
                        if (mqService.hasSettings() && !mqService.connected.get()) {
                            LogUtil.debug(TAG, "去创建")
                            App.instance.startMqtt()
                        }
                        if (activity?.intent?.getBooleanExtra("authorization", false) == true) {
                            act.intent.replaceExtras(Intent().putExtra("authorization",
                                false))
                            return@observe
                        }
                        postLoginUser(LoginActivity.GOOGLE_LOGIN, null, account)
                    }

                    ResponseCode.SIGNING_OUT.code -> {
                        // The dialog path gets null otp and phoneCode, so a cancelled deletion
                        // reaches onLoginSuccess with no extra or phone.
                        loading?.set(false)
                        if (response.data == null) {
                            view?.showMsg(response.msg)
                        } else showCancelDialog(act, response as BaseResponse<LoginResponse>, null, null)
                    }

                    else -> {
                        loading?.set(false)
                        view?.showMsg(response.msg)
                    }
                }
            }
        }
    }

    /**
     * Sends the VK token, id token, user id and expiry time, the last two converted to strings.
     * Success and failure follow the same branches as loginWithGoogle.
     */
    fun loginWithVk(accessToken: AccessToken) {
        activity?.let { act ->
            LoadingUtils.getInstance().show()
            loginViewModel?.vkLogin(accessToken.token,
                accessToken.idToken,
                accessToken.userID.toString(),
                accessToken.expireTime.toString()
            )?.observe(act) { response: BaseResponse<*> ->
                // loading状态
                LoadingUtils.getInstance().dismiss2()
                when (response.code) {
                    ResponseCode.S_OK.code -> {
                        saveLoginUser(null, response.data as LoginResponse)
                        //创建Mqtt
                        val mqService = MQTTHelper
                        if (mqService.hasSettings() && !mqService.connected.get()) {
                            LogUtil.debug(TAG, "去创建")
                            App.instance.startMqtt()
                        }
                        if (activity?.intent?.getBooleanExtra("authorization", false) == true) {
                            act.intent.replaceExtras(Intent().putExtra("authorization",
                                false))
                            return@observe
                        }
                        // Unlike the Google path, both the VK access token and id token are
                        // relayed to the profile step.
                        postLoginUser(LoginActivity.VK_LOGIN, accessToken.token, accessToken.idToken)
                    }

                    ResponseCode.SIGNING_OUT.code -> {
                        loading?.set(false)
                        if (response.data == null) {
                            view?.showMsg(response.msg)
                        } else showCancelDialog(act, response as BaseResponse<LoginResponse>, null, null)
                    }

                    else -> {
                        loading?.set(false)
                        view?.showMsg(response.msg)
                    }
                }
            }
        }
    }

    /**
     * Handles the area-list response after dismissing the spinner. Any non-OK code also clears the
     * list and shows the server message, so the view always receives either a usable list or null.
     */
    private fun onInitAreaResponse(
        showAreaPrompt: Boolean,
        response: BaseResponse<SpinnerRes>,
    ) {
        // loading状态
        LoadingUtils.getInstance().dismiss2()
        when (response.code) {
            ResponseCode.S_OK.code -> {
                // Null data, a null list or an empty list all count as no data. The area list is
                // cleared and the method returns before the area prompt.
                if (response.data == null ||
                    (response.data as SpinnerRes).list == null ||
                    (response.data as SpinnerRes).list.size <= 0
                ) {
                    view?.showAreaList(null)
                    view?.showMsg(activity!!.getString(R.string.no_data))
                    return
                }
                if (showAreaPrompt)
                    // The area prompt is shown only when showAreaPrompt is true, but the list is
                    // shown either way.
                    view?.showMsg(activity!!.getString(R.string.please_area))
                // The response is cast to the nullable-typed form that showAreaList takes. It is
                // reached only with a non-empty list.
                view?.showAreaList(response as BaseResponse<SpinnerRes?>)
            }

            else -> {
                view?.showAreaList(null)
                view?.showMsg(response.msg)
            }
        }
    }

    /**
     * Dismisses the spinner, then handles the code request's result. On success in register mode,
     * the phone is saved as a RegisterPhoneEntry before the view is told. Only a failure
     * re-enables btnSendCode, and on success the button is left as the caller set it.
     */
    private fun onSendCodeResponse(
        type: String,
        phone: String?,
        btnSendCode: TextView,
        response: BaseResponse<Any>,
    ) {
        LoadingUtils.getInstance().dismiss2()
        when (response.code) {
            ResponseCode.S_OK.code -> {
                if (TextUtils.equals(type, "register")) {
                    val phoneEntry = RegisterPhoneEntry()
                    phoneEntry.phone = phone
                    RegisterPhoneRepo.savePhoneEntry(phoneEntry)
                }
                view?.showSendRegisterCode(response as BaseResponse<Any?>)
            }

            else -> {
                btnSendCode.isEnabled = true
                view?.showMsg(response.msg)
            }
        }
    }

    /**
     * Handles isCheckPhone after dismissing the spinner and clearing the flag. S_OK means the
     * number is registered: it shows the registered message, then completes the login with
     * password as onLoginSuccess's extra and the mask off.
     */
    private fun onCheckPhoneResponse(
        context: Context,
        phone: String?,
        code: String?,
        password: String?,
        invitationCode: String,
        response: BaseResponse<LoginResponse>,
    ) {
        LoadingUtils.getInstance().dismiss2()
        loading?.set(false)

        when (response.code) {
            ResponseCode.S_OK.code -> {
                view?.showMsg(context.getString(R.string.registered))
                onLoginSuccess(context, password, phone, response.data as LoginResponse, false)
            }
            // For an unregistered number, an empty invitation code goes straight to set-password.
            // Otherwise the code is validated first through checkInvitationCode. The password
            // argument lands in the areaCode slot of both calls.
            ResponseCode.UN_REGISTER.code -> {
                LogUtil.debug(TAG, "第二$invitationCode")
                if (TextUtils.isEmpty(invitationCode)) {
                    launchForgetPass(phone, code, password, invitationCode, context)
                    return
                }
                checkInvitationCode(context, phone, code, password, invitationCode)
            }

            else -> {
                // A failure with an empty message is dropped without feedback to the view.
                if (TextUtils.isEmpty(response.msg)) {
                    return
                }
                view?.showMsg(response.msg)
            }
        }
    }

    /**
     * Clears the spinner and flag, then either completes the login, with areaCode arriving as
     * extra, or hands the response to showPhoneCodeLoginError. SIGNING_OUT has no branch of its
     * own here, so no cancel dialog is offered on this path.
     */
    private fun onPhoneCodeLoginResponse(
        context: Context,
        extra: String?,
        phone: String?,
        response: BaseResponse<LoginResponse>,
    ) {
        // loading状态
        LoadingUtils.getInstance().dismiss2()
        loading?.set(false)
        when (response.code) {
            ResponseCode.S_OK.code -> {
                onLoginSuccess(context, extra, phone, response.data as LoginResponse, false)
            }

            else -> {
                view?.showPhoneCodeLoginError(response)
            }
        }
    }

    /**
     * Clears the loading flag for every response code, ending the third-party login flows. S_OK
     * with data relays the response and the original type and tokens to showPostMeUser. The create
     * time is stored unless loginId contains "visitor".
     */
    private fun onPostMeUserResponse(
        loginType: Int,
        accessToken: String?,
        idToken: String?,
        response: BaseResponse<MeUserRes?>,
    ) {
        loading?.set(false)
        when (response.code) {
            ResponseCode.S_OK.code -> {
                if (response.data != null) {
                    view?.showPostMeUser(response,
                        loginType,
                        accessToken,
                        idToken
                    )
                    if (!UserManager.getInstance().loginId.contains("visitor")) {
                        UserManager.getInstance().setUserCreateTime(response.data?.create_time)
                    }
                } else {
                    // A success code without a profile reports no data. The flag is already
                    // cleared above.
                    view?.showMsg(activity?.getString(R.string.no_data))
                }
            }

            else -> {
                view?.showMsg(response.msg)
            }
        }
    }

    /**
     * Finishes an authorization login. The client id, the create time (skipped for visitor login
     * ids), the authorization user id and the saved channel and package all go to UserManager.
     * AdDateObject.saveAndSync then runs, and authorizationDoneEvent is posted. A non-OK response
     * or null data stores nothing, and the spinner is dismissed in all cases.
     */
    private fun onMeUserResponse(activity: AppCompatActivity, response: BaseResponse<MeUserRes?>) {
        when (response.code) {
            ResponseCode.S_OK.code -> {
                response.data?.let { meUser ->
                    UserManager.getInstance().setUserClientId(meUser.client_id)
                    if (!UserManager.getInstance().loginId.contains("visitor")) {
                        UserManager.getInstance().setUserCreateTime(meUser.create_time)
                    }
                    // client_id may be null. The ?.toString() then stores null as the selected
                    // authorization user id.
                    UserManager.getInstance().setCurrentSelectAuthorizationUserId(meUser.client_id?.toString())
                    // The asking app's package and channel, kept by saveLoginUser, as the
                    // authorization screen saves them.
                    UserManager.getInstance().setCurrentSelectAuthorizationChannelId(authChannelId)
                    UserManager.getInstance().setCurrentSelectAuthorizationPackage(authPackageName)

                    AdDateObject.saveAndSync(activity, null, authPackageName, authChannelId)
                    //这里等待1秒
                    Thread.sleep(1000)
                    // Posted after the one-second pause, once every authorization value above has
                    // been stored, so listeners read the values of this login.
                    LiveEvent.authorizationDoneEvent.postValue(true)
                }
            }
        }
        // loading状态
        LoadingUtils.getInstance().dismiss2()
    }

}
