/*
 * Defines the contract for a pay-description screen: the presenter is given a view model,
 * lifecycle owner and context, and the view's only callback receives a non-null list of agreement
 * order items.
 */
package com.quasalor.ugphone.activity.agreement;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.AgOrderRes;
import com.quasalor.ugphone.api.vm.AgOrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AgPayDescContract {

    interface View extends BaseView {
        void showOrderList(@NotNull List<? extends AgOrderRes.AgOrderItem> list);
    }

    interface Presenter extends BasePresenter<AgPayDescContract.View> {
        void initPayViewModel(
                @NotNull final AgOrderViewModel viewModel,
                @NotNull final LifecycleOwner lifecycleOwner,
                @NotNull Context context);
    }
}
