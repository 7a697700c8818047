/*
 * Contract for a dialog listing unfinished orders. attach gives the presenter an OrderViewModel, a
 * nullable context and a lifecycle owner. The view's showUnFinishedOrdersList receives the whole
 * UnFinishedOrdersRes rather than a list of items.
 */
package com.quasalor.ugphone.ui.widget.dialog.unfinish;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UnFinishedOrdersContract {
    interface View extends BaseView {
        void showUnFinishedOrdersList(@NotNull UnFinishedOrdersRes unFinishedOrdersList);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes no arguments and relies on the view model and owner passed to attach.
         */
        void observeOrders();

        void attach(@NotNull OrderViewModel orderViewModel, @Nullable Context context, @NotNull LifecycleOwner owner);
    }

}
