package com.quasalor.ugphone.activity.selectdevice;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quasalor.ugphone.api.response.SelectDeviceItem;
import com.quasalor.ugphone.api.vm.SelectDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectDeviceContract {
    interface Presenter extends BasePresenter<View>{

        /**
         * Keeps the collaborators the other calls use; it starts no request. This should be called
         * once before paging.
         */
        void bindViewModel(@NotNull Context context, @NotNull SelectDeviceViewModel viewModel, @NotNull LifecycleOwner lifecycleOwner);

        /**
         * keyword may be null when listing without a filter. Each loaded page is appended to
         * itemList, and the refresh layout's loading state is finished from here.
         */
        void loadDevicePage(@Nullable String keyword,int page, @NotNull SmartRefreshLayout smartRefreshLayout, @NotNull List<SelectDeviceItem> itemList);

        /**
         * Acts on every device id in deviceIds. The group name may be null.
         */
        void editGroup(@NotNull String[] deviceIds, @Nullable String groupName);

        void createGroup(@NotNull String[] deviceIds, @Nullable String groupName);
    }

    interface View extends BaseView {

        void showLoadMore(@NotNull List<SelectDeviceItem> itemList);
    }
}
