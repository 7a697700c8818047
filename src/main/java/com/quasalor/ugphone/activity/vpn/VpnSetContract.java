/*
 * Pairs the proxy-setting screen's view with its presenter. Presenter methods start work: setting
 * a proxy for a device, loading system info, and loading a device item after bindViewModel
 * supplies context, lifecycle and DeviceViewModel. Results come back through the three show
 * methods.
 */
package com.quasalor.ugphone.activity.vpn;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.SystemInfoRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VpnSetContract {

    interface View extends BaseView {

        /**
         * Receives the int result code of a setProxy request.
         */
        void showSetProxy(int code);

        void showSystemInfo(@NotNull SystemInfoRes systemInfoRes);

        void showDeviceItem(@NotNull DeviceItem deviceItem);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * proxyUser may be null.
         */
        void setProxy(@NotNull String deviceId, int proxyType, @Nullable String proxyUser);
        void loadSystemInfo();
        void bindViewModel(@NotNull Context context, @NotNull LifecycleOwner lifecycleOwner, @NotNull DeviceViewModel deviceViewModel);
        void loadDeviceItem(@NotNull String deviceId);
    }
}
