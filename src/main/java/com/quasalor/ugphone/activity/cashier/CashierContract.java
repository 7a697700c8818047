/*
 * Declares the view and presenter pair for the cashier screen: loading pay countries, buy guides
 * and unfinished orders, paying by channel or wallet, creating orders, loading product clauses and
 * recharging. The presenter is handed the bay and order view models plus a lifecycle owner and
 * context once, and its load and pay methods then take only plain values such as an amount id and
 * pay channel. Results return through the many View show and set methods, including prices, wallet
 * info, countdowns, errors and the chosen amount id.
 */
package com.quasalor.ugphone.activity.cashier;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.param.GamePaymentRechargeParam;
import com.quasalor.ugphone.api.response.AmountParam;
import com.quasalor.ugphone.api.response.BuyGuideRes;
import com.quasalor.ugphone.api.response.ClientWalletInfo;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.PayCountriesRes;
import com.quasalor.ugphone.api.response.SimpleTips;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CashierContract {
    public interface View extends BaseView {
        /**
         * payAmount arrives as a String while originalPrice is a double, so the view receives the
         * display amount and the numeric original price in different forms.
         */
        void showGameTypeCashier(@Nullable AmountParam amountParam, @Nullable String payAmount, double originalPrice, @Nullable OrderTextRes orderText);
        void showPayCountries(@NotNull PayCountriesRes payCountriesRes);
        void showBuyGuide(@NotNull BuyGuideRes buyGuideRes);
        void setLocalPirce();
        void setWalletInfo(@Nullable ClientWalletInfo walletInfo);
        void showUnFinishedOrdersList(@NotNull UnFinishedOrdersRes response);
        /**
         * Both arguments are nullable; total is a boxed Integer, so the view must allow a missing
         * count.
         */
        void showDevice(@Nullable Integer total, @Nullable SimpleTips tips);
        void showBayHint(@Nullable String message);
        /**
         * stat is a boxed Integer and may be null, while price is a primitive double and is always
         * present.
         */
        void refreshView(@Nullable String referId, @Nullable Integer stat, double price);
        void showPayError(@Nullable String message);

        /**
         * time is a boxed Long, so a null value can reach the view and must be handled before
         * unboxing.
         */
        void setCountDown(@Nullable Long time);
        void saveAmountId(@Nullable String amountId);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * The other presenter methods take no view model, lifecycle owner or context, so any of
         * them that needs these depends on what was passed here.
         */
        void initViewModels(@NotNull BayViewModel bayViewModel, @NotNull OrderViewModel orderViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        void loadPayCountries();
        void loadBuyGuide();
        void loadUnFinishedOrders();

        /**
         * isLoading is the caller's loading flag; the presenter does not read it.
         */
        void payAmount(@NotNull String amountId, @NotNull String payChannel, boolean isRenewal, @NotNull AtomicBoolean isLoading);

        /**
         * Has the same signature as payDeviceWithWallet; the two differ only by which method the
         * caller picks.
         */
        void payOrderWithWallet(@NotNull String amountId, @NotNull String payChannel);

        void payDeviceWithWallet(@NotNull String amountId, @NotNull String payChannel);

        /**
         * totalCost is a double passed with the amount id, so the cost is supplied by the caller
         * rather than looked up from amountId in this call.
         */
        void createOrder(@NotNull String amountId, double totalCost);

        void loadProductClause(@NotNull String amountId);

        void recharge(@NotNull GamePaymentRechargeParam gamePaymentRechargeParam);
    }
}
