package com.quasalor.ugphone.activity.root;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.RootListRes;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.RootAppListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RootContract {
    interface Presenter extends BasePresenter<View>{
        void requestCheckSwitch(@NotNull String deviceId);

        /**
         * isPullRefresh tells a pull-to-refresh apart from the first load. allAppList may be null
         * when there is no previous list. checkSwitch carries the state from requestCheckSwitch.
         */
        void loadRootAppList(boolean isPullRefresh, @NotNull String path, @Nullable List<RootAppListItem> allAppList,int checkSwitch);

        /**
         * Observers are tied to lifecycleOwner, so results stop arriving once it is destroyed.
         */
        void bindDeviceViewModel(@NotNull DeviceViewModel deviceViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        void saveCustomAppList(@NotNull String path,@NotNull List<RootAppListItem> customAppList);

        /**
         * Writes a single key/value config entry for the device at path.
         */
        void updateRootConfig(@NotNull String path, @NotNull String param, @NotNull String value);

        void loadAppListPage(@NotNull String content, int recentTaskApiType, int paramValue, @Nullable List<RootAppListItem> appLists);
    }

    interface View extends BaseView {

        void showCheckSwitch();

        void showDeviceAppList(@Nullable RootListRes rootListRes);

        void showCheckRootSwitch(boolean checkSwitch);

        void reStartSuccess();

        /**
         * type tells the view whether to show all apps or the custom list.
         */
        void showAllAppOrCustomApp(@NotNull ServiceTokenRes serviceTokenRes, int type);

    }
}
