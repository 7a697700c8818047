/*
 * Links third-party sign-ins (VK ID, Facebook and Google) to an account, and checks or binds that
 * link on the server through LoginViewModel. The host activity must call startVerify first, so the
 * activity, the view model and the shared isLoading flag exist, and attachView, so results can
 * reach the view. detachView drops both, after which server calls return early. SDK callbacks
 * clear isLoading, then either post a bind request straight away (VK) or pass tokens to the view
 * through showVerifyCallBack with a provider number (1 for Google, 2 for Facebook). Server replies
 * arrive as LiveData observed on the activity; each reply dismisses the loading dialog and then
 * shows success, navigates or shows the server message.
 */
package com.quasalor.ugphone.activity.bind.presenter

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.utils.AppManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.ForgetPassActivity
import com.quasalor.ugphone.activity.bind.BindThreeAccountActivity
import com.quasalor.ugphone.activity.bind.contract.BindThreeAccountContract
import com.quasalor.ugphone.activity.main.MainActivity
import com.quasalor.ugphone.api.param.QuestOrBindAccountParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.model.third.AuthUserModel
import com.quasalor.ugphone.ui.setpass.fragment.ResetPassFragment
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.VKIDAuthFail
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail
import com.vk.id.logout.VKIDLogoutParams
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class BindThreeAccountPresenter : BindThreeAccountContract.Presenter {

    private val tag = BindThreeAccountPresenter::class.java.simpleName

    /**
     * Nullable, and every use is a safe call, so results that arrive after detachView are dropped
     * without error.
     */
    private var view: BindThreeAccountContract.View? = null
    private var loginViewModel: LoginViewModel? = null
    private var vkAuthCallback: VKIDAuthCallback? = null

    /**
     * Assigned only in startVerify, so calling startGoogleLogin or handleGoogleSignInResult before
     * startVerify throws UninitializedPropertyAccessException.
     */
    private lateinit var isLoading: AtomicBoolean
    /**
     * Serves as the LifecycleOwner for every LiveData observer here and as the Context for string
     * and Play services lookups.
     */
    private var activity: AppCompatActivity? = null


    override fun startVerify(
        caller: AppCompatActivity?,
        isLoading: AtomicBoolean,
    ) {
        // When caller is null, the activity and view model keep their earlier values, but
        // isLoading is still replaced below.
        caller?.let {
            this.activity = it
            // ViewModelProvider scoped to the activity returns the same LoginViewModel instance on
            // repeated calls for that activity.
            loginViewModel = ViewModelProvider(it).get(LoginViewModel::class.java)
        }
        this.isLoading = isLoading
    }

    /**
     * 关联账号检测
     */
    override fun verifyAccount(
        req_id: String?,
        token: String?,
        openId: String?,
        code: String?,
        areaCode: String?,
        phoneNum: String?,
    ) {
        // With no attached activity this returns before the loading dialog is shown, so nothing is
        // left spinning.
        val activity = this.activity ?: return

        LoadingUtils.getInstance().show()

        // Check and bind post the same parameter type and differ only in action_type; openId fills
        // account_type, token fills credential and code fills access_token.
        val params = QuestOrBindAccountParam(
            account_type = openId, req_id = req_id, action_type = "check", credential = token, access_token = code
        )

        // Each call adds a new observer tied to the activity's lifecycle, so it is removed when
        // the activity is destroyed.
        loginViewModel?.postThreeAccountQuestOrBind(params)?.observe(activity) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == ResponseCode.S_OK.code) {
                // These extras set up ForgetPassActivity for this flow; setPassType RESET_SET_PASS
                // and launch mode RESET_PASS_FRAGMENT are the values used here.
                val bundle = Bundle()
                bundle.putString("phone", phoneNum)
                bundle.putString("areaCode", areaCode)
                bundle.putInt("setPassType", ResetPassFragment.RESET_SET_PASS)
                bundle.putString("req_id", req_id)
                ForgetPassActivity.launch(activity, ForgetPassActivity.RESET_PASS_FRAGMENT, bundle)
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    /**
     * 绑定三方账号
     */
    override fun bindAccount(req_id: String?, token: String?, code: String?, openId: String?) {
        val activity = this.activity ?: return

        LoadingUtils.getInstance().show()

        val params = QuestOrBindAccountParam(
            account_type = openId, req_id = req_id, action_type = "bind", credential = token, access_token = code
        )

        loginViewModel?.postThreeAccountQuestOrBind(params)?.observe(activity) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code == ResponseCode.S_OK.code) {
                // On success every open BindThreeAccountActivity is closed through AppManager, and
                // no other screen is launched here.
                AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity::class.java)
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    /**
     * 注册VK回调
     */
    fun registerVkCallback(isLoading: AtomicBoolean, lifecycleOwner: LifecycleOwner) {
        // 执行一次退出
        VKID.instance.logout(
            object : VKIDLogoutCallback {
                // Both logout outcomes are ignored, so the authorization callback below is set up
                // whether or not the logout succeeded.
                override fun onFail(fail: VKIDLogoutFail) {

                }

                override fun onSuccess() {

                }
            }, lifecycleOwner, VKIDLogoutParams.Builder().build()
        )

        // 初始化登录回调
        vkAuthCallback = object : VKIDAuthCallback {
            // vk 授权
            override fun onAuth(accessToken: AccessToken) {
                // The flag is cleared before binding so another login can start; the bind request
                // shows its own loading dialog.
                isLoading.set(false)

                bindVkAccount(accessToken)
            }

            // 授权失败
            override fun onFail(fail: VKIDAuthFail) {
                isLoading.set(false)
                // Only FailedApiCall failures reach the user, using the SDK's description; every
                // other failure type is only logged.
                when (fail) {
                    is VKIDAuthFail.FailedApiCall -> {
                        val exceptionDescription = fail.description
                        view?.showMsg(exceptionDescription)
                    }

                    else -> LogUtil.debug(tag, "vk login unknown error!")
                }
            }
        }
    }


    override fun attachView(view: BindThreeAccountContract.View?) {
        this.view = view
    }

    /**
     * Clearing the activity too makes the bind and verify methods return early, and makes later
     * string lookups yield null messages.
     */
    override fun detachView() {
        view = null
        activity = null
    }


    /**
     * 启动vkid 登录
     */
    fun startVkLogin(lifecycleOwner: LifecycleOwner) {
        // registerVkCallback must run first; otherwise the user sees the no_data string and no
        // authorization starts.
        if (vkAuthCallback == null) {
            view?.showMsg(activity?.getString(R.string.no_data))
            return
        }

        // The VK authorization asks for the phone and email scopes.
        val authParams =
            VKIDAuthParams.Builder().apply { scopes = setOf("phone", "email") }.build()

        vkAuthCallback?.let { VKID.instance.authorize(lifecycleOwner, it, authParams) }
    }


    /**
     * 注册facebook 登录回调
     */
    fun registerFacebookCallback(
        isLoading: AtomicBoolean,
        callbackManager: CallbackManager
    ) {
        // The callback is registered on the LoginManager singleton and fires only when the
        // activity forwards its results to this callbackManager.
        LoginManager.getInstance().registerCallback(
            callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    isLoading.set(false)

                    // 成功 获取facebook 关键资料
                    val graphRequest =
                        GraphRequest.newMeRequest(loginResult.accessToken) { json, response ->
                            handleGraphResponse(loginResult, json, response)
                        }

                    // The fields parameter limits the Graph /me response to token_for_business and
                    // email.
                    val params = Bundle()
                    params.putString("fields", "token_for_business,email")
                    graphRequest.parameters = params
                    // The request runs asynchronously, and its result reaches handleGraphResponse
                    // through the lambda above.
                    graphRequest.executeAsync()
                }

                override fun onCancel() {
                    isLoading.set(false)
                    LogUtil.debug(tag, "FaceBook取消登录")
                }

                override fun onError(error: FacebookException) {
                    isLoading.set(false)
                    view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
                }
            })
    }


    /**
     * Google登录
     */
    fun startGoogleLogin(
        toGoogleLoginIntent: ActivityResultLauncher<Intent>,
        googleSignInClient: GoogleSignInClient
    ) {
        // compareAndSet acts as a one-at-a-time guard: while the flag is true, further taps do
        // nothing. The flag is reset either by the Play services check below or in
        // handleGoogleSignInResult.
        if (isLoading.compareAndSet(false, true)) {
            activity?.let {
                // Any availability result other than SUCCESS aborts the sign-in, resets the flag
                // and shows a fixed English message.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(it) != ConnectionResult.SUCCESS
                ) {
                    isLoading.set(false)
                    view?.showMsg("Google Services Not Available")
                    return
                }
                val signInIntent = googleSignInClient.signInIntent
                toGoogleLoginIntent.launch(signInIntent)
            }
        }
    }


    /**
     * 解析Google 登录返回结果
     */
    fun handleGoogleSignInResult(googleData: Task<GoogleSignInAccount>) {
        // The flag is cleared first, so success, a null account and an exception all leave another
        // sign-in possible.
        isLoading.set(false)

        try {
            // getResult with ApiException::class.java rethrows a failed task as ApiException,
            // which the catch below turns into a message.
            val account = googleData.getResult(ApiException::class.java)
            if (account != null) {
                val googleModel = AuthUserModel()
                googleModel.email = account.email
                googleModel.name = account.displayName
                googleModel.photo =
                    if (account.photoUrl != null) account.photoUrl.toString() else null
                // The view gets provider number 1 and the Google ID token in both token arguments.
                view?.showVerifyCallBack(1, account.idToken, account.idToken)
            } else {
                LogUtil.debug(tag, "account为空")
            }
        } catch (e: ApiException) {
            // Each status code listed maps to its own string resource, for example 7 to
            // ugphone_error_google_7. Any unlisted code, such as 9, falls through to the generic
            // ugphone_error_google.
            when (e.statusCode) {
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

                12500 ->
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_12500))

                else -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google))
                }
            }
        }
    }


    fun bindVkAccount(accessToken: AccessToken) {
        val activity = this.activity ?: return

        LoadingUtils.getInstance().show()

        // VK binding sends the provider name "vk", both tokens, and the user id and expiry time
        // turned into strings.
        loginViewModel?.postBindVKAccount(
            "vk",
            accessToken.token,
            accessToken.idToken,
            accessToken.userID.toString(),
            accessToken.expireTime.toString()
        )?.observe(activity) { res ->
            handleVkBindResponse(res)
        }
    }


    fun bindFacebookAccount(
        req_id: String?,
        code: String?,
        loginResult: LoginResult?
    ) {
        val activity = this.activity ?: return

        LoadingUtils.getInstance().show()

        // The request id goes in the third argument for Facebook, while Google puts it in the
        // second; null fills the other slot.
        loginViewModel?.postBindThreeAccount(
            "facebook",
            null,
            req_id
        )?.observe(activity) { res ->
            handleFacebookBindResponse(res)
        }
    }


    fun bindGoogleAccount(req_id: String?, code: String?) {
        val activity = this.activity ?: return

        LoadingUtils.getInstance().show()

        loginViewModel?.postBindThreeAccount(
            "google",
            req_id,
            null
        )?.observe(activity) { res ->
            handleGoogleBindResponse(res)
        }
    }


    /**
     * 跳转主页并关闭绑定页面
     */
    fun toMainActivity() {
        // Main is launched before the bind screens are closed; when no activity is attached,
        // nothing happens.
        activity?.let {
            MainActivity.launch(it)
            AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity::class.java)
        }
    }


    /**
     * The three response handlers behave the same: dismiss the dialog, then call showVerifySuccess
     * on S_OK or otherwise show the server message.
     */
    private fun handleVkBindResponse(response: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()

        if (response.code == ResponseCode.S_OK.code) {
            view?.showVerifySuccess()
        } else {
            view?.showMsg(response.msg)
        }
    }

    private fun handleFacebookBindResponse(response: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()

        if (response.code == ResponseCode.S_OK.code) {
            view?.showVerifySuccess()
        } else {
            view?.showMsg(response.msg)
        }
    }

    private fun handleGoogleBindResponse(response: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()

        if (response.code == ResponseCode.S_OK.code) {
            view?.showVerifySuccess()
        } else {
            view?.showMsg(response.msg)
        }
    }

    // 处理 Facebook Graph 请求返回的结果
    private fun handleGraphResponse(
        loginResult: LoginResult,
        json: JSONObject?,
        response: GraphResponse?
    ) {
        try {
            // The view gets provider number 2 and the Facebook access token in both token
            // arguments; json and response are not read.
            view?.showVerifyCallBack(
                2,
                loginResult.accessToken.token, // OAuth Access Token
                loginResult.accessToken.token  // OAuth Access Token
            )
        } catch (e: Exception) {
            // Any exception thrown by the view call is logged with its message and replaced by the
            // generic Facebook error string.
            LogUtil.debug(tag, "获取facebook关键资料,异常原因: ${e.message}")

            view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
        }
    }


}
