/*
 * Shows the outcome screen after a purchase, renewal or exchange. The int "type" extra written by
 * launch picks the hint text and whether the go-look button shows. init reads the type into a
 * field so that onClick and onResume act on the same value later. The on-screen back button and
 * the hardware back key both go through backEvent, which posts false to one event. The go-look
 * button posts true to a set of events that depends on the type.
 */
package com.quasalor.ugphone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.exchange.TimeExchangeActivity;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityBayResultBinding;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.LiveEvent;

/**
 * 描述 : 支付结果界面
 */
public class BayResultActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    /**
     * Values passed as the "type" extra. Any other value, including the default 0 when the extra
     * is missing, leaves the hint text and button visibility as the layout defines them.
     */
    public static final int BAY_SUCCESS = 1;
    public static final int RENEWAL_SUCCESS = 2;
    public static final int EXCHANGE_SUCCESS = 3;

    private ActivityBayResultBinding binding;
    private int type;

    /**
     * Callers pass one of the constants above; it is stored under "type" and read back in init.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, BayResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityBayResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.btnBack.setOnClickListener(this);
        binding.btnGoLook.setOnClickListener(this);
        // The value must be read before the branches below, and it is kept in a field because
        // onClick and onResume branch on it again.
        type = getIntent().getIntExtra("type", 0);
        if (type == BAY_SUCCESS) {
            binding.tvResultHint.setText(getText(R.string.bay_success));
            binding.btnGoLook.setVisibility(View.VISIBLE);
        } else if (type == RENEWAL_SUCCESS) {
            binding.tvResultHint.setText(getText(R.string.renewal_success));
            binding.btnGoLook.setVisibility(View.GONE);
        } else if (type == EXCHANGE_SUCCESS) {
            binding.tvResultHint.setText(getText(R.string.exchange_success));
            binding.btnGoLook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            backEvent();
        } else if (id == R.id.btn_go_look) {
            // e gets true for every type, b only for a purchase, and g for every type. For an
            // exchange, the exchange and diamond-center screens are passed to AppManager before
            // this one.
            LiveEvent.a.e().postValue(true);
            if (type == BAY_SUCCESS) {
                LiveEvent.a.b().postValue(true);
            }
            LiveEvent.a.g().postValue(true);
            if (type == EXCHANGE_SUCCESS) {
                AppManager.h().f(TimeExchangeActivity.class);
                AppManager.h().f(DiamondCenterActivity.class);
            }
            AppManager.h().f(BayResultActivity.class);
        }
    }

    @Override
    public void showMsg(String s) {
    }

    /**
     * 返回按钮事件
     */
    private void backEvent() {
        LiveEvent.a.e().postValue(false);
        AppManager.h().f(BayResultActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it follows the same path as the on-screen
        // back button instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs one event name per type, tagged with this class's simple name; a renewal logs
        // nothing.
        if (type == BAY_SUCCESS) {
            App.g.s("Purchase_PaymentSuccess", getClass().getSimpleName());
        } else if (type == RENEWAL_SUCCESS) {

        } else if (type == EXCHANGE_SUCCESS) {
            App.g.s("Welfare_RedeemSuccess", getClass().getSimpleName());
        }
    }
}
