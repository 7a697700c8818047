/*
 * Runs the sign-in screen. A user can log in by phone number or email with a password, through
 * Google, Facebook or VK, or as a visitor, and the outcome leads to the main screen, an
 * invitation-code step, or a closed screen stack. Most clicks go to the LoginPresenter attached in
 * init, which answers through the LoginContract.View methods here, such as showPostMeUser,
 * showAreaList, showMsg and showPhoneCodeLoginError. Phone mode and email mode each keep their own
 * remembered account, password and save-password flag in fields mirrored to UserManager, and the
 * radio group swaps the inputs between them. The isLoading flag is handed to the presenter, so
 * both sides see the same in-flight state.
 */
package com.quasalor.ugphone.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.utils.AppManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.AppsFlyerEvent;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.AuthorizationActivity;
import com.quasalor.ugphone.activity.InvitationCodeActivity;
import com.quasalor.ugphone.activity.ResetEmailPassActivity;
import com.quasalor.ugphone.activity.WalletActivity;
import com.quasalor.ugphone.activity.bind.BindThreeAccountActivity;
import com.quasalor.ugphone.activity.login.contract.LoginContract;
import com.quasalor.ugphone.activity.login.presenter.LoginPresenter;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.SpinnerItem;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityLoginBinding;
import com.quasalor.ugphone.mqtt.RegisterPhoneRepo;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.AreaDialog;
import com.quasalor.ugphone.ui.widget.dialog.CaptchaDialogFragment;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.SoftInputUtil;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.html.HtmlUtils;
import com.vk.id.AccessToken;
import com.vk.id.VKID;
import com.vk.id.VKIDAuthFail;
import com.vk.id.auth.AuthCodeData;
import com.vk.id.auth.VKIDAuthCallback;
import com.vk.id.auth.VKIDAuthParams;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Values passed back as the type argument of showPostMeUser and stored through
     * setThreeLoginType; they pick the tracking event and whether the token is also saved as a
     * Facebook token.
     */
    public static final int FACEBOOK_LOGIN = 2;
    public static final int GOOGLE_LOGIN = 1;
    public static final int VK_LOGIN = 3;

    /**
     * Log tag, taken from the runtime class name, used by every LogUtil call in this class.
     */
    private String TAG = getClass().getSimpleName();
    //是否是注册
    private AtomicBoolean isRegister = new AtomicBoolean(false);
    //是否在拉取接口
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    //是否显示密码
    private AtomicBoolean isShowPass = new AtomicBoolean(false);
    /**
     * Created in getLayoutView; every view access below goes through it, so getLayoutView has to
     * run before init touches any view.
     */
    private ActivityLoginBinding binding;
    //是否为账号(邮箱)登录模式，否则为手机号登录
    private boolean isAccountLogin = false;
    /**
     * Per-mode memory of what was typed. init loads these six fields from UserManager,
     * saveCurrentLoginInput refreshes them when the save box is ticked, and restoreLoginInput
     * writes them back into the inputs after a mode switch. Unticking the box clears only the
     * stored password, never the account.
     */
    private String phoneLoginAccount = "";
    private String phoneLoginPassword = "";
    private boolean phoneLoginSavePass = false;
    private String accountLoginAccount = "";
    private String accountLoginPassword = "";
    private boolean accountLoginSavePass = false;
    /**
     * Rebuilt on every showAreaList call, so the area click always shows the latest list, local or
     * from the server.
     */
    private AreaDialog areaDialog;
    private String currentRegisterEmail = "";
    /**
     * Set only by setAreaView. It is sent with phone login and with the phone password reset, and
     * it is null until the first successful setAreaView.
     */
    private String areaCode;

    /**
     * The Google options and client are built in GoogleLogin; the Facebook managers are created
     * only when the Facebook SDK is already initialized, and stay null otherwise.
     */
    GoogleSignInOptions gso;
    GoogleSignInClient googleSignInClient;
    CallbackManager callbackManager;
    private LoginManager loginManager;

    /**
     * True when the shown area list came from the server response, false while the bundled local
     * list is in use.
     */
    private boolean isGetArea = false;
    /**
     * Read from the launching intent. It is forwarded to both password logins and posted on the
     * device-list reload event, and it survives recreation through onSaveInstanceState.
     */
    private Boolean isClickGet = false;
    /**
     * When it equals 1, goMain opens the wallet right after the main screen; it defaults to 0 when
     * the extra is absent.
     */
    private int isJsCallPay = 0;
    /**
     * Scoped to this activity through ViewModelProvider; used only for the visitor login request.
     */
    private LoginViewModel loginViewModel;
    /**
     * Receives the Google sign-in result. A result with no data intent is dropped, so the
     * presenter is only called when there is a task to resolve into an account.
     */
    ActivityResultLauncher<Intent> toGoogleLoginIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            if (mPresenter != null) {
                mPresenter.handleGoogleResult(task);
            }
        }
    });

    /**
     * 忘记密码返回结果，对密码进行清除，对统计的密码项也进行清除
     */
    ActivityResultLauncher<Intent> resetEmailPasswordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Both the in-memory copy and the UserManager copy of the email password are cleared, so
        // neither the next init nor restoreLoginInput can refill the password that was just reset.
        if (result.getResultCode() == RESULT_OK) {
            binding.cbSavePass.setChecked(false);
            binding.etPass.setText("");
            accountLoginSavePass = false;
            accountLoginPassword = "";
            UserManager.getInstance().setSelectEmailLoginPassState(false);
            UserManager.getInstance().setSaveEmailLoginPass("");
        }
    });

    /**
     * Debounce for the VK button: set in vkLogin and cleared by authCallback on success or
     * failure.
     */
    private AtomicBoolean isClickVk = new AtomicBoolean(false);
    /**
     * Counts failed phone logins shown as plain toasts. On failures one to three it goes 0→1→2→3
     * and only toasts; from the fourth failure on, the captcha fragment is shown instead. Nothing
     * in this class resets it.
     */
    private int loginError = 0;

    @Override
    public View getLayoutView() {
        // Inflates the view binding and hands its root to BaseActivity as the content view.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Missing extras fall back to false and 0, so a plain launch(context) behaves as an
        // ordinary login.
        isClickGet = getIntent().getBooleanExtra("isClickGet", false);
        isJsCallPay = getIntent().getIntExtra("isJsCallPay",0);
        // Builds the agreement text as HTML: the read prompt followed by two anchors, for the user
        // terms and the privacy terms, each wrapped in book-title brackets. HtmlUtils turns the
        // anchors into clickable links on tvAgreement.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.me_read))
                .append("<a href='")
                .append(UrlConfig.userTermsUrl)
                .append("'>")
                .append("《")
                .append(getString(R.string.user_clause))
                .append("》")
                .append("<a href='")
                .append(UrlConfig.privacyTermsUrl)
                .append("'>")
                .append("《")
                .append(getString(R.string.privacy_clause))
                .append("》");
        binding.tvAgreement.setText(HtmlUtils.applyHtmlLinks(this, stringBuffer.toString(), binding.tvAgreement));
        binding.etAccount.setOnFocusChangeListener(this);
        binding.etPass.setOnFocusChangeListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.btnForgetPass.setOnClickListener(this);
        binding.llLogin.setOnClickListener(this);
        binding.tvArea.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.tvPhoneLogin.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // The order in this listener matters. saveCurrentLoginInput runs first, while
        // isAccountLogin still names the old mode, and updateLoginTypeUi flips it afterwards;
        // reversing them would file the old text under the new mode.
        binding.rgLoginType.setOnCheckedChangeListener((group, checkedId) -> {
            saveCurrentLoginInput();
            boolean useAccountMode = checkedId == R.id.rb_account_login;
            // Both inputs are emptied before the new mode is applied. If the new mode has no save
            // flag they stay empty, including the account.
            binding.etAccount.getText().clear();
            binding.etPass.getText().clear();
            updateLoginTypeUi(useAccountMode);
            boolean savePass = useAccountMode ? accountLoginSavePass : phoneLoginSavePass;
            binding.cbSavePass.setChecked(savePass);
            if (savePass) {
                restoreLoginInput(useAccountMode);
            }
        });
        // Applies the UI for whatever radio is checked in the layout. The saved data below may
        // check the other radio, which fires the listener above.
        updateLoginTypeUi(binding.rbAccountLogin.isChecked());
        binding.btnRegisterGoogle.setOnClickListener(this);
        binding.btnRegisterFacebook.setVisibility(View.VISIBLE);
        binding.btnRegisterFacebook.setOnClickListener(this);
        // The VK button is hidden, so the btn_register_vk branch of onClick can't be reached from
        // the screen as laid out.
        binding.btnRegisterVk.setVisibility(View.GONE);
        binding.btnImagePass.setOnClickListener(this);
        // Tapping the row toggles the box and then records the new state for the current mode
        // only.
        binding.llSavePass.setOnClickListener(v -> {
            binding.cbSavePass.setChecked(!binding.cbSavePass.isChecked());
            setCurrentSavePassState(binding.cbSavePass.isChecked());
        });

        // Gives the presenter this view and the shared isLoading flag; the presenter calls below
        // all depend on this step.
        if (mPresenter != null) {
            mPresenter.attachActivity(this, isLoading);

            //获取授权标记
            boolean authorization = getIntent().getBooleanExtra("authorization", false);
            LogUtil.debug(TAG, "登录页面接收到数据了" + authorization);
        }
        // A still-valid Facebook token is logged out here, so any earlier Facebook session is
        // dropped before a new sign-in starts.
        if (FacebookSdk.isInitialized()) {
            loginManager = LoginManager.getInstance();
            callbackManager = CallbackManager.Factory.create();
            com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
            boolean isLoggedOut = accessToken == null || accessToken.isExpired();
            if (!isLoggedOut) {
                if (loginManager != null) {
                    loginManager.logOut(); // 退出当前登录
                }
            }
        }

        // The client has to be built first, because the signOut just below uses it to drop any
        // account left signed in from an earlier visit.
        GoogleLogin();
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleSignInAccount != null) {
            if (googleSignInClient != null) {
                googleSignInClient.signOut();
            }
        }

        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.tvVersion.setText(AppUtil.getVersionName(this));
        String savedAccount = UserManager.getInstance().getSavePhoneValue();
        boolean tmpPass = UserManager.getInstance().isSelectSavePassState();
        String tmpPassword = tmpPass ? UserManager.getInstance().getSavePassValue() : "";
        phoneLoginAccount = UserManager.getInstance().getSavePhoneLoginAccount();
        phoneLoginPassword = UserManager.getInstance().getSavePhoneLoginPass();
        phoneLoginSavePass = UserManager.getInstance().isSelectPhoneLoginPassState();
        accountLoginAccount = UserManager.getInstance().getSaveEmailLoginAccount();
        accountLoginPassword = UserManager.getInstance().getSaveEmailLoginPass();
        accountLoginSavePass = UserManager.getInstance().isSelectEmailLoginPassState();
        if (TextUtils.isEmpty(phoneLoginAccount) && TextUtils.isEmpty(accountLoginAccount) && !TextUtils.isEmpty(savedAccount)) {
            if (Patterns.EMAIL_ADDRESS.matcher(savedAccount).matches()) {
                accountLoginAccount = savedAccount;
                accountLoginPassword = tmpPassword;
                accountLoginSavePass = tmpPass;
            } else {
                phoneLoginAccount = savedAccount;
                phoneLoginPassword = tmpPassword;
                phoneLoginSavePass = tmpPass;
            }
        }
        // Email mode wins whenever an email account is remembered; otherwise the screen opens in
        // phone mode.
        boolean useAccountMode = !TextUtils.isEmpty(accountLoginAccount);
        if (useAccountMode) {
            // If check changes the selection it fires the listener, which may save and clear the
            // inputs. The three lines after it then set the box and both inputs directly, so the
            // final screen content always comes from here.
            binding.rgLoginType.check(R.id.rb_account_login);
        } else {
            binding.rgLoginType.check(R.id.rb_phone_login);
        }
        boolean initialSavePass = useAccountMode ? accountLoginSavePass : phoneLoginSavePass;
        binding.cbSavePass.setChecked(initialSavePass);
        binding.etAccount.setText(useAccountMode ? accountLoginAccount : phoneLoginAccount);
        // The password is filled in only when the chosen mode's save flag is set; the account is
        // filled in either way.
        binding.etPass.setText(initialSavePass ? (useAccountMode ? accountLoginPassword : phoneLoginPassword) : "");

        // The back arrow always sets Constant.visitorLoginClicked. If the current login id already
        // contains "visitor", it reports an event and closes this screen. Otherwise it requests a
        // new visitor session first.
        binding.ivBackLogin.setOnClickListener(v -> {
            Constant.visitorLoginClicked = true;
            //visitor
            if (UserManager.getInstance().getLoginId().contains("visitor")) {
                if (eventUpdateManager != null) {
                    eventUpdateManager.reportIdPair(137, Constant.visitorEventId, () -> null);
                }
                AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
            } else {
                //note 游客登录
                LoadingUtils.getInstance().show();
                // On success the visitor id, login id and token are stored both as visitor values
                // and as the current session, then the main screen is launched and every
                // LoginActivity is closed. On failure the server message is shown.
                loginViewModel.visitorLogin().observe(this, result -> {
                    LoadingUtils.getInstance().dismiss2();
                    if (result.getCode() == ResponseCode.S_OK.getCode()) {
                        UserManager.getInstance().setVisitorLoginId(result.getData().getLogin_id());
                        // requireNonNull throws if the response carries no visitor id, instead of
                        // storing a null string.
                        UserManager.getInstance().setVisitorId(Objects.requireNonNull(result.getData().getVisitor_id()).toString());
                        UserManager.getInstance().setVisitorAccessToken(result.getData().getAccess_token());
                        UserManager.getInstance().setLoginId(result.getData().getLogin_id());
                        UserManager.getInstance().setAccessToken(result.getData().getAccess_token());
                        UserManager.getInstance().setAccessKey(result.getData().getAccess_key());
                        UserManager.getInstance().setAccessSecret(result.getData().getAccess_secret());
                        MainActivity.launch(this);
                        AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
                    } else {
                        ToastUtils.showMessageText(result.getMsg());
                    }
                });
            }
        });

        // An MQTT connection failure runs the same visitor login as the back arrow's non-visitor
        // branch, so the user lands on the main screen with a fresh visitor session.
        LiveEvent.INSTANCE.getMqttConnectFailEvent().observe(this, aBoolean -> {
            LoadingUtils.getInstance().show();
            loginViewModel.visitorLogin().observe(LoginActivity.this, result -> {
                LoadingUtils.getInstance().dismiss2();
                if (result.getCode() == ResponseCode.S_OK.getCode()) {
                    UserManager.getInstance().setVisitorLoginId(result.getData().getLogin_id());
                    UserManager.getInstance().setVisitorId(Objects.requireNonNull(result.getData().getVisitor_id()).toString());
                    UserManager.getInstance().setVisitorAccessToken(result.getData().getAccess_token());
                    UserManager.getInstance().setLoginId(result.getData().getLogin_id());
                    UserManager.getInstance().setAccessToken(result.getData().getAccess_token());
                    UserManager.getInstance().setAccessKey(result.getData().getAccess_key());
                    UserManager.getInstance().setAccessSecret(result.getData().getAccess_secret());
                    MainActivity.launch(LoginActivity.this);
                    AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
                } else {
                    ToastUtils.showMessageText(result.getMsg());
                }
            });

        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadData() {
        // Each loadData starts with an empty RegisterPhoneRepo, so the isPhoneRegistered check
        // behind the send-code button starts from no entries on this screen.
        RegisterPhoneRepo registerPhoneRepo = RegisterPhoneRepo.INSTANCE;
        registerPhoneRepo.clearPhoneEntries();
        if (mPresenter != null) {
            mPresenter.loadAreaList(false);
            if (callbackManager != null) {
                // callbackManager exists only if init found the Facebook SDK initialized; without
                // it no Facebook callback is registered and Facebook results are never handled.
                mPresenter.registerFacebookCallback(callbackManager);
            }
        }
        // Shows the bundled local list at once; when the presenter's area request returns,
        // showAreaList runs again with the server list.
        showAreaList(null);
        //处理授权结果
        LiveEvent.INSTANCE.getAuthorizationDoneEvent().observe(this, aBoolean -> {
            LogUtil.debug(TAG, "登录页面授权信息" + aBoolean);
            getIntent().removeExtra("authorization");
            if (aBoolean) {
                AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
                AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity.class);
                AppManager.getInstance().finishActivitiesOfClass(AuthorizationActivity.class);
            }
        });
    }

    /**
     * Requests an ID token for the server client id kept in resources, plus the email, so the
     * presenter can pass the account on for login.
     */
    private void GoogleLogin() {
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_id_token))
                .requestEmail()
                .build();
        //googleLogin
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * 验证码弹窗
     */
    private void captchaDialog() {
        //防止用户一直点击
        if (isLoading.compareAndSet(true, true)) {
            return;
        }
        final String account = binding.etAccount.getText().toString().trim();
        // An empty account never opens the puzzle; the user gets a prompt to enter a phone number
        // instead.
        if (TextUtils.isEmpty(account)) {
            isLoading.set(false);
            showMsg(getString(R.string.please_inpter_phone));
            return;
        }
        // The puzzle result supplies captchaKey, which goes with areaCode and the trimmed account
        // into the phone password reset. Both the result path and the close path clear isLoading.
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this);
        dialog.setResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResult(@NonNull String result, @NonNull String captchaKey) {
                isLoading.set(false);
                mPresenter.resetPassword(areaCode, account, captchaKey);
                dialog.dismiss();
            }

            @Override
            public void close() {
                isLoading.set(false);
            }
        });
        // A dialog shown on a finishing activity can fail to attach its window, so the show is
        // skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_register) {
            final String account = binding.etAccount.getText().toString().trim();
            final String password = binding.etPass.getText().toString().trim();
            // In registration mode the button only ticks the agreement through goRegister.
            // Otherwise email mode calls codeLogin and phone mode calls phoneLogin with the
            // selected area code. Account and password are trimmed first.
            if (isRegister.get()) {
                goRegister(account);
            } else {
                if (mPresenter != null) {
                    if (isAccountLogin) {
                        mPresenter.codeLogin(this, account, password, binding.cbSavePass.isChecked(), isClickGet,isJsCallPay);
                    } else {
                        mPresenter.phoneLogin(this, account, password, areaCode, binding.cbSavePass.isChecked(), isClickGet,isJsCallPay);
                    }
                }
            }
        } else if (id == R.id.btn_forget_pass) {
            // Email mode opens the reset screen prefilled with the typed account and handles its
            // result in resetEmailPasswordLauncher; phone mode goes through the puzzle captcha and
            // resetPassword.
            if (isAccountLogin) {
                resetEmailPasswordLauncher.launch(
                        ResetEmailPassActivity.createIntent(this, binding.etAccount.getText().toString().trim())
                );
            } else {
                captchaDialog();
            }
        } else if (id == R.id.btn_send_code) {
            // Two guards run in order: the fast-click filter, then the isLoading test, which reads
            // the flag without setting it.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            //防止用户一直点击
            if (isLoading.compareAndSet(true, true)) {
                return;
            }
            if (isRegister.get()) {
                final String account = binding.etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    isLoading.set(false);
                } else {
                    // A phone number already in RegisterPhoneRepo gets a confirm dialog first.
                    // Continuing opens the puzzle; cancelling clears isLoading so the button works
                    // again.
                    if (RegisterPhoneRepo.INSTANCE.isPhoneRegistered(account)) {
                        new CommTextDialog.Builder(this)
                                .setContentText(getString(R.string.two_captcha_hint))
                                .setYesText(getString(R.string.keep_trying))
                                .setNoText(getString(R.string.cancel))
                                .setDimAmount(0.5f)
                                .setYesListener((dialog, which) -> {
                                    dialog.dismiss();
                                    captchaDialog();
                                })
                                .setNoListener((dialog, which) -> {
                                    isLoading.set(false);
                                    dialog.dismiss();
                                })
                                .build().showIfActive(this);
                    } else {
                        captchaDialog();
                    }
                }
            } else {
                captchaDialog();
            }
        } else if (id == R.id.btn_register_google) {
            // Each social login ticks the agreement box before starting, so choosing a provider
            // also accepts the terms.
            binding.tvAgreement.setChecked(true);
            googleLogin();
        } else if (id == R.id.btn_register_facebook) {
            binding.tvAgreement.setChecked(true);
            facebookLogin();
        } else if (id == R.id.btn_register_vk) {
            binding.tvAgreement.setChecked(true);
            vkLogin();
        } else if (id == R.id.ll_login) {
            //隐藏输入法
            hideInput();
        } else if (id == R.id.tv_area) {
            // Four conditions prevent a double show: the dialog must exist, must not be added, the
            // tap must not be a fast repeat, and no fragment may already carry the AreaDialog tag.
            if (areaDialog != null && !areaDialog.isAdded() && !FastClickUtil.isFastClick()
                    && getSupportFragmentManager().findFragmentByTag("AreaDialog") == null) {
                areaDialog.show(getSupportFragmentManager(), "AreaDialog");
            }
        } else if (id == R.id.ll_language) {
            LanguageFragment.getInstance(LanguageFragment.LOGIN_ACTIVITY).show(getSupportFragmentManager(), "LanguageFragment");
        } else if (id == R.id.btn_image_pass) {
            //显示密码
            if (isShowPass.get()) {
                //当前显示,隐藏密码
                isShowPass.set(false);
                binding.etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.btnImagePass.setImageResource(R.drawable.ic_pass_hint);
            } else {
                //当前隐藏，显示密码
                isShowPass.set(true);
                binding.etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.btnImagePass.setImageResource(R.drawable.ic_pass_show);
            }
        } else if (id == R.id.tv_phone_login) {
            // Shows the login page over the register page and ticks the agreement; the back arrow
            // below does the reverse.
            binding.tvAgreement.setChecked(true);
            binding.clLoginPage.setVisibility(View.VISIBLE);
            binding.clRegisterPage.setVisibility(View.INVISIBLE);
        } else if (id == R.id.iv_back) {
            binding.clLoginPage.setVisibility(View.INVISIBLE);
            binding.clRegisterPage.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onFocusChange(View view, boolean b) {
        final int id = view.getId();
    }

    /**
     * Returns silently when the Facebook SDK was not initialized. compareAndSet(false, true) both
     * tests and sets isLoading, so a second tap while a request is active is ignored.
     */
    private void facebookLogin() {
        if (loginManager == null) {
            return;
        }
        //防止用户一直点击
        if (!isLoading.compareAndSet(false, true)) {
            return;
        }
        Collection<String> facebookPermissions = new ArrayList<>();
        facebookPermissions.add("email");
        facebookPermissions.add("public_profile");
        // Asks for email and public profile. The result comes back through onActivityResult into
        // callbackManager, then to the presenter callback registered in loadData.
        loginManager.logIn(this, facebookPermissions);
    }

    private void googleLogin() {
        if (mPresenter != null) {
            // The presenter starts the sign-in intent through the launcher, and its result comes
            // back through toGoogleLoginIntent.
            mPresenter.startGoogleLogin(toGoogleLoginIntent, googleSignInClient);
        }
    }

    /**
     * 同意注册协议
     */
    private void goRegister(String email) {
        binding.tvAgreement.setChecked(true);
    }

    /**
     * 跳转回到首页
     */
    private void goMain() {
        // A visitor login id only closes this screen and goes back to the visitor session
        // underneath. Any other id posts the done, reload and login events, opens the main screen,
        // closes every LoginActivity, and opens the wallet when isJsCallPay is 1.
        String loginId = UserManager.getInstance().getLoginId();
        if (!TextUtils.isEmpty(loginId) && loginId.contains("visitor")) {
            AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
        } else {
            // postValue delivers on the main thread later, so observers receive these events after
            // this method has returned.
            LiveEvent.INSTANCE.getLoadingDoneEvent().postValue(true);  // 设置为 true
            LiveEvent.INSTANCE.getDeviceListReloadEvent().postValue(isClickGet);
            LiveEvent.INSTANCE.getLoginEvent().postValue(true);

            MainActivity.launch(this);
            AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
            if(isJsCallPay == 1){
                // The wallet is started after MainActivity.launch, so closing the wallet leaves
                // the main screen underneath.
                WalletActivity.Companion.start(this);
            }
        }
    }


    /**
     * 启用全面屏
     */
    @Override
    public void setEdge() {
        super.setEdge();
        // Draws the content behind the system bars after the base class has done its own setup.
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // setNavigationBarContrastEnforced exists only from API 29, hence the version check.
        // Turning it off stops the system from tinting the navigation bar over edge-to-edge
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    @Override
    public void showPostMeUser(BaseResponse<MeUserRes> userResponse, int type, String accessToken, String FacebookUserId) {
        // A user qualified for an invitation (quali equal to 1) with no last login is sent to the
        // invitation-code screen with the provider token; everyone else goes through goMain. Only
        // the Facebook path also stores its token in UserManager.
        if (userResponse.getData().getInvitation_quali() != null && userResponse.getData().getInvitation_quali() == 1
                && TextUtils.isEmpty(userResponse.getData().getLast_login())) {
            UserManager.getInstance().setThreeLoginType(type);
            UserManager.getInstance().setFacebookUserId(FacebookUserId);
            if(type == GOOGLE_LOGIN) {
                App.instance.trackEvent(AppsFlyerEvent.loginGoogle);
                InvitationCodeActivity.Companion.launch(this, type, accessToken, FacebookUserId, "");
            }else if(type == FACEBOOK_LOGIN){
                UserManager.getInstance().setFacebookToken(accessToken);
                App.instance.trackEvent(AppsFlyerEvent.loginFacebook);
                InvitationCodeActivity.Companion.launch(this,type,accessToken,FacebookUserId,"");
            }else if(type == VK_LOGIN){
                App.instance.trackEvent(AppsFlyerEvent.loginVk);
                InvitationCodeActivity.Companion.launch(this,type,accessToken,FacebookUserId,"");
            }
            // The same three events as goMain are posted, but this path neither launches the main
            // screen nor closes this one; the invitation screen comes next.
            LiveEvent.INSTANCE.getLoginEvent().postValue(true);  // 设置为 true
            LiveEvent.INSTANCE.getDeviceListReloadEvent().postValue(isClickGet);
            LiveEvent.INSTANCE.getLoadingDoneEvent().postValue(true);  // 设置为 true

        } else {
            if(type == GOOGLE_LOGIN){
                App.instance.trackEvent(AppsFlyerEvent.loginGoogle);
            }else if(type == FACEBOOK_LOGIN){
                App.instance.trackEvent(AppsFlyerEvent.loginFacebook);
            }else if(type == VK_LOGIN){
                App.instance.trackEvent(AppsFlyerEvent.loginVk);
            }
            goMain();
        }
    }

    @Override
    public void showAreaList(BaseResponse<SpinnerRes> spinnerRes) {
        // The bundled area list is parsed from a string resource on every call, even when a server
        // list is supplied.
        List<SpinnerItem> spinnerItems = GsonTools.fromJsonList(getString(R.string.local_area), SpinnerItem.class);
        // With no server list, the first local entry is selected. With one, the selection saved in
        // UserManager is kept when present; if not, the first server entry is used.
        if (spinnerRes == null) {
            isGetArea = false;
            if (spinnerItems != null && spinnerItems.size() > 0) {
                setAreaView(spinnerItems.get(0));
            }
        } else {
            isGetArea = true;
            if (TextUtils.isEmpty(UserManager.getInstance().getAreaObject())) {
                setAreaView(spinnerRes.getData().list.get(0));
            } else {
                SpinnerItem spinnerItem = GsonTools.fromJson2(UserManager.getInstance().getAreaObject(), SpinnerItem.class);
                // The loop keeps the last server entry whose area_code matches the saved one and
                // so refreshes its country name; with no match, the saved item is shown as stored.
                for (int i = 0; i < spinnerRes.getData().list.size(); i++) {
                    if (TextUtils.equals(spinnerRes.getData().list.get(i).area_code, spinnerItem.area_code)) {
                        spinnerItem = spinnerRes.getData().list.get(i);
                    }
                }
                setAreaView(spinnerItem);
            }
        }
        List<SpinnerItem> data;
        if (spinnerRes == null) {
            // Falls back to an empty list when the bundled list can't be parsed, so the dialog is
            // still created.
            data = spinnerItems != null && spinnerItems.size() > 0 ? spinnerItems : new ArrayList<>();
        } else {
            data = spinnerRes.getData().list;
        }
        areaDialog = AreaDialog.getInstance((ArrayList<SpinnerItem>) data);
        // A pick is saved as JSON in UserManager, which lets the next showAreaList restore it, and
        // the dialog is dismissed only while still added.
        areaDialog.setCallBack(area -> {
            UserManager.getInstance().setAreaObject(GsonTools.toJson2(area));
            setAreaView(area);
            if (areaDialog.isAdded()) {
                areaDialog.dismissAllowingStateLoss();
            }
        });
    }

    private void setAreaView(SpinnerItem area) {
        // areaCode takes the raw code, and the label reads country name, "+", then code; a country
        // X with code 1 shows as X+1.
        areaCode = area.area_code;
        binding.tvArea.setText(area.country_name + "+" + area.area_code);
    }

    /**
     * 提示消息信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showMsg(String msg) {
        // No toast is shown once the activity is finishing.
        if (!isFinishing()) {
            ToastUtils.showMessageText(msg);
        }
    }

    @Override
    public void showPhoneCodeLoginError(BaseResponse<LoginResponse> response) {
        captchaDialog(response);
    }

    private void captchaDialog(BaseResponse<LoginResponse> response) {
        // With loginError at 0, 1 or 2 it is incremented and the server message is toasted. From 3
        // on, the captcha fragment opens and the message is toasted only when it closes.
        if (loginError < 3) {
            loginError++;
            TipsToast.INSTANCE.showText(response.getMsg());
        } else {
            //显示验证码
            CaptchaDialogFragment fragment = CaptchaDialogFragment.getInstance();
            fragment.setDialogDismissListener(() -> TipsToast.INSTANCE.showText(response.getMsg()));
            // The isAdded check keeps the shared fragment instance from being shown twice.
            if (!fragment.isAdded()) {
                fragment.show(getSupportFragmentManager(), "CaptchaDialogFragment");
            }
        }
    }

    @Override
    public void showSendRegisterCode(BaseResponse<Object> ignored) {
        ToastUtils.showMessageText(getResources().getText(R.string.send_code_success));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only isClickGet is saved; the other extras are read again from the intent after
        // recreation.
        outState.putBoolean("is_click_get", isClickGet);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored value is written to both the field and the global Constant.isClickGet.
        Constant.isClickGet = isClickGet = savedInstanceState.getBoolean("is_click_get");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Facebook CallbackManager, because
        // LoginManager.logIn(Activity, …) returns its result through the activity's result
        // callback.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void hideInput() {
        // The token of the account input is used to close the soft keyboard for the whole window.
        SoftInputUtil.hideSoftInput(this, binding.etAccount);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Used when the caller wants the device list reloaded after login; the flag reaches the reload
     * event through both login paths.
     */
    public static void launch(Context context, Boolean isClickGet) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isClickGet", isClickGet);
        context.startActivity(intent);
    }

    public static void launch(Context context, boolean authorization, String packageName) {
        launch(context, authorization, packageName, null);
    }

    /** An authorization login for the app of this package and channel. */
    public static void launch(Context context, boolean authorization, String packageName, String channelId) {
        // Of these extras, only the authorization flag is read in this class, by init and
        // onNewIntent, which log it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("package_name", packageName);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("authorization", authorization);
        context.startActivity(intent);
    }

    public static void launch(Context context,int isJsCallPay) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Passing 1 makes goMain open the wallet after a successful login.
        intent.putExtra("isJsCallPay", isJsCallPay);
        context.startActivity(intent);
    }



    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent); // 必须调用这句代码，否则getIntent()返回的还是旧的Intent

        //获取授权标记
        boolean authorization = newIntent.getBooleanExtra("authorization", false);
        // Like init, this only logs the authorization flag; the AuthorizationDoneEvent observer in
        // loadData acts on the actual result.
        LogUtil.debug(TAG, "是onNewIntent登录页面接收到数据了" + authorization);
    }

    private void vkLogin() {
        //防抖
        if (isClickVk.get()) {
            return;
        }
        isClickVk.set(true);
        Set<String> scopes = new HashSet<>(Arrays.asList("email", "phone"));
        VKIDAuthParams vkidAuthParams = new VKIDAuthParams.Builder().build();
        // Starts VK ID authorization with default parameters; the result comes back in
        // authCallback.
        VKID.Companion.getInstance().authorize(this, authCallback, vkidAuthParams);
    }

    private final VKIDAuthCallback authCallback = new VKIDAuthCallback() {
        @Override
        public void onAuth(@NonNull AccessToken accessToken) {
            // The token goes to the presenter before the debounce flag clears, so the button can
            // be used again after a success.
            mPresenter.loginWithVk(accessToken);
            isClickVk.set(false);
        }

        @Override
        public void onAuthCode(@NonNull AuthCodeData authCodeData, boolean b) {

        }

        @Override
        public void onFail(@NonNull VKIDAuthFail vkidAuthFail) {
            isClickVk.set(false);
            // Only a failed API call shows its description to the user; any other failure is only
            // logged.
            if (vkidAuthFail instanceof VKIDAuthFail.FailedApiCall) {
                String description = ((VKIDAuthFail.FailedApiCall) vkidAuthFail).getDescription();
                showMsg((description));
            } else {
                LogUtil.error(TAG, "vk login unknown error!");
            }
        }
    };

    private void saveCurrentLoginInput() {
        // Does nothing unless the save box is ticked. It files the raw, untrimmed text under
        // whichever mode isAccountLogin still names and writes it to UserManager.
        if (!binding.cbSavePass.isChecked()) {
            return;
        }
        String account = binding.etAccount.getText().toString();
        String password = binding.etPass.getText().toString();
        if (isAccountLogin) {
            accountLoginAccount = account;
            accountLoginPassword = password;
            accountLoginSavePass = true;
            UserManager.getInstance().setSaveEmailLoginAccount(account);
            UserManager.getInstance().setSaveEmailLoginPass(password);
        } else {
            phoneLoginAccount = account;
            phoneLoginPassword = password;
            phoneLoginSavePass = true;
            UserManager.getInstance().setSavePhoneLoginAccount(account);
            UserManager.getInstance().setSavePhoneLoginPass(password);
        }
    }

    private void updateLoginTypeUi(boolean useAccountMode) {
        // This is the only place isAccountLogin changes. Email mode hides the area selector and
        // uses an email keyboard; phone mode shows the selector and uses a phone keyboard.
        isAccountLogin = useAccountMode;
        binding.tvArea.setVisibility(useAccountMode ? View.GONE : View.VISIBLE);
        binding.etAccount.setHint(useAccountMode ? R.string.please_inpter_user_email : R.string.phone_input_hint);
        binding.etAccount.setInputType(useAccountMode
                ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                : InputType.TYPE_CLASS_PHONE);
    }

    private void restoreLoginInput(boolean useAccountMode) {
        // Fills both inputs from the per-mode fields; the mode-switch listener calls it only when
        // that mode's save flag is set.
        binding.etAccount.setText(useAccountMode ? accountLoginAccount : phoneLoginAccount);
        binding.etPass.setText(useAccountMode ? accountLoginPassword : phoneLoginPassword);
    }

    private void setCurrentSavePassState(boolean checked) {
        // Unticking clears the stored password for the current mode but keeps its account. Ticking
        // stores only the flag; the password itself is saved when saveCurrentLoginInput runs on
        // the next mode switch.
        if (isAccountLogin) {
            accountLoginSavePass = checked;
            UserManager.getInstance().setSelectEmailLoginPassState(checked);
            if (!checked) {
                accountLoginPassword = "";
                UserManager.getInstance().setSaveEmailLoginPass("");
            }
        } else {
            phoneLoginSavePass = checked;
            UserManager.getInstance().setSelectPhoneLoginPassState(checked);
            if (!checked) {
                phoneLoginPassword = "";
                UserManager.getInstance().setSavePhoneLoginPass("");
            }
        }
    }
}
