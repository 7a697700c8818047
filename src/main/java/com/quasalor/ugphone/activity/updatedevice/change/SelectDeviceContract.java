/*
 * Defines a device-picker dialog that shows the owned-device list and can dismiss itself, and a
 * presenter that loads devices through an UpdateDeviceViewModel tied to a lifecycle owner and
 * context.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.param.OwnedDeviceListItem;
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SelectDeviceContract {

    interface View extends BaseView {
        void showDeviceList(@NotNull List<OwnedDeviceListItem> deviceList);

        void dismissDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void loadDevices(@NotNull UpdateDeviceViewModel upgradeViewModel, @NotNull LifecycleOwner viewLifecycleOwner, @NotNull Context requireContext);

        /**
         * The flag tells the presenter whether to reload the list from the start or continue it.
         */
        void refreshDeviceList(boolean isRefresh);
    }

}
