/*
 * Contract for a dialog that confirms cancelling orders. The presenter takes an OrderViewModel, a
 * nullable context and a lifecycle owner through init. It then acts on arrays of order numbers.
 * The view has separate callbacks for the query result and the cancel result, and both carry a
 * CancelOrdersRes.
 */
package com.quasalor.ugphone.ui.widget.dialog.sureorder;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.param.UnFinishedOrdersItem;
import com.quasalor.ugphone.api.response.CancelOrdersRes;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SureCancelOrdersContract {

    interface View extends BaseView {
        void showCancelOrdersList(@NotNull List<UnFinishedOrdersItem> cancelOrdersItems);

        void showQueryCancelOrders(@NotNull CancelOrdersRes cancelOrdersList);

        void showCancelOrders(@NotNull CancelOrdersRes cancelOrdersDetail);
    }

    interface Presenter extends BasePresenter<View> {

        void init(@NotNull OrderViewModel orderViewModel, @Nullable Context context, @NotNull LifecycleOwner owner);

        /**
         * The order-number array must not be null. Its result type matches showQueryCancelOrders.
         */
        void queryCancelOrders(@NotNull String[] orderNos);

        void cancelOrders(@NotNull String[] orderNos);

        /**
         * Unlike the two calls above, this parameter carries no nullness annotation. The list of
         * UnFinishedOrdersItem for showCancelOrdersList is what it can feed.
         */
        void loadUnFinishedOrders(String[] orderNos);
    }
}
