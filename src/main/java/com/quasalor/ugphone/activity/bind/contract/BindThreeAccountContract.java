/*
 * Declares the view and presenter pair for verifying and then binding a third-party account to a
 * device. The presenter starts verification against an activity, verifies and binds with device,
 * package and account details, and reports back through an error callback or a success call.
 */
package com.quasalor.ugphone.activity.bind.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BindThreeAccountContract {

    public interface View extends BaseView {
        /**
         * error, msg and data arrive separately, so the view can branch on the integer code even
         * when msg or data is null.
         */
        void showVerifyCallBack(int error,@Nullable String msg, @Nullable String data);
        void showVerifySuccess();

    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * isFinishing is an AtomicBoolean, so the caller and the presenter hold one shared flag
         * object that either side can update across threads.
         */
        void startVerify(@Nullable AppCompatActivity activity, @NotNull AtomicBoolean isFinishing);

        void verifyAccount(@Nullable String deviceId, @Nullable String packageName, @Nullable String meal, @Nullable String name, @Nullable String icon, @Nullable String ukey);
        /**
         * Takes the same deviceId, packageName, meal and ukey as verifyAccount, without name and
         * icon.
         */
        void bindAccount(@Nullable String deviceId, @Nullable String packageName, @Nullable String meal, @Nullable String ukey);
    }
}
