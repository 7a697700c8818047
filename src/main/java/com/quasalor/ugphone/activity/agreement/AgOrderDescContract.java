package com.quasalor.ugphone.activity.agreement;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.AgOrderInfoRes;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.vm.AgOrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for the agreement order description screen: order info, the payment country search and
 * order submission.
 */
public interface AgOrderDescContract {

    interface View extends BaseView {
        void initText(@NotNull AgOrderInfoRes infoRes);

        void showPayCountries(@NotNull List<? extends PayCountriesItem> list);
    }

    interface Presenter extends BasePresenter<AgOrderDescContract.View> {
        void initOrderViewModel(
                @NotNull final AgOrderViewModel viewModel,
                @NotNull final LifecycleOwner lifecycleOwner,
                @NotNull Context context);

        void loadPayCountries();

        /**
         * showLoading tells the presenter whether to show the loading dialog for this request (and
         * dismiss it when the answer comes).
         */
        void loadOrderInfo(@NotNull String orderNum, boolean showLoading);

        /**
         * payChannel may be null. All other text arguments are required.
         */
        void submitOrder(@NotNull String orderNum, @NotNull String payUrl, @Nullable String payChannel, boolean useChannel);
    }
}
