/*
 * Defines the contract between an agreement-info screen and its presenter. The presenter is given
 * a view model, lifecycle owner and context, fetches order or code details for an agreement code
 * and type, and hands each non-null result to the matching View callback.
 */
package com.quasalor.ugphone.activity.agreement;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.AgCodeDescRes;
import com.quasalor.ugphone.api.response.AgDescRes;
import com.quasalor.ugphone.api.vm.AgOrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AgInfoContract {

    interface View extends BaseView {
        void initOrderDetail(@NotNull AgDescRes response);

        void initCodeDetail(@NotNull AgCodeDescRes response);

        /**
         * Both arguments are nullable, so an implementation must handle a missing file name or URL
         * itself.
         */
        void downloadTxt(@Nullable String fileName, @Nullable String url);
    }

    interface Presenter extends BasePresenter<AgInfoContract.View> {
        void initInfoViewModel(
                @NotNull final AgOrderViewModel viewModel,
                @NotNull final LifecycleOwner lifecycleOwner,
                @NotNull Context context);

        void loadOrderDetail(@NotNull final String agreementCode, int type, boolean showLoading);

        void loadCodeDetail(@NotNull final String agreementCode, int type);

        void downloadAgreement(@NotNull final String fileName, int type);
    }
}
