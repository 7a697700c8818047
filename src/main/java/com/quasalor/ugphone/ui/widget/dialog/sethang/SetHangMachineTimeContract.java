/*
 * Defines the view and presenter pair for the dialog that sets a device's hang or timed-restart
 * period: the presenter is bound to a view model, loads one service's info and sends the chosen
 * time, and the view shows the resulting list and remaining time or closes itself.
 */
package com.quasalor.ugphone.ui.widget.dialog.sethang;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.HangBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SetHangMachineTimeContract {
    interface View extends BaseView {

        void dismissDialog();

        void showOneDeviceList(@NotNull DeviceItem deviceItem, long allTime, @NotNull List<HangBean> list);
    }

    interface Presenter extends BasePresenter<View> {

        void bindViewModel(@NotNull DeviceViewModel deviceViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        void loadServiceInfo(@NotNull String service_id);

        void selectHangTime(@NotNull String service_id, @NotNull String actionType, @NotNull HangBean hangBean);

        /**
         * The dialog passes a picked hours, minutes and seconds value folded into one count of
         * seconds.
         */
        void setCustomTime(@NotNull String service_id, @NotNull String actionType, long seconds);

        void submitHangTime(@NotNull String service_id, @NotNull String actionType, int id, @NotNull String periodTime, @NotNull String unit);

    }
}
