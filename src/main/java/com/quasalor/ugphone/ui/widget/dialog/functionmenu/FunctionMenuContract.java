package com.quasalor.ugphone.ui.widget.dialog.functionmenu;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for the device function menu, covering VPN, sharing and device parameter actions.
 */
public interface FunctionMenuContract {
    interface View extends BaseView {
        /**
         * enable is passed as an int flag, not a boolean.
         */
        void showOpenOrHideVPN(int enable);
        void showOneDeviceList(@NotNull DeviceItem data);

        void dismissDialog();
    }
    interface Presenter extends BasePresenter<View>  {
        /**
         * Must be called before any load or request method, which rely on these view models.
         */
        void initViewModels(@NotNull DeviceViewModel deviceViewModel, @NotNull ShareDeviceViewModel shareDeviceViewModel, @NotNull LifecycleOwner owner, @NotNull Context context);

        void loadDeviceItem(@NotNull String serviceId);

        void showDeviceActions(@Nullable DeviceItem deviceItem);

        /**
         * vpnEnabled may be null and then reaches the view through showOpenOrHideVPN.
         */
        void checkVpnState(@Nullable String vpnEnabled);

        void requestVpnToggle(@NotNull String serviceId);

        /**
         * Every share field is a non-null string, extendTime included.
         */
        void submitShareRequest(@NotNull String serviceId,
                                @NotNull String type,
                                @NotNull String shareType,
                                @NotNull String extendTime);

        void updateDeviceParam(@NotNull String id, @NotNull String paramName, int value);

        void queryDeviceStatus(@NotNull String id);

        void closeMenu();
    }
}
