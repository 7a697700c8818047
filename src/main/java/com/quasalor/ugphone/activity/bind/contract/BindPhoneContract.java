/*
 * Declares the view and presenter pair for binding a phone number. The presenter side loads an
 * area list, sends a bind code and checks the entered code, and the view side receives server
 * results through two show methods, each wrapped in the shared BaseResponse type.
 */
package com.quasalor.ugphone.activity.bind.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BindPhoneContract {

    public interface View extends BaseView {
        /**
         * The payload type is Object, so the view gets the response status and message without a
         * typed body.
         */
        void showSendBindCode(@NotNull BaseResponse<Object> bindCode);

        void showAreaList(@NotNull BaseResponse<SpinnerRes> response);

    }

    /**
     * Typed as BasePresenter of this contract's View, so an implementation is tied to this View
     * rather than to any BaseView.
     */
    public interface Presenter extends BasePresenter<View> {
        void attachActivity(@Nullable AppCompatActivity activity);

        void loadAreaList();

        /**
         * All three arguments are NotNull, so callers must pass empty strings rather than null
         * when a value is missing.
         */
        void checkBindPhone(@NotNull String code, @NotNull String areaCode, @NotNull String phone);
        /**
         * Sends the bind code to the number; key is the block-puzzle verification token.
         */
        void sendBindCode(@NotNull String phone, @NotNull String areaCode, @NotNull String codeType, @NotNull String key);
    }
}
