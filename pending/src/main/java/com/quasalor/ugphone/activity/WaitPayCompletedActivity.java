/*
 * Shows a pending-payment screen for an order and drives how the payment completes. init reads the
 * extras written by launch or launchGoogleStart. When isGooglePay is 2 and the channel is paid,
 * init asks BayViewModel to confirm the purchase token; success moves on to BayResultActivity, and
 * failure posts true and closes this screen. Any other isGooglePay value opens pay_url in an
 * external viewer. Free channels skip confirmation and instead wait for the event observed in
 * loadData, while isRenewal picks both the result type and the back path.
 */
package com.quasalor.ugphone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityWaitPayCompletedBinding;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

/**
 * 描述 : 支付中
 */
public class WaitPayCompletedActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    /**
     * Used only as the log tag in loadData.
     */
    private final String TAG = getClass().getSimpleName();

    private ActivityWaitPayCompletedBinding binding;
    /**
     * Shown in the order-code text and sent to confirmGooglePayResult.
     */
    private String order;
    /**
     * Kept in a field because loadData checks it again, after init, to decide whether the event it
     * observes finishes a free order.
     */
    private String payChannel;
    private MeViewModel meViewModel;

    /**
     * Read from the intent. It chooses RENEWAL_SUCCESS or BAY_SUCCESS in goBayResult, and it
     * decides whether backEvent first passes RenewalActivity to AppManager.
     */
    private boolean isRenewal;

    /**
     * Any isGooglePay other than 2 sends init down the pay_url branch; for example, launch(ctx,
     * "A1", 1, "card", url, false) opens url and then waits.
     */
    public static void launch(Context context, String order, int isGooglePay, String pay_channel, String pay_url, boolean isRenewal) {
        Intent intent = new Intent(context, WaitPayCompletedActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("isGooglePay", isGooglePay);
        intent.putExtra("pay_url", pay_url);
        intent.putExtra("pay_channel", pay_channel);
        intent.putExtra("isRenewal", isRenewal);
        context.startActivity(intent);
    }

    /**
     * 跳转到WaitPayComplete
     */
    public static void launchGoogleStart(Context context, String order, String pay_channel, String purchaseToken, String packageName, String productId, boolean isRenewal) {
        Intent intent = new Intent(context, WaitPayCompletedActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("isGooglePay", 2);  //2谷歌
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
        order = getIntent().getStringExtra("order");
        isRenewal = getIntent().getBooleanExtra("isRenewal", false);
        binding.tvOrderCode.setText(String.format(getString(R.string.order_code), order));

        binding.tvConnectServiceTip.setOnClickListener(view -> {
            // The loading indicator is shown before the request and hidden as soon as a response
            // arrives. AppUtil.c runs only when both the message and facebook fields are
            // non-empty. A non-OK code toasts the server message if one exists, and an OK response
            // with missing fields only hides the loading.
            LoadingUtils.e().f();
            meViewModel.getCustomerServiceUrl().observe(this, response -> {
                LoadingUtils.e().d();
                if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().message) && !TextUtils.isEmpty(response.getData().facebook)) {
                            AppUtil.c(this, response.getData().message, response.getData().facebook);
                        }
                    }
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.g(response.getMsg());
                }
            });
        });

        binding.btnBackHome.setOnClickListener(this);

        // The default of -1 means a missing extra falls through to the pay_url branch.
        int isGooglePay = getIntent().getIntExtra("isGooglePay", -1);
        payChannel = getIntent().getStringExtra("pay_channel");
        if (isGooglePay == 2) {
            // Free channels return before any confirmation; their completion arrives through the
            // event observed in loadData.
            if (TextUtils.equals(payChannel, "free_test") || TextUtils.equals(payChannel, "free")) {       //免费购买，不执行谷歌支付
                return;
            }

            String purchaseToken = getIntent().getStringExtra("purchaseToken");
            String packageName = getIntent().getStringExtra("packageName");
            String productId = getIntent().getStringExtra("productId");
            BayViewModel bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
            bayViewModel.confirmGooglePayResult(purchaseToken, order, packageName, productId).observe(this, baseResponse -> {
                if (baseResponse.getCode().intValue() == ResponseCode.S_OK.getCode()) {        //成功
                    // On success the "inapp" purchase is consumed and a marker is recorded, then
                    // the user is toasted and sent to the result screen.
                    App.g.h().queryAndConsumePurchase("inapp");       //消费商品
                    App.g.r("purchase_google_play");        //谷歌支付成功标记
                    LogUtil.f("BillingClientLifecycle", "支付成功");
                    ToastUtils.g(getString(R.string.ugphone_pay_succeed));
                    goBayResult();
                } else {        //失败
                    // On failure the server message is toasted if present, then true is posted and
                    // this screen is passed to AppManager without opening a result screen.
                    LogUtil.f("BillingClientLifecycle", "支付失败");
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        ToastUtils.g(baseResponse.getMsg());
                    }
                    LiveEvent.a.e().postValue(true);
                    AppManager.h().f(WaitPayCompletedActivity.class);
                }
            });
        } else {
            String pay_url = getIntent().getStringExtra("pay_url");         //商家支付
            // With a null or empty URL no viewer is started, and the screen just waits.
            if (TextUtils.isEmpty(pay_url)) return;
            Intent intent = new Intent();
            // ACTION_VIEW on the parsed URI hands the payment URL to whichever app handles it.
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(pay_url);
            intent.setData(contentUrl);
            startActivity(intent);
        }
    }


    @Override
    public void loadData() {

        // The observer runs for each emission of c(), but only free channels act on it, so a paid
        // order ignores the event here.
        LiveEvent.a.c().observe(this, connect -> {
            LogUtil.a(TAG, "等待支付成功");
            if (TextUtils.equals(payChannel, "free_test") || TextUtils.equals(payChannel, "free")) {          //免费购买支付成功
                goBayResult();
            }
        });
    }

    @Override
    public void showMsg(String s) {
    }

    /**
     * 前往支付结果界面
     */
    private void goBayResult() {
        // Starts the result screen before passing this one to AppManager; a renewal shows the
        // renewal text with no go-look button.
        BayResultActivity.launch(this, isRenewal ? BayResultActivity.RENEWAL_SUCCESS : BayResultActivity.BAY_SUCCESS);
        AppManager.h().f(WaitPayCompletedActivity.class);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back_home) {
            backEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回按钮事件
     */
    private void backEvent() {
        // Posts false, as BayResultActivity's back path does. A renewal also passes
        // RenewalActivity to AppManager, and both paths end with d().
        LiveEvent.a.e().postValue(false);
        if (isRenewal) {
            AppManager.h().f(RenewalActivity.class);
            AppManager.h().d();
        } else {
            AppManager.h().d();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed by returning true, so the back key takes the same path as the back-home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击的是返回键
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        App.g.s("Purchase_PaymentPending", getClass().getSimpleName());
    }


}
