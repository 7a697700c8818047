/*
 * Reset form for a phone account. The area code, phone and req id arrive as extras and are shown
 * read-only. The send button asks `LoginViewModel` for an SMS code and starts a countdown on
 * success. The confirm button checks the code and the new password pair with `PassForm`, then
 * hands everything to the presenter. The `isLoading` flag is handed to the presenter in
 * `attachActivity`, and the send button uses the same flag as its gate.
 */
package com.quasalor.ugphone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.login.contract.LoginContract;
import com.quasalor.ugphone.activity.login.presenter.LoginPresenter;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityResetPhonePassBinding;
import com.quasalor.ugphone.ui.forget.PassForm;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 手机号找回密码：登录页拼图验证通过后服务器给出 req_id，本页凭它发送短信验证码，再带验证码与新密码提交
 * (LoginPresenter.resetPassWithCaptcha，成功后由 presenter 关闭本页)。
 */
public class ResetPhonePassActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private ActivityResetPhonePassBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Gate for the send request: set by `compareAndSet` before sending and cleared in the response
     * observer.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private String areaCode;
    private String phone;
    private String reqId;

    /**
     * The extra keys here must match the ones `init` reads back.
     */
    public static void start(Context context, String areaCode, String phone, String reqId) {
        Intent intent = new Intent(context, ResetPhonePassActivity.class);
        intent.putExtra("area_code", areaCode);
        intent.putExtra("phone", phone);
        intent.putExtra("req_id", reqId);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityResetPhonePassBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // With no presenter, nothing is attached and confirming does nothing.
        if (mPresenter != null) {
            mPresenter.attachActivity(this, isLoading);
        }
        areaCode = getIntent().getStringExtra("area_code");
        phone = getIntent().getStringExtra("phone");
        reqId = getIntent().getStringExtra("req_id");
        binding.includeTitle.titleTv.setText(getString(R.string.reset_pass));
        binding.includeTitle.titleLeftImg.setOnClickListener(this);
        // A null area code shows just "+".
        binding.tvArea.setText("+" + (areaCode == null ? "" : areaCode));
        binding.etRegisterEmail.setText(phone);
        // Locked, and requests use the `phone` field from the intent, never the text in this view.
        binding.etRegisterEmail.setEnabled(false);
        binding.tvPassOneHint.setText(getString(R.string.input_new_pass));
        binding.btnSendCode.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_img) {
            finish();
        } else if (id == R.id.btn_send_code) {
            if (TextUtils.isEmpty(phone)) {
                showMsg(getString(R.string.please_inpter_phone));
                return;
            }
            // A second tap while a send is pending finds the flag already true and returns without
            // a request.
            if (!isLoading.compareAndSet(false, true)) {
                return;
            }
            LoadingUtils.getInstance().show();
            loginViewModel.sendResetCode(phone, areaCode, null, reqId).observe(this, response -> {
                LoadingUtils.getInstance().dismiss2();
                // The flag clears on success and on failure alike, so the button works again after
                // any answer.
                isLoading.set(false);
                if (response.getCode() == ResponseCode.S_OK.getCode()) {
                    showSendRegisterCode(response);
                } else {
                    showMsg(response.getMsg());
                }
            });
        } else if (id == R.id.btn_sure) {
            // Trimmed, so input made only of spaces counts as empty.
            String code = binding.etCode.getText().toString().trim();
            String pass = binding.etPass.getText().toString().trim();
            String surePass = binding.etSurePass.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showMsg(getString(R.string.please_inpter_code));
                return;
            }
            // Returns 0 when the pair is acceptable, otherwise a string resource id, which is
            // shown below; it also receives the two hint views.
            int error = PassForm.newPasswordError(pass, surePass, binding.tvCodeHint, binding.tvSureTextHint);
            if (error != 0) {
                showMsg(getString(error));
                return;
            }
            if (mPresenter != null) {
                mPresenter.resetPassWithCaptcha(areaCode, phone, null, reqId, code, pass, surePass);
            }
        }
    }

    @Override
    public void showSendRegisterCode(BaseResponse<Object> response) {
        ToastUtils.showMessageText(getResources().getText(R.string.send_code_success));
        // After a send succeeds, the countdown runs on the send button.
        PassForm.startCodeCountdown(binding.btnSendCode, getString(R.string.send_code));
    }

    @Override
    public void showPostMeUser(BaseResponse<MeUserRes> response, int loginType, String accessToken, String idToken) {
    }

    @Override
    public void showAreaList(BaseResponse<SpinnerRes> response) {
    }

    @Override
    public void showPhoneCodeLoginError(BaseResponse<LoginResponse> response) {
        showMsg(response.getMsg());
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped as well as messages after finishing.
        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
            ToastUtils.showMessageText(msg);
        }
    }
}
