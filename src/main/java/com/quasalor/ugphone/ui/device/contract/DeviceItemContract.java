/*
 * Declares the view and presenter pair for a single device page. The presenter refreshes, deletes
 * or binds by device id and reports back through View callbacks, three of which carry the
 * DeviceItem to show.
 */
package com.quasalor.ugphone.ui.device.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface DeviceItemContract {
    interface View extends BaseView {
        void showReFresh(@NotNull DeviceItem item);
        void showUpdateDeviceItem(@NotNull DeviceItem item);
        void showReFreshGoVideo(@NotNull DeviceItem item);
        void showGone();
    }

    interface Presenter extends BasePresenter<View> {

        void refreshDeviceState(@NotNull String deviceId);
        /**
         * The loading flag and the refresh flag are passed separately. The device id must be non-null.
         */
        void refreshDevice(boolean isShowLoading, boolean isDeviceReFresh, @NotNull String deviceId);
        /**
         * Takes the same flags and the same non-null device id as refreshDevice.
         */
        void refreshOneDevice(boolean isShowLoading, boolean isDeviceReFresh, @NotNull String deviceId);
        void deleteDevice(@NotNull String deviceId);
        /**
         * All three arguments are non-null, unlike DeviceContract.bindViewModels, where each one
         * may be null.
         */
        void bindViewModel(@NotNull DeviceViewModel deviceViewModel, @NotNull LifecycleOwner owner, @NotNull Context context);

    }
}
