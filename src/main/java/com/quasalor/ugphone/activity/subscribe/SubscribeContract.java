/*
 * Declares the MVP pair for the subscription list. The presenter is bound to an activity and loads
 * the list from a nullable lastId. The view is given one SubDeviceListItem to show.
 */
package com.quasalor.ugphone.activity.subscribe;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.SubDeviceListItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我的开服订阅 MVP 协议。
 */
public interface SubscribeContract {

    interface View extends BaseView {
        void showSubscribeList(@NotNull SubDeviceListItem data);
    }

    /**
     * Presenter 负责开服订阅请求。
     */
    interface Presenter extends BasePresenter<View> {
        void bindActivity(@NotNull AppCompatActivity mActivity);
        void loadSubscribeList(@Nullable String lastId);
    }
}
