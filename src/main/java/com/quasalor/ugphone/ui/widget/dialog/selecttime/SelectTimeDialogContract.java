/*
 * View and presenter pair used by SelectTimeDialogFragment: the presenter gets a view model, owner
 * and context, loads a device by id, delivers it with a millisecond value, and later takes the
 * chosen time.
 */
package com.quasalor.ugphone.ui.widget.dialog.selecttime;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface SelectTimeDialogContract  {
    //需要进行的界面操作接口
    interface View extends BaseView {

        /**
         * The fragment uses only the hour and minute of alliNing to seed its picker.
         */
        void showOneDeviceList(@NotNull DeviceItem data, long alliNing);

        /** 关闭弹窗 */
        void closeDialog();
    }


    interface Presenter extends BasePresenter<View> {
        void initViewModel(@NotNull DeviceViewModel deviceViewModel,
                           @NotNull LifecycleOwner viewLifecycleOwner,
                           @NotNull Context context);

        void loadDeviceItem(@NotNull String serviceId);

        /**
         * selectTime is epoch milliseconds from the picker, and 0 when sure is pressed before the
         * picker exists.
         */
        void confirmHangTime(@NotNull String serviceId, @NotNull String actionType, long selectTime);
    }


}
