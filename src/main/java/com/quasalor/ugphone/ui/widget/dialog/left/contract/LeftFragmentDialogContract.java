/*
 * View and presenter pair for a side dialog covering bit rate, hang-up time, device actions and
 * service tokens. The presenter gets a device view model, lifecycle owner and context first, then
 * handles bit-rate loading and selection, device updates and actions by id. Results come back
 * through the view as device items, a bit-rate list, the chosen bit rate, or a token response
 * tagged with the position and action type that sendDeviceAction passed in.
 */
package com.quasalor.ugphone.ui.widget.dialog.left.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.widget.dialog.adapter.RateAdapter2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LeftFragmentDialogContract {
    interface View extends BaseView {
        /**
         * Delivers a whole device item to refresh the shown hang-up time.
         */
        void showUpdateHangUpTime(@NotNull DeviceItem deviceItem);

        /** 更新码率列表 */
        void showViewBitRateList(@NotNull List<BitRateItem> bitRateItemList);

        /** 选取码率后回调 */
        void showUpdateSelectedRatioVideo(@NotNull BitRateItem bitRate);

        /**
         * Delivers a whole device item to replace the one the view holds.
         */
        void showUpdateNewPhoneDeviceItem(@NotNull DeviceItem deviceItem);

        /** 获取服务 token 回调 */
        void showGet(int position, @NotNull String actionType, @NotNull BaseResponse<ServiceTokenRes> response);

        /**
         * Receives the device item to refresh video with.
         */
        void showRefreshGoVideo(@NotNull DeviceItem item);
    }

    interface Presenter extends BasePresenter<View> {
        void initViewModel(@Nullable DeviceViewModel deviceViewModel,
                           @Nullable LifecycleOwner viewLifecycleOwner,
                           @Nullable Context context);

        /** 更新设备项 */
        void updateDeviceItem(@Nullable Integer size,
                              @Nullable String bitRate,
                              @NotNull DeviceItem deviceItem);

        /**
         * Takes no arguments; the list reaches the view through showViewBitRateList.
         */
        void loadBitRateList();

        /**
         * @param adapter 码率适配器
         * @param bitRate 码率
         */
        void selectBitRate(@Nullable RateAdapter2 adapter , @Nullable String bitRate);

        /**
         * Same arguments as sendDeviceAction except that no position is carried, so no showGet tag
         * can be given.
         */
        void sendExitAction(@NotNull String serviceId, @NotNull String actionType, @NotNull String aliasName);

        /**
         * position is passed through as an int alongside the action type, and comes back with it
         * through showGet.
         */
        void sendDeviceAction(@NotNull String serviceId, @NotNull String actionType, int position, @NotNull String aliasName);

        /**
         * Needs only the device id.
         */
        void updateHangUpTime(@NotNull String serviceId);

        /**
         * Sends show_process; the result does not reach the view, only a failure message is
         * toasted.
         */
        void getServiceToken(@NotNull String serviceId);
    }
}
