/*
 * View and presenter pair for choosing a custom hang-up time, with the same calls as
 * SelectTimeDialogContract except that initViewModel here accepts null arguments.
 */
package com.quasalor.ugphone.ui.widget.dialog.custom;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CustomHangTimeDialogContract {

    interface View extends BaseView {
        /**
         * The long arrives together with the device item it belongs to.
         */
        void showOneDeviceList(@NotNull DeviceItem deviceItem, long allTime);
        void closeDialog();
    }

    interface Presenter extends BasePresenter<View> {

        void initViewModel(@Nullable DeviceViewModel deviceViewModel, @Nullable LifecycleOwner viewLifecycleOwner, @Nullable Context context);

        /**
         * Takes a single non-null id string, named as it stands.
         */
        void loadDeviceItem(@NotNull String messageUniqueId);

        /**
         * @param serviceId  设备ID
         * @param actionType hangup_device 或 auto_reboot
         * @param selectTime 选中的时间
         */
        void confirmHangTime(@NotNull String serviceId, @NotNull String actionType, long selectTime);
    }
}
