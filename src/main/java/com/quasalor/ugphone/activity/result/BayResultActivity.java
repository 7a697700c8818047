/*
 * Shows the outcome screen after a purchase, renewal or exchange, and offers to bind the account
 * to Google or Facebook. The "type" extra set by launch picks the hint text, the visible buttons,
 * the analytics screen name and what "go look" does. loadData builds the Google client, ends any
 * existing Google or Facebook session and registers the Facebook callback with the presenter.
 * Login results come back through toGoogleLoginIntent and onActivityResult and go to the
 * presenter, which answers through showBindSuccess or showBindBtnState; both hide the binding
 * controls. The back button and the back key share one exit path, which posts a dismiss event and
 * finishes this screen.
 */
package com.quasalor.ugphone.activity.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.exchange.TimeExchangeActivity;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityBayResultBinding;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.NewCustomerServiceObject;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;

public class BayResultActivity extends BaseActivity<BayResultPresenter> implements BayResultContract.View, View.OnClickListener {

    private ActivityBayResultBinding binding;
    private LoginManager loginManager;
    private GoogleSignInOptions gso;
    private GoogleSignInClient googleSignInClient;
    private CallbackManager callbackManager;
    public static final int BAY_SUCCESS = 1;
    public static final int RENEWAL_SUCCESS = 2;

    public static final int EXCHANGE_SUCCESS = 3;

    /**
     * Holds one of the three constants, or 0 when the extra is missing. With 0, none of the
     * branches in init or onResume runs, so the layout defaults stay and nothing is logged.
     */
    private int type;

    /**
     * Pass BAY_SUCCESS, RENEWAL_SUCCESS or EXCHANGE_SUCCESS. Any other value shows the layout's
     * default hint text.
     */
    public static void launch(Context context,int type) {
        Intent intent = new Intent(context, BayResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // 沉浸式处理
        if (Build.VERSION.SDK_INT >= 29) {
            // 禁用导航栏对比度强制
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // 获取 DecorView 并处理 WindowInsets
        View decorView = getWindow().getDecorView();
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        // The layout root is taken as the first child of the content view, so the content view
        // must already be set when this runs. Otherwise getChildAt(0) returns null.
        View rootView = contentView.getChildAt(0);

        // 统一应用 WindowInsets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @Override
            public @NonNull WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // 获取系统栏和刘海区域的 insets
                Insets systemBarsInsets = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
                );

                // 仅对导航栏应用内边距（底部）
                v.setPadding(0, 0, 0, systemBarsInsets.bottom); // 底部导航栏高度

                // 返回原始 insets
                return insets;
            }
        });
    }

    @Override
    public View getLayoutView() {
        binding = ActivityBayResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        LoadingUtils.getInstance().dismiss2();
        binding.btnBack.setOnClickListener(this);
        binding.btnGoLook.setOnClickListener(this);
        binding.btnBindGoogle.setOnClickListener(this);
        binding.btnBindFacebook.setOnClickListener(this);
        binding.btnConnectService.setOnClickListener(this);
        if (mPresenter != null)mPresenter.attachActivity(this);
        // Read once here; onClick and onResume rely on this value.
        type=getIntent().getIntExtra("type",0);
        // For example, type 2 hides "go look", so after a renewal the user only has back, binding
        // and customer service.
        if (type == BAY_SUCCESS){
            binding.tvResultHint.setText(getText(R.string.bay_success));
            binding.btnGoLook.setVisibility(View.VISIBLE);
        } else if (type == RENEWAL_SUCCESS) {
            binding.tvResultHint.setText(getText(R.string.renewal_success));
            binding.btnGoLook.setVisibility(View.GONE);
        } else if (type == EXCHANGE_SUCCESS) {
            binding.tvResultHint.setText(getText(R.string.exchange_success));
            binding.btnGoLook.setVisibility(View.VISIBLE);
            // Only the exchange result shows this tag.
            binding.tvExchangeSuccessTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // GoogleLogin must run before googleOut, because googleOut does nothing while
        // googleSignInClient is still null.
        GoogleLogin();
        googleOut();
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Ends a live Facebook session, so tapping the bind button starts a new login instead of
        // relying on the old token.
        if (accessToken != null && !accessToken.isExpired()) {
            // 用户已登录，先登出
            if (loginManager != null) {
                loginManager.logOut();
            }
        }
        // The CallbackManager created above is what onActivityResult forwards Facebook results
        // into.
        if (mPresenter != null)mPresenter.registerFacebookCallback(callbackManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook login results arrive through this callback, not through the launcher. The null
        // check skips results that come before loadData or after onDestroy.
        if (callbackManager != null)callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Google登录回调
     */
    ActivityResultLauncher<Intent> toGoogleLoginIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A result with no data intent, such as a cancelled picker, is dropped without telling the
        // presenter.
        if (result.getData() != null) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            if (mPresenter != null)mPresenter.handleGoogleSignInResult(task);
        }
    });

    /**
     * Google登录初始化
     */
    private void GoogleLogin() {
        // requestIdToken makes the sign-in result carry an ID token for the client id stored in
        // resources. requestEmail adds the account's email.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_id_token))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            backEvent();
        } else if (id == R.id.btn_go_look) {
            // Posts true, while backEvent posts false, so observers can tell the two exits apart.
            LiveEvent.INSTANCE.getDismissEvent().postValue(true);
            // Only a fresh purchase posts the purchase-refresh event. Exchange and renewal skip it.
            if (type == BAY_SUCCESS)LiveEvent.INSTANCE.getPurchaseRefreshEvent().postValue(true);
            // Posted for all three result types, unlike the purchase-refresh event above.
            LiveEvent.INSTANCE.getDeviceTabAfterBuyEvent().postValue(true);
            // An exchange also closes the exchange and diamond screens, so the user does not
            // return to them.
            if (type == EXCHANGE_SUCCESS){
                AppManager.getInstance().finishActivitiesOfClass(TimeExchangeActivity.class);
                AppManager.getInstance().finishActivitiesOfClass(DiamondCenterActivity.class);
            }
            AppManager.getInstance().finishActivitiesOfClass(BayResultActivity.class);
        } else if (id == R.id.btn_bind_google) {
            // Clears the last signed-in Google account, so a new sign-in starts rather than
            // reusing it.
            googleOut();
            if (mPresenter != null)mPresenter.launchGoogleSignIn(toGoogleLoginIntent,googleSignInClient);
        } else if (id == R.id.btn_bind_facebook) {
            Collection<String> permissionNeeds = new ArrayList<String>();
            permissionNeeds.add("email");
            permissionNeeds.add("public_profile");
            // Needs loadData to have run first, since loginManager is set there. The result comes
            // back through onActivityResult.
            loginManager.logIn(this,permissionNeeds);
        } else if (id == R.id.btn_connect_service) {
            NewCustomerServiceObject.INSTANCE.openCustomerService();
        }
    }

    /**
     * Shared by the on-screen back button and the hardware back key.
     */
    private void backEvent(){
        LiveEvent.INSTANCE.getDismissEvent().postValue(false);
        AppManager.getInstance().finishActivitiesOfClass(BayResultActivity.class);
    }

    /**
     * 隐藏绑定按钮和客服
     */
    private void goneBtn() {
        // Hides the hint, both bind buttons and the customer service button together.
        binding.tvBindHint.setVisibility(View.GONE);
        binding.btnBindGoogle.setVisibility(View.GONE);
        binding.btnBindFacebook.setVisibility(View.GONE);
        binding.btnConnectService.setVisibility(View.GONE);
    }
    /**
     * 登出GOOGLE
     */
    private void googleOut() {
        GoogleSignInAccount account =  GoogleSignIn.getLastSignedInAccount(this);
        if (account != null){
            if (googleSignInClient != null){
                // signOut returns a Task that is not awaited, so the sign-out may finish after
                // this method returns.
                googleSignInClient.signOut();
            }
        }
    }

    @Override
    public void showBindSuccess() {
        goneBtn();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessageText(msg);
    }

    @Override
    public void showBindBtnState(boolean bo) {
        // The flag is ignored; the controls are hidden whatever its value.
        goneBtn();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == BAY_SUCCESS){
            App.instance.logScreenView("Purchase_PaymentSuccess",this.getClass().getSimpleName());
        } else if (type == RENEWAL_SUCCESS) {
            // 续费成功不上报
        } else if (type == EXCHANGE_SUCCESS) {
            App.instance.logScreenView("Welfare_RedeemSuccess",this.getClass().getSimpleName());
        }
        // Runs on every resume, including the return from a login screen.
        if (mPresenter != null)mPresenter.refreshState();
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the key, so the default back handling does not run; backEvent
        // does the finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter makes the null checks in the Google result callback and the click
        // handler skip any late calls.
        mPresenter = null;
        loginManager = null;
        gso = null;
        googleSignInClient = null;
        callbackManager = null;
        binding=null;
        super.onDestroy();
    }

}
