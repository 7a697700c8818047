/*
 * Screen for binding a phone number, started with sign-in details in its extras. loadData asks the
 * presenter for the area list, and showAreaList sets the default area and builds the picker
 * dialog. Edits to the phone field enable or disable the send-code button. Tapping it opens a
 * puzzle dialog whose result goes to the presenter. A successful send starts a 60-second
 * countdown, confirm submits code, area and phone, and skip opens the main screen and closes the
 * login and bind screens. The isLoading flag is shared between the click guard and the result
 * callbacks.
 */
package com.quasalor.ugphone.activity.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.bind.contract.BindPhoneContract;
import com.quasalor.ugphone.activity.bind.presenter.BindPhonePresenter;
import com.quasalor.ugphone.activity.login.BlockPuzzleDialog;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.SpinnerItem;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityBindPhoneBinding;
import com.quasalor.ugphone.ui.widget.dialog.AreaDialog;
import com.quasalor.ugphone.utils.AdvancedCountdownTimerUtils;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.LoginUtils;
import com.quasalor.ugphone.utils.SoftInputUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {

    /**
     * init and every callback read views through this, so getLayoutView must have run first.
     */
    private ActivityBindPhoneBinding binding;

    /**
     * Created on each successful send and cancelled in onDestroy so ticks stop touching the views
     * once the screen is gone.
     */
    private AdvancedCountdownTimerUtils advancedCountdownTimerUtils;
    /**
     * Null until showAreaList runs, so tapping the area label does nothing before the list
     * arrives.
     */
    private AreaDialog areaDialog;

    /**
     * Starts null, takes the first area's code when the list arrives and is replaced when the user
     * picks from the dialog; while null, confirm is ignored, and while empty, no code is
     * requested.
     */
    private String areaCode;

    /**
     * Checked before the puzzle dialog opens, and reset to false when the presenter reports a
     * message or a sent code.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * The extra keys type, access_token and user_id must match whatever reads them; the Google
     * variant stores credential instead.
     */
    public static void launchFacebook(Context context, int type, String access_token, String user_id) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("access_token", access_token);
        bundle.putString("user_id", user_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchGoogle(Context context, int type, String credential) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("credential", credential);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        if (mPresenter != null) {
            // Attaches this activity to the presenter; its answers come back through the View
            // callbacks below.
            mPresenter.attachActivity(this);
        }

        binding.btnSkip.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.btnSendCode.setOnClickListener(this);
        binding.llBindPhone.setOnClickListener(this);
        binding.llBindPhone.setOnClickListener(this);
        binding.tvArea.setOnClickListener(this);
        // Re-evaluates the send-code button after every edit of the phone field.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCodeState();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadData() {
        if (mPresenter != null) {
            mPresenter.loadAreaList();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_skip) {
            MainActivity.launch(this);
            AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
            AppManager.getInstance().finishActivitiesOfClass(BindPhoneActivity.class);
        } else if (v.getId() == R.id.btn_send_code) {
            // compareAndSet(true, true) succeeds only when the flag is already true, so this
            // returns while it is set and leaves it unchanged otherwise.
            if (isLoading.compareAndSet(true, true)) {
                return;
            }
            BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this);
            puzzleDialog.setResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResult(@NonNull String block, @NonNull String s) {
                    // The second puzzle result is forwarded as the block argument of sendCode; the
                    // first is ignored.
                    sendCode(s);
                }

                @Override
                public void close() {

                }
            });
            // Showing a dialog on a finishing activity fails with a window error, so it is shown
            // only while the activity is still alive.
            if (!isFinishing()) {
                puzzleDialog.show();
            }
        } else if (v.getId() == R.id.btn_sure) {
            String phone = binding.etPhone.getText().toString().trim();
            String code = binding.etCode.getText().toString().trim();
            // Without an area code the tap is silently ignored; phone and code are trimmed but not
            // checked for emptiness.
            if (areaCode != null) {
                mPresenter.checkBindPhone(code, areaCode, phone);
            }

        } else if (v.getId() == R.id.ll_bind_phone) {
            SoftInputUtil.hideSoftInput(BindPhoneActivity.this, binding.etPhone);
        } else if (v.getId() == R.id.tv_area) {
            // The list must have loaded, the dialog must not be added, the tap must not be a rapid
            // repeat and no fragment may carry the tag, so a double tap cannot stack two copies.
            if (null != areaDialog && !areaDialog.isAdded() && !FastClickUtil.isFastClick() && getSupportFragmentManager().findFragmentByTag("AreaDialog") == null) {
                areaDialog.show(getSupportFragmentManager(), "AreaDialog");
            }
        }
    }

    private void sendCode(String block) {
        String phone = binding.etPhone.getText().toString().trim();
        // An area code is required, so no code can be requested before the area list has arrived.
        if (!TextUtils.isEmpty(areaCode) && mPresenter != null) {
            mPresenter.sendBindCode(phone, areaCode, "bind-phone", block);
        }
    }

    private void setCodeState() {
        String phone = binding.etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // With area 86 the button is enabled only when LoginUtils accepts the number; any
            // other area enables it for any non-empty input.
            if (TextUtils.equals(areaCode, "86")) {
                binding.btnSendCode.setEnabled(LoginUtils.isChinesePhoneNumber(phone));
            } else {
                binding.btnSendCode.setEnabled(true);
            }
        } else {
            // Clearing the field also lands here, disabling the button and showing the no_data
            // toast.
            binding.btnSendCode.setEnabled(false);
            ToastUtils.showMessageText(getText(R.string.no_data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (advancedCountdownTimerUtils != null) {
            advancedCountdownTimerUtils.cancel();
            advancedCountdownTimerUtils = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.instance.logScreenView("Account_PhoneBinding", this.getClass().getSimpleName());
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // setNavigationBarContrastEnforced exists from API 29, hence the check; false stops the
        // system drawing a contrast scrim behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        // 保证底部按钮不被虚拟导航栏遮挡
        View decorView = getWindow().getDecorView();
        // Takes the root of this activity's content view, the view that gets the bottom padding.
        View rootView = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // 获取系统条和刘海安全区域
                int typeMask = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
                Insets systemBarsInsets = insets.getInsets(typeMask);
                // 设置底部边距以避免被虚拟导航栏遮挡
                v.setPadding(0, 0, 0, systemBarsInsets.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void showAreaList(@NonNull BaseResponse<SpinnerRes> baseResponse) {
        // Requires getData() and a non-empty list; the first entry becomes the default, shown as
        // country name, a plus sign and the code, e.g. Name+86.
        areaCode = baseResponse.getData().list.get(0).area_code;
        binding.tvArea.setText(baseResponse.getData().list.get(0).country_name + "+" + baseResponse.getData().list.get(0).area_code);
        // The cast holds only if the response list is an ArrayList, the type getInstance takes.
        areaDialog = AreaDialog.getInstance((ArrayList<SpinnerItem>) baseResponse.getData().list);
        // A pick changes the code used by later send and confirm taps but does not rerun
        // setCodeState, so the button keeps the state set at the last edit.
        areaDialog.setCallBack(item -> {
            areaCode = item.area_code;
            binding.tvArea.setText(item.country_name + "+" + item.area_code);
            areaDialog.dismissAllowingStateLoss();
        });
    }

    @Override
    public void showMsg(String msg) {
        // Clearing the flag lets another code request start after an error message.
        this.isLoading.set(false);
        ToastUtils.showMessageText(msg);
    }

    @Override
    public void showSendBindCode(@NonNull BaseResponse<Object> baseResponse) {
        this.isLoading.set(false);
        ToastUtils.showMessageText(getResources().getText(R.string.send_code_success));

        binding.btnSendCode.setEnabled(false);
        // 60秒倒计时
        advancedCountdownTimerUtils = new AdvancedCountdownTimerUtils(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                binding.btnSendCode.setEnabled(true);
                binding.btnSendCode.setText(getString(R.string.send_code));
                if (advancedCountdownTimerUtils != null) {
                    advancedCountdownTimerUtils.cancel();
                }
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                // Disabled on every tick, so a phone edit that re-enables it through setCodeState
                // is undone within one second.
                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setText(getString(R.string.count_down_seconds, millisUntilFinished / 1000));
            }
        };
        advancedCountdownTimerUtils.start();
    }
}
