/*
 * Declares the view and presenter pair for exchanging points or diamonds for service time. The
 * presenter receives five view models, a lifecycle owner and a context at once, then loads user
 * info, devices and unfinished orders, fetches renewal options for a service id, queries a diamond
 * exchange and posts an exchange payment. Renewal and diamond queries report success and failure
 * through separate view methods, while the other loads each have a single show method taking a
 * NotNull response.
 */
package com.quasalor.ugphone.activity.exchange;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceListRes;
import com.quasalor.ugphone.api.response.DiamondItem;
import com.quasalor.ugphone.api.response.DiamondRes;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.DiamondViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimeExchangeContract {

    public interface View extends BaseView {
        /**
         * serviceId is passed back with the response so the view can price the chosen diamond item
         * for that service.
         */
        void showRenewPeriodTimeByPointsSuccess(@NotNull DiamondRes response,@NotNull String serviceId);
        /**
         * errorMsg is nullable, so the view needs a fallback text when the failure carries no
         * message.
         */
        void showRenewPeriodTimeByPointsError(@Nullable String errorMsg);
        void showMeUserInfo(@NotNull MeUserRes meUserRes);
        /**
         * Success and error for the diamond query come through separate methods, so the view
         * handles each outcome in its own method rather than one callback.
         */
        void showQueryExchangeDiamondSuccess(@NotNull QueryResourceRes queryResourceRes);
        void showQueryExchangeDiamondError(@Nullable String msg);
        void showDeviceList(@NotNull DeviceListRes deviceListRes);
        void showUnFinishedOrdersList(@NotNull UnFinishedOrdersRes response);

    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * All seven arguments are NotNull; the later load and query methods take no view model, so
         * any of them that needs one relies on this call.
         */
        void initViewModels(@NotNull MeViewModel meViewModel, @NotNull DeviceViewModel deviceViewModel, @NotNull BayViewModel bayViewModel, @NotNull DiamondViewModel diamondViewModel, @NotNull OrderViewModel orderViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        void loadMeUserInfo();

        void getRenewPeriodTimeByPoints(@NotNull String serviceId);
        /**
         * Takes the same serviceId used for getRenewPeriodTimeByPoints together with one
         * DiamondItem chosen from that response.
         */
        void queryExchangeDiamond(@NotNull String serviceId, @NotNull DiamondItem diamondItem);
        void loadDeviceList();
        void loadUnFinishedOrders();


        /**
         * Takes only amountId; no service or device is passed in this call.
         */
        void postExchangePay(@NotNull String amountId);
    }
}
