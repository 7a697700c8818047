package com.quasalor.ugphone.activity.share.device;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.param.ShareDeviceParam;
import com.quasalor.ugphone.api.response.ShareHintRes;
import com.quasalor.ugphone.api.response.ShareHistoryItem;
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 共享设备 MVP 协议。
 * <p>
 * 拉取分享文案、提交分享、刷新历史列表等。
 */
public interface ShareDeviceContract {

    interface View extends BaseView {

        /**
         * Shows an error message dialog.
         */
        void showErrorDialog(@NotNull String string);

        /** 展示分享提示文案。 */
        void showHint(@NotNull ShareHintRes data);

        /** 展示分享历史列表。 */
        void showHistoryShareList(@NotNull List<ShareHistoryItem > list);

        /** 控制“历史记录”文案显隐。 */
        void showHistoryTitle(boolean isView);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 订阅 VM 的数据。
         *
         * @param lifecycleOwner Activity/Fragment 生命周期持有者
         * @param mContext       上下文
         * @param mViewModel     分享设备 VM
         */
        void observeViewModel(
                @NotNull LifecycleOwner lifecycleOwner,
                @NotNull
                Context mContext,
                @NotNull ShareDeviceViewModel mViewModel
        );

        /** 提交分享参数。 */
        void shareDevice(@NotNull ShareDeviceParam param);

        /** 请求分享提示文案。 */
        void getHint();

        /**
         * Loads the share history of the given type and shows it; the two bounds may be null.
         */
        void loadShareHistory(@NotNull  String type, @Nullable String startTime , @Nullable String endTime);
    }
}
