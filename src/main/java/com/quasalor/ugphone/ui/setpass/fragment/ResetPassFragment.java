/*
 * Collects a new password and its confirmation, then submits them as a registration, password
 * reset or phone binding, chosen by the setPassType argument. Checks run while the user edits:
 * leaving the first field stores its trimmed text in lastPass and validates it, and each edit of
 * the confirmation is compared against lastPass. Both checks write errorHint, so whichever ran
 * last decides whether a submit is allowed. The button passes the values to the presenter, which
 * calls showRegisterSuccess or showBindPhone on success; those store session data and move to the
 * main screen. init must run before any click, since it wires the presenter's dependencies and
 * reads the arguments.
 */
package com.quasalor.ugphone.ui.setpass.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.bind.BindPhoneActivity;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentResetPassBinding;
import com.quasalor.ugphone.mqtt.MQSettings;
import com.quasalor.ugphone.mqtt.MQSettingsRepo;
import com.quasalor.ugphone.ui.setpass.contract.ResetPassContract;
import com.quasalor.ugphone.ui.setpass.presenter.ResetPassPresenter;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.LoginUtils;
import com.quasalor.ugphone.utils.SoftInputUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResetPassFragment extends BaseFragment<ResetPassPresenter> implements ResetPassContract.View, View.OnFocusChangeListener, View.OnClickListener {
    private FragmentResetPassBinding binding;
    private String TAG = getClass().getSimpleName();
    private String phone, code, areaCode;
    /**
     * errorHint holds the message that blocks submission; an empty string means the last check
     * passed.
     */
    private String lastPass, errorHint = "";

    /**
     * Values of the setPassType argument; any other value, including the default 0, keeps the
     * plain title and makes the submit button do nothing after its local checks.
     */
    public static final int REGISTER_SET_PASS = 1;
    public static final int RESET_SET_PASS = 2;
    public static final int BIND_PHONE_SET_PASS = 3;
    private int setPassType;
    private LoginViewModel loginViewModel;
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    private String invitationCode = "";

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResetPassBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        setTitle(getResources().getString(R.string.set_pass));
        setLeftIcon(0, true);
        binding.etPass.setOnFocusChangeListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.llResetPass.setOnClickListener(this);
        // Scoped to this fragment, and handed to the presenter with the view lifecycle owner, so
        // result observers are tied to the fragment's view rather than the fragment itself.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        if (mPresenter != null) {
            mPresenter.setDependencies(loginViewModel, getViewLifecycleOwner(), getContext());
        }
        // Without arguments the ForgetPassActivity screens are closed and setup stops here, so the
        // fields stay null, no confirmation watcher is attached and setPassType stays 0.
        if (null == getParams()) {
            AppManager.getInstance().finishActivitiesOfClass(ForgetPassActivity.class);
            return;
        }
        phone = getParams().getString("phone");
        code = getParams().getString("code");
        areaCode = getParams().getString("areaCode");
        setPassType = getParams().getInt("setPassType", 0);
        // Bundle.getString returns null for a missing key, so invitationCode can become null
        // despite its empty default.
        invitationCode = getParams().getString("invitationCode");
        // The title set above is replaced per flow; only the reset flow asks for a new password.
        if (setPassType == REGISTER_SET_PASS) {
            setTitle(getResources().getString(R.string.set_pass));
            binding.tvPassOneHint.setText(getText(R.string.input_pass));
        } else if (setPassType == RESET_SET_PASS) {
            setTitle(getResources().getString(R.string.reset_pass));
            binding.tvPassOneHint.setText(getText(R.string.input_new_pass));
        } else if (setPassType == BIND_PHONE_SET_PASS) {
            setTitle(getResources().getString(R.string.bind_phone));
            binding.tvPassOneHint.setText(getText(R.string.input_pass));
        }

        // Compares the confirmation with the password taken when the first field lost focus
        binding.etSurePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Example: if lastPass is "abc123", typing "abc12" shows the mismatch hint and
                // finishing "abc123" clears it; errorHint is then empty only if
                // LoginUtils.isValidPassword accepts lastPass. The text here is not trimmed while
                // lastPass is, so a trailing space counts as a mismatch. Until the first field has
                // lost focus lastPass is null, and TextUtils.equals then fails for any text, even
                // empty.
                if (TextUtils.equals(lastPass, str)) {
                    errorHint = TextUtils.isEmpty(lastPass) || !LoginUtils.isValidPassword(lastPass)
                            ? getResources().getString(R.string.pass_hint) : "";
                    binding.tvSurePassHint.setText("");
                } else {
                    binding.tvSurePassHint.setText(getResources().getText(R.string.two_pass_hint));
                    errorHint = getResources().getString(R.string.two_pass_hint);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A tap on the background only hides the keyboard; it must not fall through to the submit
        // checks below.
        if (view.getId() == R.id.ll_reset_pass) {
            SoftInputUtil.hideSoftInput(getContext(), binding.etPass);
            return;
        }
        String onePass = binding.etPass.getText().toString().trim();
        String twoPass = binding.etSurePass.getText().toString().trim();
        // Emptiness is checked before errorHint so blank fields get the generic prompt rather than
        // a leftover hint.
        if (TextUtils.isEmpty(onePass) || TextUtils.isEmpty(twoPass)) {
            ToastUtils.showMessageText(getResources().getText(R.string.please_input_data));
            return;
        }
        if (!TextUtils.isEmpty(errorHint)) {
            TipsToast.INSTANCE.showText(errorHint);
            return;
        }
        // Each branch also needs mPresenter; without one the tap is ignored.
        if (setPassType == REGISTER_SET_PASS) {
            if (mPresenter != null)
                mPresenter.register(phone, areaCode, code, onePass, twoPass, this.invitationCode);
        } else if (setPassType == RESET_SET_PASS) {
            if (mPresenter != null) {
                // The reset flow uses the captcha request with req_id read from the arguments at
                // click time; the code argument is not sent.
                String req_id = getParams().getString("req_id");
                mPresenter.resetPassWithCaptcha(areaCode, phone, onePass, twoPass, req_id);
            }
        } else if (setPassType == BIND_PHONE_SET_PASS) {
            if (mPresenter != null) {
                mPresenter.bindPhone(code, areaCode, phone, onePass, twoPass);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (view.getId() == R.id.et_pass) {
            // Only focus loss re-checks the field, so lastPass and the first hint keep their old
            // values while the user is still typing in it.
            if (!b) {
                lastPass = binding.etPass.getText().toString().trim();
                if (TextUtils.isEmpty(lastPass) || !LoginUtils.isValidPassword(lastPass)) {
                    binding.tvPassHint.setText(getResources().getText(R.string.pass_hint));
                    errorHint = getResources().getString(R.string.pass_hint);
                } else {
                    errorHint = "";
                    binding.tvPassHint.setText("");
                }
            }
        }
    }

    /** Puts the text into the title bar of this layout. */
    private void setTitle(String title) {
        binding.includeTitle.titleTv.setText(title);
    }

    /**
     * Shows the title bar's back icon (iconRes 0 keeps the layout's own icon); with closeOnClick a
     * tap on it closes the screen.
     */
    private void setLeftIcon(int iconRes, boolean closeOnClick) {
        if (iconRes != 0) {
            binding.includeTitle.titleLeftImg.setImageResource(iconRes);
        }
        binding.includeTitle.titleLeftImg.setVisibility(View.VISIBLE);
        if (closeOnClick) {
            binding.includeTitle.titleLeftImg.setOnClickListener(v -> AppManager.getInstance().finishCurrentActivity());
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showMsg(String msg) {
        // Skips the toast when the fragment is not attached to its activity.
        if (isAdded()) {
            ToastUtils.showMessageText(msg);
        }
    }

    /**
     * Opens the main screen, then closes the current activity and any LoginActivity behind it.
     */
    private void goMain() {
        MainActivity.launch(getContext());
        AppManager.getInstance().finishCurrentActivity();
        AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
    }

    @Override
    public void showRegisterSuccess(@NonNull LoginResponse response) {
        setUserInfo(phone, response);
    }

    /**
     * Stores the login id, access token and socket URL, marks a first start, and saves the MQTT
     * connection settings from the response through MQSettingsRepo, all before goMain leaves this
     * screen.
     */
    private void setUserInfo(String phone, LoginResponse response) {
        UserManager.getInstance().setLoginId(response.getLogin_id());
        UserManager.getInstance().setAccessToken(response.getAccess_token());
        UserManager.getInstance().setWsUrl(response.getWs_url());
        UserManager.getInstance().setFirstStart(true);

        MQSettings mqSettings = new MQSettings();
        mqSettings.setTopics(response.getMqtt_topic());
        mqSettings.setServerUrl(response.getMqtt_url());
        mqSettings.setUsername(response.getMqtt_username());
        mqSettings.setPwd(response.getMqtt_password());
        mqSettings.setMqttClientId(response.getMqtt_client_id());
        mqSettings.setClientId(response.getClient_id());
        MQSettingsRepo mqSettingsRepo = new MQSettingsRepo();
        mqSettingsRepo.save(mqSettings);
        goMain();
    }

    @Override
    public void showBindPhone() {
        // After the main screen opens, any BindPhoneActivity is closed too.
        goMain();
        AppManager.getInstance().finishActivitiesOfClass(BindPhoneActivity.class);
    }
}
