/*
 * Defines the two sides of the set-password screen: the presenter takes form values for
 * registration, password reset, captcha-based reset or phone binding, and reports results back
 * through the view's callbacks.
 */
package com.quasalor.ugphone.ui.setpass.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface ResetPassContract {
    interface View extends BaseView {

        /**
         * Receives the login data from a successful registration request.
         */
        void showRegisterSuccess(@NotNull LoginResponse response);
        void showBindPhone();

    }

    interface Presenter extends BasePresenter<View> {
        void register(@NotNull String phone, @NotNull String areaCode, @NotNull String code, @NotNull String pass, @NotNull String surePass, @NotNull String invitationCode);
        void resetPass(@NotNull String phone, @NotNull String areaCode, @NotNull String resetToken,@NotNull String pass, @NotNull String surePass);
        /**
         * req_id ties this reset to an earlier step; unlike resetPass, it takes no reset token.
         */
        void resetPassWithCaptcha(@NotNull String areaCode, @NotNull String phone, @NotNull String pass, @NotNull String surePass,@NotNull String req_id);
        void bindPhone(@NotNull String code, @NotNull String areaCode, @NotNull String phone, @NotNull String pass, @NotNull String surePass);

        /**
         * Supplies what the request methods need; call it before any of them.
         */
        void setDependencies(@NotNull LoginViewModel loginViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);
    }
}
