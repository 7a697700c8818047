package com.quasalor.ugphone.activity.share.records;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.ShareHistoryItem;
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 云机分享记录页 MVP 协议。
 */
public interface ShareRecordsContract {

    interface View extends BaseView {
        /**
         * 展示分享记录列表。
         *
         * @param list        分享记录列表
         * @param hasNextPage 是否仍有更多分页
         */
        void showShareHistory(@NotNull List<ShareHistoryItem> list, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 绑定 {@link ShareDeviceViewModel} 的观察者。
         *
         * @param lifecycleOwner   Activity/Fragment 的生命周期宿主
         * @param mContext         上下文
         * @param mViewModel       分享设备 VM
         */
        void observeViewModel(
                @NotNull LifecycleOwner lifecycleOwner,
                @Nullable
                Context mContext,
                @NotNull ShareDeviceViewModel mViewModel
        );

        /**
         * 请求分享记录。
         */
        void loadShareRecords(@NotNull String deviceId,@Nullable String lastId,@Nullable String sizeStr);
    }
}
