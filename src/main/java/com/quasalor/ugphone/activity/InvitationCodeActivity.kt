/*
 * Reads the sign-in kind, token, user id and an optional code from the launching intent, lets the
 * user send the code through LoginViewModel, and then moves on. Back, skip and an accepted code
 * all end in next. next picks the following page from the sign-in kind, then asks AppManager to
 * finish every LoginActivity and this page.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.bind.BindPhoneActivity
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.activity.main.MainActivity
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityInvitationCodeBinding
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * 填写邀请码：Google / Facebook / VK 首次登录且有邀请资格时打开。提交或跳过之后，Google 与 Facebook
 * 账号去绑定手机号（BindPhoneActivity，可跳过），其余去首页。
 */
class InvitationCodeActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        /**
         * type is LoginActivity.GOOGLE_LOGIN / FACEBOOK_LOGIN / VK_LOGIN; token and userId are the
         * sign-in's token and user id (for Google the id token comes as userId); code pre-fills the
         * invitation code.
         */
        fun launch(context: Context, type: Int, token: String?, userId: String?, code: String?) {
            // These extra keys are the ones init and next read back, so a key renamed here alone
            // loses its value.
            val intent = Intent(context, InvitationCodeActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("token", token)
            intent.putExtra("user_id", userId)
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityInvitationCodeBinding
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    /**
     * Blocks a second bind request while one is running; it is cleared when the answer arrives.
     */
    private var submitting = false

    override fun getLayoutView(): View {
        binding = ActivityInvitationCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleTv.text = getString(R.string.invite_a_new_user)
        binding.includeTitle.btnSkip.visibility = View.VISIBLE
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.includeTitle.btnSkip.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
        // A pre-filled code is only placed in the field, and nothing is sent until the user
        // confirms.
        intent.getStringExtra("code")?.let { binding.etInvitationCode.setText(it) }
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back behaves the same as skip: the user moves on without an invitation code.
            R.id.title_left_img, R.id.btn_skip -> next()
            R.id.btn_sure -> submit()
        }
    }

    private fun submit() {
        val code = binding.etInvitationCode.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            showMsg(getString(R.string.please_input_data))
            return
        }
        // The guard comes after the empty check, so an empty field still shows its message while a
        // request is running.
        if (submitting) return
        submitting = true
        LoadingUtils.getInstance().show()
        loginViewModel.bindInvitationCode(code).observe(this) { response ->
            LoadingUtils.getInstance().dismiss2()
            submitting = false
            // A refused code keeps the user on this page with the server's message, free to
            // correct it or skip.
            if (response.code == ResponseCode.S_OK.code) {
                next()
            } else {
                showMsg(response.msg)
            }
        }
    }

    private fun next() {
        val token = intent.getStringExtra("token")
        val userId = intent.getStringExtra("user_id")
        // A missing type reads as 0. Every type other than the Google and Facebook constants goes
        // straight to the main page.
        when (intent.getIntExtra("type", 0)) {
            LoginActivity.GOOGLE_LOGIN -> BindPhoneActivity.launchGoogle(this, LoginActivity.GOOGLE_LOGIN, userId)
            LoginActivity.FACEBOOK_LOGIN -> BindPhoneActivity.launchFacebook(this, LoginActivity.FACEBOOK_LOGIN, token, userId)
            else -> MainActivity.launch(this)
        }
        // Both finishes run after the next page has been started, and finishing by class also
        // closes any other copies of this page.
        AppManager.getInstance().finishActivitiesOfClass(LoginActivity::class.java)
        AppManager.getInstance().finishActivitiesOfClass(InvitationCodeActivity::class.java)
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing && !TextUtils.isEmpty(msg)) {
            ToastUtils.showMessageText(msg)
        }
    }
}
