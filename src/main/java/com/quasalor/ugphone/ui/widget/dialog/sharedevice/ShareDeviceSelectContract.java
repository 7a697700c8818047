/*
 * Contract for a device-selection dialog. The presenter's attach takes a lifecycle owner, a
 * context that may be null and a DeviceViewModel. The view's showDeviceList receives a non-null
 * list of DeviceItem.
 */
package com.quasalor.ugphone.ui.widget.dialog.sharedevice;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareDeviceSelectContract {
    interface View extends BaseView {
        void showDeviceList(@NotNull List<DeviceItem> deviceItemList);
    }

    interface Presenter extends BasePresenter<View> {
        void attach(@NotNull LifecycleOwner owner, @Nullable Context mContext, @NotNull DeviceViewModel deviceViewModel);

        /**
         * Declared with no arguments, so it can only use the view model and owner handed over in
         * attach.
         */
        void observeDeviceList();
    }
}
