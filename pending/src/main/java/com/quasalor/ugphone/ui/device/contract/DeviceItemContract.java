package com.quasalor.ugphone.ui.device.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * MVP contract for a single device page inside the device pager.
 */
public interface DeviceItemContract {
    interface View extends BaseView {
        void showReFresh(@NotNull DeviceItem item);
        void showUpdateDeviceItem(@NotNull DeviceItem item);
        void showReFreshGoVideo(@NotNull DeviceItem item);
        void showGone();
    }

    interface Presenter extends BasePresenter<View> {

        void loadDeviceInfo(@NotNull String deviceId);
        /**
         * The mode flag and the enable flag are passed separately. The device id must be non-null.
         */
        void switchToVideoMode(boolean isVideoMode, boolean isEnable, @NotNull String deviceId);
        void switchToGameMode(boolean isGameMode, boolean isEnable, @NotNull String deviceId);
        void reportDeviceError(@NotNull String error);
        /**
         * Lifecycle-bound observation: the owner decides how long updates are delivered to the
         * view.
         */
        void observeDeviceState(@NotNull DeviceViewModel deviceViewModel, @NotNull LifecycleOwner owner, @NotNull Context context);

    }
}
