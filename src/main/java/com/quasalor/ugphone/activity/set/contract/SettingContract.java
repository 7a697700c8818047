/*
 * Declares the MVP pair for the settings screen. The view shows a tips dialog for an int setting
 * code and a reset-password dialog built from ResetPwdTextRes. The presenter loads those texts,
 * closes the account, logs out, updates a setting with an optional title, and observes a
 * MeViewModel.
 */
package com.quasalor.ugphone.activity.set.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.ResetPwdTextRes;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Setting 页面 MVP 协议。
 */
public interface SettingContract {

    interface View extends BaseView {
        void showTipsDialog(int setting);
        void showResetDialog(@NotNull ResetPwdTextRes resetPwdText);
    }

    /**
     * The presenter loads the reset-password texts, handles account closing and logout, and pushes
     * setting changes.
     */
    interface Presenter extends BasePresenter<View> {
        void loadResetPasswordText();

        void closeAccount(@NotNull Context mContext);
        void observeViewModel(@NotNull MeViewModel mViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context mContext);

        void logout();

        void updateSetting(@Nullable String title, int setting);
    }
}
