/*
 * Links a Facebook or Google account to the current user and shows whether one is already linked.
 * attachActivity must run first: it stores the activity and gets both view models from it, and
 * every path that needs them does nothing until then. Facebook login success runs a Graph "me"
 * request whose callback starts the bind, while Google sign-in is launched here and its result
 * comes back through handleGoogleSignInResult. Bind and user-state replies are observed with the
 * activity as owner and passed to the view, and after detachView those updates are dropped.
 */
package com.quasalor.ugphone.activity.result

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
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
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.model.third.AuthUserModel
import com.quasalor.ugphone.utils.LogUtil

class BayResultPresenter : BayResultContract.Presenter {
    /**
     * Nullable so that detachView can clear it, and every call goes through ?., so replies that
     * arrive after detach show nothing.
     */
    private var view: BayResultContract.View? = null
    private var activity: AppCompatActivity? = null
    /**
     * Obtained from a ViewModelProvider for the activity, so the instance is the one held in that
     * activity's ViewModel store.
     */
    private var loginViewModel: LoginViewModel? = null
    private var meViewModel: MeViewModel? = null
    private val logTag = BayResultPresenter::class.java.simpleName

    override fun detachView() {
        view = null
    }

    override fun attachView(view: BayResultContract.View?) {
        this.view = view
    }

    //FaceBook登录------------------------------------------------------------------

    fun registerFacebookCallback(callbackManager: CallbackManager) {
        // The host must pass its activity results to the same callbackManager, or none of these
        // callbacks fire.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The bind uses the access token and user id from the login result, not the
                    // Graph reply, so the request only decides when the bind starts.
                    val request = GraphRequest.newMeRequest(result.accessToken) { obj, response ->
                        try {
                            bindFacebookAccount(
                                result.accessToken.token,
                                result.accessToken.userId,
                                result
                            )
                        } catch (e: Exception) {
                            // Any exception thrown while starting the bind is logged and shown to
                            // the user as the generic Facebook error.
                            LogUtil.debug(logTag, "获取facebook关键资料,异常原因: ${e.message}")
                            view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
                        }
                    }
                    val parameters = Bundle()
                    // Asks the Graph API for only these two fields.
                    parameters.putString("fields", "token_for_business,email")
                    request.parameters = parameters
                    // Returns at once, and the lambda above runs when the request completes.
                    request.executeAsync()
                }

                override fun onCancel() {
                    // Cancelling is only logged, and the user sees no message.
                    LogUtil.debug(logTag, "FaceBook取消登录")
                }

                override fun onError(error: FacebookException) {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_facebook))
                }
            })
    }

    //Google登录------------------------------------------------------------------


    fun launchGoogleSignIn(
        toGoogleLoginIntent: ActivityResultLauncher<Intent>,
        googleSignInClient: GoogleSignInClient
    ) {
        // If no activity is attached, nothing is launched and no message is shown.
        activity?.let {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(it)
            // Any status other than SUCCESS stops here with a fixed English message, and the
            // sign-in intent is not launched.
            if (status != ConnectionResult.SUCCESS) {
                view?.showMsg("Google Services Not Available")
                return
            } else {
                val intent = googleSignInClient.signInIntent
                // The result arrives through the launcher's registered callback, which must pass
                // the task to handleGoogleSignInResult.
                toGoogleLoginIntent.launch(intent)
            }
        }
    }

    fun handleGoogleSignInResult(googleData: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException when sign-in failed, which the catch below maps to a message.
            // Exceptions of other types are not caught here.
            val account = googleData.getResult(ApiException::class.java)
            // 获取用户信息
            account?.let {
                // The profile fields are copied into the model, and the bind call inside apply
                // sends only the id token.
                val authUseModel = AuthUserModel().apply {
                    email = it.email
                    name = it.displayName
                    photo = it.photoUrl?.toString()
                    bindGoogleAccount(it.idToken, it.idToken)
                }
            } ?: run {
                // A null account is only logged, and the user sees nothing.
                LogUtil.debug(logTag, "account为空")
            }
        } catch (e: ApiException) {
            // Each status code listed here has its own string resource, and any other code falls
            // through to the generic Google error. The constants are distinct, so the order of the
            // branches does not change the outcome.
            when (e.statusCode) {
                2 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_2))
                }
                3 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_3))
                }
                4 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_4))
                }
                5 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_5))
                }
                6 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_6))
                }
                7 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_7))
                }
                8 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_8))
                }
                12500 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_12500))
                }
                13 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_13))
                }
                17 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_17))
                }
                20 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_20))
                }
                14 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_14))
                }
                15 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_15))
                }
                16 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_16))
                }
                21 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_21))
                }
                22 -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google_22))
                }
                else -> {
                    view?.showMsg(activity?.getString(R.string.ugphone_error_google))
                }
            }
        }
    }

    //生命周期------------------------------------------------------------------

    override fun attachActivity(activity: AppCompatActivity?) {
        // A null activity is ignored, and the previously attached activity and view models are
        // kept.
        activity?.let {
            this.activity = it
            this.loginViewModel = ViewModelProvider(it)[LoginViewModel::class.java]
            this.meViewModel = ViewModelProvider(it)[MeViewModel::class.java]
        }
    }


    //数据加载 ------------------------------------------------------------------

    override fun refreshState() {
        // Needs attachActivity first. Each call fetches the user again and adds an observer whose
        // reply goes to onMeUserResponse.
        activity?.let { ctx ->
            meViewModel?.let { vm ->
                vm.postMeUser()?.observe(ctx) { res ->
                    onMeUserResponse(ctx, res)
                }
            }
        }
    }

    private fun bindFacebookAccount(
        token: String?,
        userId: String?,
        result: LoginResult
    ) {
        // Sends the provider name "facebook", with null in the second argument and the access
        // token in the third. The id token slot is used only by Google.
        activity?.let { ctx ->
            loginViewModel?.let { vm ->
                vm.postBindThreeAccount(
                    "facebook",
                    null,
                    token
                )?.observe(ctx) { res ->
                    onFacebookBindResponse(res)
                }
            }
        }
    }

    private fun bindGoogleAccount(
        idToken: String?,
        secondIdToken: String?
    ) {
        // Sends "google" with the id token in the second argument and null in the third, the slot
        // that Facebook fills.
        activity?.let { ctx ->
            loginViewModel?.let { vm ->
                vm.postBindThreeAccount(
                    "google",
                    idToken,
                    null
                )?.observe(ctx) { res ->
                    onGoogleBindResponse(res)
                }
            }
        }
    }


    private fun onMeUserResponse(ctx: AppCompatActivity, res: BaseResponse<*>) {
        // On S_OK, the button is shown as bound only when tpa_bind is exactly 1. For example,
        // tpa_bind 0 or 2 gives false. S_OK with null data shows no_data, and any other code shows
        // the server's msg.
        when (res.code) {
            ResponseCode.S_OK.code -> {
                res.data?.let {
                    // The cast assumes data is a MeUserRes, and any other type throws
                    // ClassCastException.
                    view?.showBindBtnState((res.data as MeUserRes).tpa_bind == 1)
                } ?: run {
                    view?.showMsg(ctx.getString(R.string.no_data))
                }
            }

            else -> {
                view?.showMsg(res.msg)
            }
        }
    }

    /**
     * On success it only calls showBindSuccess, without fetching the bind state again. On failure
     * it shows the server message.
     */
    private fun onFacebookBindResponse(res: BaseResponse<*>) {
        when (res.code) {
            ResponseCode.S_OK.code -> {
                view?.showBindSuccess()
            }

            else -> {
                view?.showMsg(res.msg)
            }
        }
    }

    /**
     * Handles the Google bind reply the same way as the Facebook one: success goes to
     * showBindSuccess, and any other code shows res.msg.
     */
    private fun onGoogleBindResponse(res: BaseResponse<*>) {
        when (res.code) {
            ResponseCode.S_OK.code -> {
                view?.showBindSuccess()
            }

            else -> {
                view?.showMsg(res.msg)
            }
        }
    }
}
