/*
 * View and presenter pair for a per-device function menu. The presenter is given a device view
 * model, a share view model, a lifecycle owner and a context, then takes device ids to load, open,
 * share, rename, set language or send actions, and reports back through the view's VPN state,
 * device item and dismiss callbacks.
 */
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

public interface FunctionMenuContract {
    interface View extends BaseView {
        /**
         * The VPN state is passed as an int rather than a boolean.
         */
        void showOpenOrHideVPN(int enable);
        void showOneDeviceList(@NotNull DeviceItem data);

        void dismissDialog();
    }
    interface Presenter extends BasePresenter<View>  {
        /**
         * Both view models, the owner and the context are required here, unlike the nullable
         * initViewModel of the other dialog contracts.
         */
        void initViewModels(@NotNull DeviceViewModel deviceViewModel, @NotNull ShareDeviceViewModel shareDeviceViewModel, @NotNull LifecycleOwner owner, @NotNull Context context);

        void loadDeviceItem(@NotNull String serviceId);

        /**
         * Accepts a null device item.
         */
        void checkSupportConfig(@Nullable DeviceItem deviceItem);

        /**
         * A null serviceId is sent as an empty string, for which the view gets the no-data message.
         */
        void openDevice(@Nullable String serviceId);

        void returnShare(@NotNull String serviceId);

        /**
         * An empty aliasName is not sent; a non-empty one is also broadcast on success.
         */
        void sendDeviceAction(@NotNull String serviceId,
                              @NotNull String actionType,
                              @NotNull String successMsg,
                              @NotNull String aliasName);

        /**
         * The language is chosen by a country code together with a numeric language id.
         */
        void setDeviceLanguage(@NotNull String serviceId, @NotNull String countryCode, int languageId);

        void cancelShare(@NotNull String serviceId);

        /**
         * Takes no device id, unlike the other presenter calls.
         */
        void loadSystemInfo();
    }
}
