/*
 * Changes the signed-in user's password using one of three panels in a shared layout: the
 * old-password panel shown first, the e-mail code panel, or a notice when no e-mail is bound. The
 * code route runs in a fixed order: send a code, verify it to get an auth key, then reveal and
 * submit the new-password fields with that key and no old password. Both routes end in
 * resetPassword, which finishes the activity on success. Server texts in texts replace labels once
 * loaded and win over app strings for errors.
 */
package com.quasalor.ugphone.ui.forget.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.ResetPwdTextRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.ResetPwdViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityResetPwdBinding;
import com.quasalor.ugphone.ui.forget.PassForm;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.ToastUtils;

/**
 * 修改密码（已登录）：用旧密码修改；忘记旧密码时用绑定邮箱的验证码换取 auth_key 再设置新密码。
 * The texts of the screen come from the server (ResetPwdTextRes); the app's own strings stand in
 * until they arrive.
 */
public class UpdatePassFragment extends BaseFragment<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    /**
     * Set in getLayoutView and read by every other method, so none of them may run before the view
     * is inflated.
     */
    private ActivityResetPwdBinding binding;
    private ResetPwdViewModel resetPwdViewModel;
    /**
     * Starts as a fresh object so its getters can be called before loadData replaces it; wherever
     * they give an empty value the code falls back to app strings.
     */
    private ResetPwdTextRes texts = new ResetPwdTextRes();
    /**
     * Filled only when the e-mail code is verified, and sent with the new password on the code
     * route; stays null until then.
     */
    private String authKey;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityResetPwdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        // The title comes from the app's strings; the server texts in loadData fill the other
        // labels.
        binding.includeTitle.titleTv.setText(getResources().getString(R.string.update_pass));
        // Back finishes the whole host activity rather than popping this fragment.
        binding.includeTitle.titleLeftImg.setOnClickListener(v -> AppManager.getInstance().finishCurrentActivity());
        resetPwdViewModel = new ViewModelProvider(this).get(ResetPwdViewModel.class);
        // Starts on the old-password panel; the code panel and the no-e-mail notice appear only
        // from the forget link.
        binding.clResetPwd.setVisibility(View.VISIBLE);
        binding.clCodeReset.setVisibility(View.GONE);
        binding.clUnbind.setVisibility(View.GONE);
        // The code route's new-password fields stay hidden until a code is verified, leaving only
        // the verify button.
        showCodePasswordFields(false);
        bindPasswordToggle(binding.tvNewPwdBtn, binding.etNewPwd);
        bindPasswordToggle(binding.tvConfirmPwdBtn, binding.etAgainNewPwd);
        bindPasswordToggle(binding.tvCodeNewPwdBtn, binding.etCodeNewPwd);
        bindPasswordToggle(binding.tvCodeConfirmPwdBtn, binding.etCodeAgainNewPwd);
        binding.tvConfirmChange.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.stvGetCode.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCodeConfirm.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Observed with the view's lifecycle, so a reply after the view is gone is dropped. On
        // success each label changes only when its text is non-empty (see setText); on failure the
        // server message is toasted and the app strings stay.
        resetPwdViewModel.getInit().observe(getViewLifecycleOwner(), response -> {
            if (response.getCode() == ResponseCode.S_OK.getCode() && response.getData() != null) {
                texts = response.getData();
                setText(binding.tvTitle, texts.getReset_pw());
                setText(binding.tvPwdTips, texts.getReset_pw_tips());
                setText(binding.tvOldPwdTitle, texts.getInput_old_pw());
                setText(binding.tvNewPwdTitle, texts.getNew_password());
                setText(binding.tvAgainNewPwdTitle, texts.getRe_new_password());
                setText(binding.tvForgetPwd, texts.getForget_password());
                setText(binding.tvConfirmChange, texts.getConfirm_modify());
                setText(binding.tvVerifyEmail, texts.getVerify_email());
                setText(binding.tvCodeTitle, texts.getVerify_code_email());
                setText(binding.tvCodePwdTips, texts.getVerify_email_tips());
                setText(binding.stvGetCode, texts.getGet_verify_code());
                setText(binding.tvConfirm, texts.getConfirm());
                // The code panel reuses the new, confirm and submit texts of the old-password
                // panel.
                setText(binding.tvCodeNewPwdTitle, texts.getNew_password());
                setText(binding.tvCodeAgainNewPwdTitle, texts.getRe_new_password());
                setText(binding.tvCodeConfirm, texts.getConfirm_modify());
                setText(binding.tvCodePwdTitle, texts.getSet_login_password());
                // Hints are set on any non-null value, so an empty string would clear the hint.
                if (texts.getNew_password_placeholder() != null) {
                    binding.etNewPwd.setHint(texts.getNew_password_placeholder());
                    binding.etCodeNewPwd.setHint(texts.getNew_password_placeholder());
                }
                if (texts.getRe_new_password_placeholder() != null) {
                    binding.etAgainNewPwd.setHint(texts.getRe_new_password_placeholder());
                    binding.etCodeAgainNewPwd.setHint(texts.getRe_new_password_placeholder());
                }
                if (texts.getEmail_code_placeholder() != null) {
                    binding.etCode.setHint(texts.getEmail_code_placeholder());
                }
            } else {
                showMsg(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Old-password route: an empty old password stops here with an error; otherwise the new
        // pair is checked and, if it passes, sent with no auth key.
        if (id == R.id.tv_confirm_change) {
            String oldPwd = binding.etOldPwd.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                showError(texts.getOld_password_not_empty(), R.string.please_inpter_pass);
                return;
            }
            String newPwd = checkNewPassword(binding.etNewPwd, binding.etAgainNewPwd);
            if (newPwd != null) {
                resetPassword(oldPwd, newPwd, null);
            }
        } else if (id == R.id.tv_forget_pwd) {
            // Switching panels clears any earlier error so it does not carry over to the new
            // panel.
            binding.clResetPwd.setVisibility(View.GONE);
            binding.tvErrorTips.setText("");
            String email = UserManager.getInstance().getEmail();
            if (TextUtils.isEmpty(email)) {
                // Without a bound e-mail the code path cannot be used.
                binding.clUnbind.setVisibility(View.VISIBLE);
            } else {
                binding.clCodeReset.setVisibility(View.VISIBLE);
                // The code is sent to this e-mail, so the field is shown but cannot be edited.
                binding.etEmail.setText(email);
                binding.etEmail.setEnabled(false);
            }
        } else if (id == R.id.stv_get_code) {
            // Sends a code to the stored e-mail; the loading indicator is dismissed on any reply.
            LoadingUtils.getInstance().show();
            resetPwdViewModel.postSendCode(UserManager.getInstance().getEmail(), null).observe(getViewLifecycleOwner(), response -> {
                LoadingUtils.getInstance().dismiss2();
                if (response.getCode() == ResponseCode.S_OK.getCode()) {
                    showMsg(getString(R.string.send_code_success));
                    // On success the button counts down and then shows the server's get-code
                    // label, or the app's send label when that is empty.
                    PassForm.startCodeCountdown(binding.stvGetCode,
                            TextUtils.isEmpty(texts.getGet_verify_code()) ? getString(R.string.send_code) : texts.getGet_verify_code());
                } else {
                    showMsg(response.getMsg());
                }
            });
        } else if (id == R.id.tv_confirm) {
            // The code is only checked for being non-empty here; the server judges it, and its
            // message goes to the error line without a toast.
            String code = binding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showError(null, R.string.please_inpter_code);
                return;
            }
            LoadingUtils.getInstance().show();
            resetPwdViewModel.postResetPwCheckCode(code).observe(getViewLifecycleOwner(), response -> {
                LoadingUtils.getInstance().dismiss2();
                if (response.getCode() == ResponseCode.S_OK.getCode() && response.getData() != null) {
                    // The auth key stands in for the old password; the verify button then gives
                    // way to the new-password fields and their submit button.
                    authKey = response.getData().getAuth_key();
                    binding.tvErrorTips.setText("");
                    showCodePasswordFields(true);
                } else {
                    binding.tvErrorTips.setText(response.getMsg());
                }
            });
        } else if (id == R.id.tv_code_confirm) {
            // Code route: the same checks as the old-password route, sent with the stored auth key
            // and no old password.
            String newPwd = checkNewPassword(binding.etCodeNewPwd, binding.etCodeAgainNewPwd);
            if (newPwd != null) {
                resetPassword(null, newPwd, authKey);
            }
        }
    }

    /**
     * Returns the new password when both fields are filled, valid and the same; otherwise shows
     * why and returns null.
     */
    private String checkNewPassword(EditText newField, EditText againField) {
        // Both fields are trimmed, so spaces around a password are not part of it.
        String newPwd = newField.getText().toString().trim();
        String againPwd = againField.getText().toString().trim();
        int error = PassForm.newPasswordError(newPwd, againPwd);
        if (error == 0) {
            return newPwd;
        }
        // A result of 0 passes; any other result is a string resource, mapped to the server's
        // empty-password text, its password rule text, or, for any other code, its mismatch text,
        // with the resource as fallback.
        showError(error == R.string.please_inpter_pass ? texts.getNew_password_not_empty()
                : error == R.string.pass_hint ? texts.getPassword_tips() : texts.getNew_password_not_same(), error);
        return null;
    }

    /**
     * Clears the old error line and shows loading while the request runs; the new password fills
     * both password arguments after the old one.
     */
    private void resetPassword(String oldPwd, String newPwd, String key) {
        binding.tvErrorTips.setText("");
        LoadingUtils.getInstance().show();
        resetPwdViewModel.postResetPassword(oldPwd, newPwd, newPwd, key).observe(getViewLifecycleOwner(), response -> {
            LoadingUtils.getInstance().dismiss2();
            // On success the server message is toasted and the host activity finishes.
            if (response.getCode() == ResponseCode.S_OK.getCode()) {
                showMsg(response.getMsg());
                AppManager.getInstance().finishCurrentActivity();
            } else {
                // On failure the error line prefers the server's reset error text over the reply's
                // message, which is toasted either way.
                binding.tvErrorTips.setText(TextUtils.isEmpty(texts.getReset_pw_error()) ? response.getMsg() : texts.getReset_pw_error());
                showMsg(response.getMsg());
            }
        });
    }

    private void showCodePasswordFields(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.sllCodeNewPwd.setVisibility(visibility);
        binding.sllCodeAgainNewPwd.setVisibility(visibility);
        binding.tvCodeNewPwdTitle.setVisibility(visibility);
        binding.tvCodeAgainNewPwdTitle.setVisibility(visibility);
        binding.tvCodeConfirm.setVisibility(visibility);
        // The verify button and the submit button swap, so they are never shown together.
        binding.tvConfirm.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void bindPasswordToggle(CheckBox toggle, EditText field) {
        // Checked shows the password as plain text, unchecked masks it again.
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> field.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
    }

    /**
     * A non-empty server text wins over the app string; the result goes both to the error line and
     * to a toast.
     */
    private void showError(String serverText, int fallback) {
        String text = TextUtils.isEmpty(serverText) ? getString(fallback) : serverText;
        binding.tvErrorTips.setText(text);
        showMsg(text);
    }

    /**
     * Empty server texts leave the view's current text, the layout's own.
     */
    private static void setText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Toasts only while attached and only for non-empty messages, so an empty server message
        // shows nothing.
        if (isAdded() && !TextUtils.isEmpty(msg)) {
            ToastUtils.showMessageText(msg);
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }
}
