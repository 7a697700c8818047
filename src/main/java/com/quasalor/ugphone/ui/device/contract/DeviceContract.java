/*
 * Declares the two sides of the device home screen as a view and presenter pair. View lists what
 * the presenter can push to the screen: device groups, device lists with their page fragments, tip
 * text, new-package results and banners. presenter lists the loads and actions the screen can ask
 * for, from group and device refreshes to delete and restart. bindViewModels hands over the view
 * models, lifecycle owner and context the presenter works with. The interfaces themselves fix no
 * call order.
 */
package com.quasalor.ugphone.ui.device.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.BannerRes;
import com.quasalor.ugphone.api.response.DeviceGroupItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.NewPackageRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.device.adapter.DeviceGroupModelAdapter;
import com.quasalor.ugphone.ui.device.fragment.DeviceItemFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceContract {

    interface View extends BaseView {
        void showDeviceGroupList(@NotNull List<DeviceGroupItem> deviceGroupList, int groupPosition, boolean isGoTo);

        /**
         * @param mDataList  刷新设备列表
         * @param fragmentList 刷新数据源
         */
        void showDeviceList(@Nullable List<? extends DeviceItem> mDataList, @Nullable List<DeviceItemFragment> fragmentList);

        void showPostNewPackage();

        void refreshTipsText(@Nullable String content);

        void showGetNewPackage(@NotNull NewPackageRes newPackageRes);

        void showBanner(@NotNull BannerRes banner);
    }

    interface presenter extends BasePresenter<View> {

        /**
         * Both group refresh methods take the group's device list, its index and the adapter to
         * update; refreshGroupDevice adds a first-load flag.
         */
        void refreshGroupDeviceSnapshot(@Nullable List<DeviceItem> deviceList, int groupPosition, @Nullable DeviceGroupModelAdapter deviceRvAdapter);

        void refreshGroupDevice(boolean isFirstLoad, @Nullable List<DeviceItem> deviceList, int groupPosition, @Nullable DeviceGroupModelAdapter deviceRvAdapter);

        /**
         * isExecutable is an AtomicBoolean, so the caller and the presenter can read and change
         * the same flag across threads.
         */
        void refreshDeviceGroups(@Nullable AtomicBoolean isExecutable, boolean isForce, int lastIndex);

        void loadDeviceList(boolean showLoading);

        /**
         * Every argument is nullable here, so an implementation cannot assume any of them are
         * present.
         */
        void bindViewModels(@Nullable DeviceViewModel deviceViewModel, @Nullable LoginViewModel loginViewModel, @Nullable LifecycleOwner viewLifecycleOwner, @Nullable Context context);

        void loadBanner(@NotNull String lang);

        void refreshAllDevices(@Nullable String groupId, @Nullable Integer share);

        void loadGroupDeviceList(@Nullable String groupId, @Nullable Integer share);

        void queryDeviceStatus(@Nullable String deviceName);

        void requestNewPackage();

        void deleteDevice(@NotNull String deviceId);

        void restartDevice(@Nullable Context context, @Nullable String serviceId, @Nullable String actionType, @Nullable String aliasName);

        /**
         * Returns kotlin.Unit instead of void, so Java callers get a Unit value they can ignore.
         */
        @NotNull
        Unit checkNewPackage();
    }
}
