/*
 * Declares the view and presenter pair for exchanging ad rewards. The presenter is given a reward
 * view model, lifecycle owner and context, then posts a reward for a type and time range or
 * fetches the reward list for a type. The view gets a no-argument confirmation for the post and
 * the list paired with its type.
 */
package com.quasalor.ugphone.activity.exchange;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.AdRewardRes;
import com.quasalor.ugphone.api.vm.RewardViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RewardExchangeContract {

    public interface View extends BaseView {
        void showPostAdReward();
        /**
         * type is passed back with the nullable response, so the view can tell which request a
         * list belongs to even when the response is null.
         */
        void showGetAdRewardList(@NotNull String type, @Nullable AdRewardRes response);

    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Whatever their names, the second parameter is a LifecycleOwner and the third a Context.
         */
        void initViewModel(@NotNull RewardViewModel rewardViewModel, @NotNull LifecycleOwner lifecycleObserver, @NotNull Context packageName);

        void postAdReward(@Nullable String type, @Nullable String beginTime, @Nullable String endTime, @Nullable String call);
        /**
         * map is a nullable String, not a Map.
         */
        void getAdRewardList(@NotNull String type, @Nullable String map);
    }
}
