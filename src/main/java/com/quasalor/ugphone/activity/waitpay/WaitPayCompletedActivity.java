/*
 * Screen shown while a payment is pending, until the presenter reports it done. launch passes a
 * pay_url that init opens in an external browser, while launchGoogleStart marks isGooglePay as 2
 * and passes purchase fields with no URL. init binds both view models to the presenter, shows the
 * order code and styles the service link. loadData then starts observing pay status, and the
 * presenter's showGoBayResult opens the result screen and finishes every instance of this
 * activity. The hardware back key is swallowed, so the user leaves only through the back-home
 * button or the result.
 */
package com.quasalor.ugphone.activity.waitpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.result.BayResultActivity;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityWaitPayCompletedBinding;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.TextSpanUtils;
import com.quasalor.ugphone.utils.ToastUtils;

public class WaitPayCompletedActivity extends BaseActivity<WaitPayCompletedPresenter> implements WaitPayCompletedContract.View, View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private MeViewModel meViewModel;
    private BayViewModel bayViewModel;
    private String order;
    private ActivityWaitPayCompletedBinding binding;
    private boolean isRenewal;
    private String payChannel;


    /**
     * Posts false to the dismiss event. For a renewal it also finishes every RenewalActivity, so
     * leaving does not land back in the renewal flow. In both cases it finishes the current
     * activity.
     */
    private void backEvent() {
        LiveEvent.instance.getDismissEvent().postValue(false);
        if (isRenewal) {
            AppManager.getInstance().finishActivitiesOfClass(RenewalActivity.class);
            AppManager.getInstance().finishCurrentActivity();
        } else {
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    /**
     * The result type follows isRenewal. Finishing by class also closes this activity and any
     * other pending-payment screens.
     */
    private void goBayResult() {
        BayResultActivity.launch(this, isRenewal ? BayResultActivity.RENEWAL_SUCCESS : BayResultActivity.BAY_SUCCESS);
        AppManager.getInstance().finishActivitiesOfClass(WaitPayCompletedActivity.class);
    }

    /**
     * isGooglePay is passed as is. Any value other than 2 makes init open pay_url in a browser
     * when the URL is non-empty.
     */
    public static void launch(Context context, String order, int isGooglePay, String pay_channel, String payUrl, boolean isRenewal) {
        Intent intent = new Intent(context, WaitPayCompletedActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("isGooglePay", isGooglePay);
        intent.putExtra("pay_url", payUrl);
        intent.putExtra("pay_channel", pay_channel);
        intent.putExtra("isRenewal", isRenewal);
        context.startActivity(intent);
    }

    /**
     * Puts no pay_url and fixes isGooglePay at 2, so init never opens a browser for this path.
     */
    public static void launchGoogleStart(Context context,String order, String pay_channel, String purchaseToken, String packageName, String productId,boolean isRenewal) {
        Intent intent = new Intent(context, WaitPayCompletedActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("isGooglePay", 2);
        intent.putExtra("purchaseToken", purchaseToken);
        intent.putExtra("packageName", packageName);
        intent.putExtra("productId", productId);
        intent.putExtra("pay_channel", pay_channel);
        intent.putExtra("isRenewal", isRenewal);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityWaitPayCompletedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
        if (mPresenter != null) {
            // The activity serves as both lifecycle owner and context. Binding happens here,
            // before loadData starts observing.
            mPresenter.bindViewModels(meViewModel, bayViewModel, this, this);
        }
        order = getIntent().getStringExtra("order");
        isRenewal = getIntent().getBooleanExtra("isRenewal", false);
        binding.tvOrderCode.setText(String.format(getString(R.string.order_code), order));
        binding.tvConnectService.setOnClickListener(this);
        binding.btnBackHome.setOnClickListener(this);
        // Defaults to -1 when the extra is absent, which leads to the browser branch.
        int isGooglePay = getIntent().getIntExtra("isGooglePay", -1);
        payChannel = getIntent().getStringExtra("pay_channel");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.pay_str));
        stringBuffer.append(" ");
        stringBuffer.append(getString(R.string.call_service));

        // The span starts at the length of pay_str plus 1 to skip the space and ends at the full
        // length, so only call_service is colored #F95354 at size 17. For example, with a
        // 10-character pay_str and a 5-character call_service, the span runs from 11 to 16.
        TextSpanUtils.setColorSizeText(binding.tvConnectService, stringBuffer.toString(), getString(R.string.pay_str).length() + 1, stringBuffer.length(), "#F95354", 17);
        if (isGooglePay == 2) { // 谷歌 支付
            if (!TextUtils.equals(payChannel, "free_test")) {
                TextUtils.equals(payChannel, "free");
            }
        } else {
            String url = getIntent().getStringExtra("pay_url");
            // Returning here skips only the browser, because the listeners and texts are already
            // set.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            //打开外部浏览器
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    public void loadData() {
        if (mPresenter != null) {
            // The presenter waits for the pay status event; the pay channel may be null.
            mPresenter.observePayStatus(payChannel);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_back_home) {
            backEvent();
        } else if (vId == R.id.tv_connect_service) {
            if (mPresenter != null) {
                mPresenter.contactService();
            }
        }
    }

    @Override
    public void onDestroy() {
        // References are cleared before super.onDestroy, and the null checks on mPresenter then
        // turn later clicks or loads into no-ops.
        mPresenter = null;
        meViewModel = null;
        bayViewModel = null;
        binding = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK stops back from closing the pending screen. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, including returns from the browser.
        App.instance.logScreenView("Purchase_PaymentPending", this.getClass().getSimpleName());
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // setNavigationBarContrastEnforced exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // The listener goes on the first child of the content view. It pads only the bottom by the
        // combined system-bar and cutout inset, so the content clears the navigation bar under
        // edge-to-edge. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0),
                new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                        v.setPadding(0, 0, 0, statusBars.bottom);
                        return insets;
                    }
                }
        );
    }

    @Override
    public void showGoBayResult() {
        goBayResult();
    }

    @Override
    public void showMsg(String msg) {
        // No toast is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        ToastUtils.showMessageText(msg);
    }
}
