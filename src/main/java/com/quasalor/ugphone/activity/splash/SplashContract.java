/*
 * Declares the MVP pair for the splash screen. The presenter is bound to an AppCompatActivity and
 * asked to play a cloud game with a nullable direction, name and AdUser. The view is told to show
 * the cloud-game start with a name and an AdUser.
 */
package com.quasalor.ugphone.activity.splash;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 启动页 MVP 协议。
 */
public interface SplashContract {

    interface View extends BaseView {
        void showCloudGameStartPlay(@Nullable String name, @Nullable AdUser adUser);
    }

    interface Presenter extends BasePresenter<View> {
        void bindActivity(@NotNull AppCompatActivity activity);
        void playCloudGame(@Nullable Integer direction, @Nullable String name, @Nullable AdUser mAdUser);
    }
}
