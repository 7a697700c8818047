/*
 * View and presenter pair for a dialog of unfinished orders: the presenter gets an OrderViewModel,
 * a context and a lifecycle owner to load them, and the view receives the result as one
 * UnFinishedOrdersRes.
 */
package com.quasalor.ugphone.ui.widget.dialog.cancelorders;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelOrdersSelectContract {
    interface View extends BaseView {
        void showUnFinishedOrdersList(@NotNull UnFinishedOrdersRes data);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Only the context may be null; the view model and owner must be given.
         */
        void loadUnFinishedOrders(@NotNull OrderViewModel orderViewModel, @Nullable Context context, @NotNull LifecycleOwner owner);

        void refreshOrders();
    }
}
