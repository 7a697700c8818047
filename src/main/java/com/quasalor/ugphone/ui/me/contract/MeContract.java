/*
 * Pairs the profile screen's presenter and view. The presenter gets two view models, an owner and
 * a context through init, then starts loads, and each result reaches the view through its own show
 * method.
 */
package com.quasalor.ugphone.ui.me.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.ActivityPopItem;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

public interface MeContract {
    interface presenter extends BasePresenter<View> {
        /**
         * Must be called first, since MePresenter's load methods return early while their view
         * model or owner is missing.
         */
        void init(MeViewModel meViewModel, DeviceViewModel deviceViewModel, LifecycleOwner owner, Context context);

        void loadMeUser();

        void changeLanguage(String text, int changeServiceLang);

        void logout();

        void loadMeDiamond();

        void getVersion();

        void loadRedDot();

        void loadCustomerServiceUrl();

        void loadActivityPop();
    }

    interface View extends BaseView {
        void showMeUserInfo(BaseResponse<MeUserRes> res);

        void showDiamond(BaseResponse<MeUserRes> data);

        /**
         * Receives the unread count read from NoticeRedDotRes.
         */
        void showRedDot(int red_dot_count);

        void showVersion(BaseResponse<UpdateVersionRes> res);

        /**
         * Gets the typed payload, not the whole response.
         */
        void showNewCustomerServiceUrl(NewCustomerServiceRes data);

        void showActivityTop(ActivityPopItem item);
    }
}
