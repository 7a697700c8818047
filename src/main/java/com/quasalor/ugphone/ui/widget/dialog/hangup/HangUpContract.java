/*
 * View and presenter pair for the hang-up settings dialog: the presenter loads the hang-up options
 * for a device id, saves or submits a choice, and the view shows the device with a list of
 * HangBean entries or closes.
 */
package com.quasalor.ugphone.ui.widget.dialog.hangup;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.HangBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HangUpContract {
    interface View extends BaseView {
        /** 挂机列表展示 */
        void showAdapterList(@NotNull DeviceItem deviceItem, @NotNull List<HangBean> hangBeanList);

        /** 关闭弹窗 */
        void showCloseDialog();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * All three arguments may be null.
         */
        void initViewModel(@Nullable DeviceViewModel deviceViewModel,
                           @Nullable LifecycleOwner viewLifecycleOwner,
                           @Nullable Context context);

        void loadHangUpInfo(@NotNull String serviceId);

        /**
         * Only the name may be null; key, type and option are required and the day count is a
         * plain int.
         */
        void saveHangUpSetting(@Nullable String name,
                               @NotNull String key,
                               int day,
                               @NotNull String type,
                               @NotNull String option);

        /**
         * Key and bean may both be null, while the name is required.
         */
        void submitHangUpTime(@Nullable String key, @Nullable HangBean hangBean, @NotNull String name);
    }
}
