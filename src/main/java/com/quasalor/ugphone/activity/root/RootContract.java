/*
 * Declares the presenter and view pair for a device's root settings. Most presenter calls take a
 * serviceId and load the app list, switch root for all apps or a custom list, post that choice, or
 * restart the device. bindDeviceViewModel takes the view model, lifecycle owner and context. The
 * view receives the app list, the switch state, a restart success and the token result of the
 * all-apps or custom-list post.
 */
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
        void loadDeviceAppList(@NotNull String serviceId);

        /**
         * Hands toggleView back to the view (showCheckRootSwitch). allApp is 1 for all apps, 0 for
         * the custom list; appList may be null.
         */
        void checkRootSwitch(boolean toggleView, @NotNull String serviceId, @Nullable List<RootAppListItem> appList,int allApp);

        void bindDeviceViewModel(@NotNull DeviceViewModel deviceViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        void checkSwitch(@NotNull String serviceId,@NotNull List<RootAppListItem> list);

        /**
         * Sends the device action (the screen sends "reboot"); reStartSuccess follows a success.
         */
        void restartDevice(@NotNull String serviceId, @NotNull String actionType, @NotNull String aliasName);

        /**
         * appList may be null, and allRoot is passed separately from rootStatus.
         */
        void postAllAppOrCustomApp(@NotNull String serviceId, int rootStatus, int allRoot, @Nullable List<RootAppListItem> appList);
    }

    interface View extends BaseView {

        void showCheckSwitch();

        /**
         * rootListRes may be null, so the view must handle having no list to show.
         */
        void showDeviceAppList(@Nullable RootListRes rootListRes);

        void showCheckRootSwitch(boolean checkSwitch);

        void reStartSuccess();

        void showAllAppOrCustomApp(@NotNull ServiceTokenRes serviceTokenRes, int type);

    }
}
