/*
 * Pairs the pending-payment view with its presenter. The presenter binds MeViewModel and
 * BayViewModel, watches the payment status for a channel, and handles the contact-service action.
 * It tells the view to move on through showGoBayResult.
 */
package com.quasalor.ugphone.activity.waitpay;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WaitPayCompletedContract {

    interface View extends BaseView {
        /**
         * The view responds by opening the result screen and closing itself.
         */
        void showGoBayResult();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must run before observePayStatus so status results reach the view.
         */
        void bindViewModels(@NotNull MeViewModel meViewModel, @NotNull BayViewModel bayViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);
        void observePayStatus(@Nullable String payChannel);

        /**
         * Triggered by the connect-service text.
         */
        void contactService();
    }

}
