/*
 * Runs the reset in three steps on one screen, each through LoginViewModel. sendCode gets a puzzle
 * key from BlockPuzzleDialog and asks for an e-mail code. checkCode trades that code for an auth
 * key. resetPassword sends the key, e-mail, code and the new password pair. authKey is the state
 * that switches the confirm button from checking to resetting, and requesting stops the two
 * confirm requests from overlapping.
 */
package com.quasalor.ugphone.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.login.BlockPuzzleDialog;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityResetEmailPassBinding;
import com.quasalor.ugphone.ui.forget.PassForm;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.ToastUtils;

/**
 * 邮箱找回密码：拼图验证后向邮箱发送验证码，校验验证码换取 auth_key，再设置新密码。成功时以 RESULT_OK
 * 结束，登录页据此清掉记住的密码。
 */
public class ResetEmailPassActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View {

    private ActivityResetEmailPassBinding binding;
    private LoginViewModel loginViewModel;
    /** Set once the e-mail code has been checked; the password fields are shown from then on. */
    private String authKey;
    /**
     * Shared by checkCode and resetPassword, so only one of their requests runs at a time;
     * sendCode does not use it.
     */
    private boolean requesting = false;

    /**
     * The e-mail is only a pre-fill, and init ignores a null or empty value.
     */
    public static Intent createIntent(Context context, String email) {
        Intent intent = new Intent(context, ResetEmailPassActivity.class);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityResetEmailPassBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.includeTitle.titleTv.setText(getString(R.string.forget_pass));
        binding.includeTitle.titleLeftImg.setOnClickListener(v -> finish());
        binding.btnSendCode.setOnClickListener(v -> sendCode());
        // The code is checked first; once it is, the same button sets the new password.
        binding.btnSure.setOnClickListener(v -> {
            if (authKey == null) {
                checkCode();
            } else {
                resetPassword();
            }
        });
        binding.btnImagePass.setOnClickListener(v -> togglePassword(binding.etPass));
        binding.btnImageSurePass.setOnClickListener(v -> togglePassword(binding.etSurePass));
        // The password part stays hidden until checkCode succeeds.
        binding.llPass.setVisibility(View.GONE);
        String email = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(email)) {
            binding.etEmail.setText(email);
        }
    }

    @Override
    public void loadData() {
    }

    private String email() {
        return binding.etEmail.getText().toString().trim();
    }

    private void sendCode() {
        String email = email();
        // Only sending the code checks the address format; checkCode only checks that the address
        // is not empty.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMsg(getString(R.string.please_inpter_user_email));
            return;
        }
        // The code is sent only after the block puzzle is solved; its key goes with the request.
        BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this);
        puzzleDialog.setResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResult(@NonNull String result, @NonNull String secretKey) {
                LoadingUtils.getInstance().show();
                // Observed with this activity as owner, so an answer that arrives after the page
                // is destroyed is dropped.
                loginViewModel.sendCode(email, "", secretKey).observe(ResetEmailPassActivity.this, response -> {
                    LoadingUtils.getInstance().dismiss2();
                    if (response.getCode() == ResponseCode.S_OK.getCode()) {
                        showMsg(getString(R.string.send_code_success));
                        binding.tvCodeHint.setText(getString(R.string.send_code_success));
                        // The send button goes to PassForm's countdown along with the label it
                        // should show again afterwards.
                        PassForm.startCodeCountdown(binding.btnSendCode, getString(R.string.send_code));
                    } else {
                        showMsg(response.getMsg());
                    }
                });
            }

            @Override
            public void close() {
            }
        });
        // The puzzle is not shown on a page that is already closing.
        if (!isFinishing()) {
            puzzleDialog.show();
        }
    }

    private void checkCode() {
        String email = email();
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showMsg(getString(R.string.please_inpter_user_email));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg(getString(R.string.please_inpter_code));
            return;
        }
        // Both fields are checked before the guard, so their messages still show while a request
        // is running.
        if (requesting) return;
        requesting = true;
        LoadingUtils.getInstance().show();
        loginViewModel.checkEmailCode(email, code).observe(this, response -> {
            LoadingUtils.getInstance().dismiss2();
            requesting = false;
            if (response.getCode() == ResponseCode.S_OK.getCode() && response.getData() != null) {
                // A success without an auth key still stores an empty string. That is enough to
                // switch the button over to resetting.
                authKey = response.getData().getAuth_key() == null ? "" : response.getData().getAuth_key();
                // Locking the e-mail and code fields keeps the values that resetPassword sends
                // equal to the ones just checked.
                binding.etEmail.setEnabled(false);
                binding.etCode.setEnabled(false);
                binding.llPass.setVisibility(View.VISIBLE);
            } else {
                showMsg(response.getMsg());
            }
        });
    }

    private void resetPassword() {
        String pass = binding.etPass.getText().toString().trim();
        String surePass = binding.etSurePass.getText().toString().trim();
        // PassForm returns 0 when the pair is acceptable and otherwise a string resource id for
        // the message. It also receives the two hint views.
        int error = PassForm.newPasswordError(pass, surePass, binding.tvPassOneHint, binding.tvSureTextHint);
        if (error != 0) {
            showMsg(getString(error));
            return;
        }
        if (requesting) return;
        requesting = true;
        LoadingUtils.getInstance().show();
        // The checked code is sent again together with the auth key, and the e-mail is read from
        // the field that is now locked.
        loginViewModel.resetEmailPassWithCode(authKey, email(), binding.etCode.getText().toString().trim(), pass, surePass)
                .observe(this, response -> {
                    LoadingUtils.getInstance().dismiss2();
                    requesting = false;
                    if (response.getCode() == ResponseCode.S_OK.getCode()) {
                        showMsg(response.getMsg());
                        // RESULT_OK is set only here, so leaving by the title button or by back
                        // reports no success to the caller.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(response.getMsg());
                    }
                });
    }

    private void togglePassword(EditText field) {
        // Only the password method counts as hidden; a field with any other method is treated as
        // shown, so tapping it masks it.
        if (field.getTransformationMethod() instanceof PasswordTransformationMethod) {
            field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
            ToastUtils.showMessageText(msg);
        }
    }
}
