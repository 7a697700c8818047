/*
 * Runs four account requests through LoginViewModel and turns each reply into a view action. Every
 * request method first drops the call if a request is already pending or setDependencies has not
 * run, then raises the shared loading flag, shows the LoadingUtils indicator and observes the
 * result with the stored lifecycle owner. Each handle method undoes both before branching on
 * whether the response code equals ResponseCode.S_OK; failures show the server message. The view
 * is set by attachView and cleared by detachView, so every handler checks it for null.
 */
package com.quasalor.ugphone.ui.setpass.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.bind.BindThreeAccountActivity;
import com.quasalor.ugphone.api.param.ResetParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.ResetRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.ui.setpass.contract.ResetPassContract;
import com.quasalor.ugphone.utils.LoadingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResetPassPresenter implements ResetPassContract.Presenter {
    public ResetPassContract.View view;
    public LoginViewModel loginViewModel;
    public LifecycleOwner lifecycleOwner;
    public Context context;
    /**
     * One flag guards all four requests, so while any of them is pending every other call is
     * ignored, not queued.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);


    @Override
    public void attachView(ResetPassContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void register(@NonNull String phone, @NonNull String areaCode, @NonNull String code, @NonNull String pass, @NonNull String surePass, @NonNull String invitationCode) {
        if (loading.get()) return;
        // A call made before setDependencies returns without touching the flag or showing the
        // indicator.
        if (loginViewModel == null || lifecycleOwner == null) return;
        // The flag is raised before the request starts so a second tap during it is dropped by the
        // check above.
        loading.set(true);
        LoadingUtils.getInstance().show();
        loginViewModel.register(phone, areaCode, code, pass, surePass, invitationCode).observe(lifecycleOwner, this::handleRegisterResponse);
    }

    @Override
    public void resetPass(@NonNull String phone, @NonNull String areaCode, @NonNull String resetToken,@NonNull String pass, @NonNull String surePass) {
        if (loading.get()) return;
        if (loginViewModel == null || lifecycleOwner == null) return;
        loading.set(true);
        LoadingUtils.getInstance().show();
        loginViewModel.resetPass(phone, areaCode, resetToken, pass, surePass).observe(lifecycleOwner, this::handleResetPasswordResponse);
    }

    @Override
    public void resetPassWithCaptcha(@NonNull String areaCode, @NonNull String phone, @NonNull String pass, @NonNull String surePass, @NonNull String req_id) {
        if (loading.get())
            return;
        if (loginViewModel == null || lifecycleOwner == null)
            return;
        loading.set(true);
        LoadingUtils.getInstance().show();
        // Only area code, phone, req_id and both passwords are filled; the other two ResetParam
        // arguments are null.
        loginViewModel.putResetPwWithCaptcha(new ResetParam(areaCode, phone, null, req_id, null, pass, surePass)).observe(lifecycleOwner, this::handleResetResponse);
    }

    @Override
    public void bindPhone(@NonNull String code, @NonNull String areaCode, @NonNull String phone, @NonNull String pass, @NonNull String surePass) {
        if (loading.get()) return;
        if (loginViewModel == null || lifecycleOwner == null) return;
        loading.set(true);
        LoadingUtils.getInstance().show();
        loginViewModel.bindPhone(code, areaCode, phone, pass, surePass).observe(lifecycleOwner, this::handleBindPhoneResponse);
    }

    public final void handleRegisterResponse(@NonNull BaseResponse response) {
        // Dismissing and clearing the flag first means a failed reply also frees the screen for
        // another try.
        LoadingUtils.getInstance().dismiss2();
        loading.set(false);
        if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
            if (view != null)
                view.showRegisterSuccess((LoginResponse) response.getData());
        } else {
            if (view != null)
                view.showMsg(response.getMsg());
        }
    }

    public final void handleResetPasswordResponse(@NonNull BaseResponse response) {
        LoadingUtils.getInstance().dismiss2();
        loading.set(false);
        if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
            // A successful reset closes the current activity directly, without any view callback.
            AppManager.getInstance().finishCurrentActivity();
        } else {
            if (view != null)
                view.showMsg(response.getMsg());
        }
    }

    public final void handleBindPhoneResponse(@NonNull BaseResponse response) {
        LoadingUtils.getInstance().dismiss2();
        loading.set(false);
        if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
            if (view != null)
                view.showBindPhone();
        } else {
            if (view != null)
                view.showMsg(response.getMsg());
        }
    }

    public final void handleResetResponse(@NonNull BaseResponse response) {
        LoadingUtils.getInstance().dismiss2();
        loading.set(false);
        if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
            if (view != null) {
                // The success text from ResetRes is shown only while a view is attached, but the
                // two activities below are closed either way.
                ResetRes resetRes = (ResetRes) response.getData();
                view.showMsg(resetRes.getSuccess_str());
            }

            AppManager.getInstance().finishActivitiesOfClass(ForgetPassActivity.class);
            AppManager.getInstance().finishActivitiesOfClass(BindThreeAccountActivity.class);
        } else {
            if (view != null)
                view.showMsg(response.getMsg());
        }
    }


    @Override
    public void setDependencies(@NonNull LoginViewModel loginViewModel, @NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        this.loginViewModel = loginViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
    }
}
