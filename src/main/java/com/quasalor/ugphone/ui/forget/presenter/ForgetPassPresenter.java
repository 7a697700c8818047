/*
 * Drives the forgot-password screen: it sends a verification code, loads the area-code list and
 * checks the entered code. Each request observes a LiveData from LoginViewModel on the injected
 * owner and forwards the result to the attached view. Until init supplies the view model and
 * owner, every request returns without doing anything, and callbacks skip view work once
 * detachView has cleared the view. A successful code check hands phone, code and area code to the
 * reset-password fragment through ForgetPassActivity.
 */
package com.quasalor.ugphone.ui.forget.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.ui.forget.contract.ForgetPassContract;
import com.quasalor.ugphone.ui.setpass.fragment.ResetPassFragment;
import com.quasalor.ugphone.utils.LoadingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ForgetPassPresenter implements ForgetPassContract.presenter {
    public ForgetPassContract.View view;

    public LoginViewModel loginViewModel;
    public LifecycleOwner owner;

    public Context context;
    /**
     * Shared by sendCode and checkCode and cleared in their result callbacks, so while either
     * request is pending both calls return at once.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(ForgetPassContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone, String areaCode, String service) {
        if (requesting.get()) return;
        // Without init these stay null, and the request is dropped before the loading dialog is
        // shown.
        if (loginViewModel == null || owner == null) return;
        requesting.set(true);
        LoadingUtils.getInstance().show();
        // Each call observes a fresh LiveData bound to owner, so delivery stops once that owner is
        // destroyed.
        loginViewModel.sendCode(phone, areaCode, service)
                .observe(owner, this::onSendCodeResult);
    }

    /**
     * The dialog and flag are reset before the code is examined, so a failed send still allows a
     * retry.
     */
    public final void onSendCodeResult(BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        requesting.set(false);
        if (data.getCode() == ResponseCode.S_OK.getCode()) {
            if (view != null && context != null) {
                view.showMsg(context.getString(R.string.send_code_success));
                view.showSendCode();
            }
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void loadAreaList() {
        // Does not touch requesting, so the list can load while a code request is pending.
        if (loginViewModel == null || owner == null) return;
        LoadingUtils.getInstance().show();
        loginViewModel.getAreaList().observe(owner, this::onAreaListResult);
    }

    public final void onAreaListResult(BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        if (data.getCode() == ResponseCode.S_OK.getCode()) {
            // The data is cast to SpinnerRes, and a missing or empty list is reported with the
            // no_data string instead of reaching showAreaList.
            if (data.getData() != null&&((SpinnerRes) data.getData()).list != null && ((SpinnerRes) data.getData()).list.size() > 0) {
                if (view != null) {
                    view.showAreaList(data);
                }
            } else {
                if (view != null && context != null) {
                    view.showMsg(context.getString(R.string.no_data));
                }
            }
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void checkCode(final Activity activity, final String phoneStr, final String areaCode, final String code) {
        if (requesting.get()) return;
        if (loginViewModel == null || owner == null) return;
        requesting.set(true);
        LoadingUtils.getInstance().show();
        loginViewModel.postResetPw(phoneStr, areaCode, code)
                .observe(owner, data -> onCheckCodeResult(phoneStr, code, areaCode, activity, data));

    }

    public final void onCheckCodeResult(String phoneStr, String code, String areaCode, Activity activity, BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        requesting.set(false);
        if (data.getCode() == ResponseCode.S_OK.getCode()) {
            Bundle bundle = new Bundle();
            bundle.putString("phone",phoneStr);
            bundle.putString("code",code);
            bundle.putString("areaCode", areaCode);
            // The receiving fragment reads these keys; setPassType RESET_SET_PASS with register
            // false marks the reset-password path rather than sign-up.
            bundle.putBoolean("register",false);
            bundle.putInt("setPassType",ResetPassFragment.RESET_SET_PASS);
            ((ForgetPassActivity) activity).changeParentFragment(bundle,ForgetPassActivity.RESET_PASS_FRAGMENT);
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void init(LoginViewModel loginViewModel, LifecycleOwner owner, Context context) {
        this.loginViewModel = loginViewModel;
        this.owner = owner;
        this.context = context;
    }
}
