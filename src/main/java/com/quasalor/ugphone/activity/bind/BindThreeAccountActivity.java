/*
 * Screen for linking or verifying a Google or Facebook account in one of three modes, chosen by
 * the "is_forget" extra that launch packs along with a request id, area code and phone number.
 * init lays out the buttons and title for the mode, and loadData builds the Google client and
 * Facebook callback manager, signing out of any existing session on each. A sign-in result goes to
 * the presenter, which calls back showVerifyCallBack with a provider type and its id or token.
 * That method picks a bind or verify call by mode, and showVerifySuccess picks the next screen.
 * The isLoading flag is shared with the presenter and blocks repeat Facebook or VK taps.
 */
package com.quasalor.ugphone.activity.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.utils.AppManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.bind.contract.BindThreeAccountContract;
import com.quasalor.ugphone.activity.bind.presenter.BindThreeAccountPresenter;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityBindThreeAccountBinding;
import com.quasalor.ugphone.utils.NewCustomerServiceObject;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public class BindThreeAccountActivity extends BaseActivity<BindThreeAccountPresenter> implements BindThreeAccountContract.View, View.OnClickListener {

    private ActivityBindThreeAccountBinding binding;
    /**
     * Mode values for is_forget; any other value, including the default 0 when the extra is
     * missing, falls into the last branch of init, which shows an empty title.
     */
    public static final int FORGET = 1;
    public static final int BIND_ACCOUNT = 2;
    public static final int BIND_EMAIL = 3;
    /**
     * Set in init from the intent; onClick, showVerifyCallBack and showVerifySuccess all branch on
     * it, so they assume init has run.
     */
    private int is_forget;
    private LoginManager loginManager;
    private CallbackManager callbackManager;
    /**
     * The same instance goes to the presenter in startVerify and registerFacebookCallback; this
     * class only flips it from false to true, so clearing it is left to the presenter.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    private GoogleSignInClient googleSignInClient;
    private GoogleSignInOptions gso;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; a result with no data intent is ignored.
     */
    ActivityResultLauncher<Intent> toGoogleLoginIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // 处理返回的结果
        if (result.getData() != null) {
            Intent data = result.getData();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (mPresenter != null) {
                mPresenter.handleGoogleSignInResult(task);
            }
        }
    });

    /**
     * Requests an ID token for the client id held in a string resource, plus the email;
     * startGoogleLogin relies on the client built here, so loadData calls this first.
     */
    private void GoogleLogin() {
        //配置Google Sign-In
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_id_token))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Signs out only when a cached account exists and the client is built, clearing the cached
     * account before each new Google sign-in.
     */
    private void googleOut() {
        //登出
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null && googleSignInClient != null) {
            googleSignInClient.signOut();
        }
    }

    /**
     * google and facebook are passed as boxed Integers; init reads them with getIntExtra, so null
     * or any value other than 1 hides that provider's button in FORGET mode.
     */
    public static void launch(Context context, Integer google, Integer facebook, int is_forget, String req_id, String area_code, String phone) {
        Intent intent = new Intent(context, BindThreeAccountActivity.class);
        intent.putExtra("google", google);
        intent.putExtra("facebook", facebook);
        intent.putExtra("is_forget", is_forget);
        intent.putExtra("req_id", req_id);
        intent.putExtra("area_code", area_code);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        // init reads binding, so it depends on this having already run.
        binding = ActivityBindThreeAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.includeTitle.titleLeftImg.setOnClickListener(this);
        binding.includeTitle.btnSkip.setOnClickListener(this);
        binding.btnBindGoogle.setOnClickListener(this);
        // Facebook is shown by default and VK is hidden in every mode; the mode branches below
        // only toggle Google and Facebook.
        binding.btnBindFacebook.setVisibility(View.VISIBLE);
        binding.btnBindFacebook.setOnClickListener(this);
        binding.btnBindVk.setVisibility(View.GONE);
        binding.btnConnectService.setOnClickListener(this);

        if (mPresenter != null) {
            // Called before is_forget is read below, so the presenter gets only the context and
            // the loading flag, not the mode.
            mPresenter.startVerify(this,isLoading);
        }
        is_forget = getIntent().getIntExtra("is_forget", 0);
        // Password-recovery mode: no skip button, the error hint is shown, and a provider button
        // appears only if its launch extra was 1.
        if (is_forget == FORGET) {//忘记密码关联登录款项
            binding.includeTitle.titleTv.setText(getString(R.string.forget_pass));
            binding.includeTitle.btnSkip.setVisibility(View.GONE);
            binding.tvVerifyErrorHint.setVisibility(View.VISIBLE);
            binding.img.setImageResource(R.drawable.ic_forget_img);
            binding.tvName.setText(getString(R.string.verify_hint));
            int google = getIntent().getIntExtra("google", 0);
            int facebook = getIntent().getIntExtra("facebook", 0);
            binding.btnBindGoogle.setVisibility(google == 1 ? View.VISIBLE : View.GONE);
            binding.btnBindFacebook.setVisibility(facebook == 1 ? View.VISIBLE : View.GONE);
        } else if (is_forget == BIND_ACCOUNT) {//绑定账号
            binding.includeTitle.titleTv.setText(getString(R.string.bind_account));
            binding.includeTitle.btnSkip.setVisibility(View.VISIBLE);
            binding.tvVerifyErrorHint.setVisibility(View.GONE);
            binding.tvName.setText(getString(R.string.bind_hint));
            binding.btnBindGoogle.setVisibility(View.VISIBLE);
            binding.btnBindFacebook.setVisibility(View.VISIBLE);
            binding.includeTitle.titleLeftImg.setVisibility(View.GONE);
        } else if (is_forget == BIND_EMAIL) {//绑定邮箱
            binding.includeTitle.titleTv.setText(getString(R.string.bind_account));
            binding.includeTitle.btnSkip.setVisibility(View.VISIBLE);
            binding.tvVerifyErrorHint.setVisibility(View.GONE);
            binding.tvName.setText(getString(R.string.bind_hint));
            binding.btnBindGoogle.setVisibility(View.VISIBLE);
            binding.btnBindFacebook.setVisibility(View.VISIBLE);
        } else {
            binding.includeTitle.titleTv.setText("");
            binding.includeTitle.btnSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        //GOOGLE登录初始化
        GoogleLogin();
        //GOOGLE登录登录状态
        googleOut();
        // Any unexpired Facebook token is logged out below so the user signs in fresh; the
        // callback manager must exist before it is handed to the presenter.
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        //FB登录登录状态
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            if (loginManager != null) {
                loginManager.logOut();
            }
        }
        if (mPresenter != null) {
            mPresenter.registerFacebookCallback(isLoading, callbackManager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook login started with loginManager.logIn returns through here; the null check
        // covers a result arriving before loadData has created the manager.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skip in email mode returns to the login screen; in every other mode it goes to the main
        // screen.
        if (id == R.id.btn_skip) {//跳过
            if (is_forget == BIND_EMAIL) {
                LoginActivity.launch(this);
                AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity.class);
            } else {
                toMainActivity();
            }
        } else if (id == R.id.title_left_img) {//返回
            if(is_forget==BIND_ACCOUNT){
                toMainActivity();
            }else {
                AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity.class);
            }
        } else if (id == R.id.btn_bind_google) {//google
            googleOut();
            if (mPresenter != null) {
                mPresenter.startGoogleLogin(toGoogleLoginIntent, googleSignInClient);
            }
        } else if (id == R.id.btn_bind_facebook) {//facebook
            // If a Facebook or VK login is already in progress, the flag is true and the tap is
            // dropped.
            if (!isLoading.compareAndSet(false, true)) {
                return;
            }
            Collection<String> permissions = new ArrayList<>();
            permissions.add("email");
            permissions.add("public_profile");
            // The result comes back through onActivityResult into callbackManager, which passes it
            // to the callback registered by the presenter.
            loginManager.logIn(this, permissions);
        } else if (id == R.id.btn_bind_vk) {//vk
            if (!isLoading.compareAndSet(false, true)) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.startVkLogin(this);
            }
        } else if (id == R.id.btn_connect_service) {//在线客服
            NewCustomerServiceObject.INSTANCE.openCustomerService();
        }
    }

    /**
     * Opens the main screen, then finishes every open instance of this activity so back navigation
     * cannot return here.
     */
    private void toMainActivity() {
        MainActivity.launch(this);
        AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity.class);
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // The root view is the first child of the content frame, i.e. the layout returned by
        // getLayoutView.
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() |
                        WindowInsetsCompat.Type.displayCutout());
                // Only the bottom inset from system bars and cutouts is applied as padding,
                // keeping buttons above the navigation bar while the top still draws under the
                // status bar.
                v.setPadding(0, 0, 0, mInsets.bottom);
                // Returned unconsumed so child views still receive the insets.
                return insets;
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showVerifyCallBack(int type, @Nullable String id, @Nullable String access_token) {
        String req_id = getIntent().getStringExtra("req_id");
        String area_code = getIntent().getStringExtra("area_code");
        String phone = getIntent().getStringExtra("phone");
        if (type == 1) {//Google
            if (mPresenter != null) {
                if (is_forget == BIND_EMAIL) {
                    mPresenter.bindAccount(req_id, id, null, "google");
                } else if (is_forget == FORGET) {
                    mPresenter.verifyAccount(req_id, id, "google", null, area_code, phone);
                } else {
                    mPresenter.bindGoogleAccount(id, access_token);
                }
            }
        } else {//facebook,vk
            if (mPresenter != null) {
                if (is_forget == BIND_EMAIL) {
                    mPresenter.bindAccount(req_id, null, access_token, "facebook");
                } else if (is_forget == FORGET) {
                    mPresenter.verifyAccount(req_id, null, "facebook", access_token, area_code, phone);
                } else {
                    mPresenter.bindFacebookAccount(access_token, null, null);
                }
            }
        }
    }

    @Override
    public void showVerifySuccess() {
        if (is_forget == FORGET) {
            ForgetPassActivity.launch(this, ForgetPassActivity.RESET_PASS_FRAGMENT, null);
        } else if (is_forget == BIND_EMAIL) {
            finish();
        } else {
            if (mPresenter != null) {
                mPresenter.toMainActivity();
            }
        }
    }
}
