package com.quasalor.ugphone.ui.forget.contract;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

/**
 * 忘记密码：输入手机号，发送并校验短信验证码，通过后进入设置新密码。
 */
public interface ForgetPassContract {

    interface View extends BaseView {
        /** The area-code list came back with at least one entry. */
        void showAreaList(BaseResponse response);

        /** The SMS code was sent. */
        void showSendCode();
    }

    interface presenter extends BasePresenter<View> {
        /**
         * The fragment passes the block puzzle's secret key as service.
         */
        void sendCode(String phone, String areaCode, String service);

        void loadAreaList();

        /**
         * The fragment sends areaCode as it stands, which is null until the area list has arrived.
         */
        void checkCode(Activity activity, String phoneStr, String areaCode, String code);

        /** Must run before any request; without it every request returns at once. */
        void init(LoginViewModel loginViewModel, LifecycleOwner owner, Context context);
    }
}
