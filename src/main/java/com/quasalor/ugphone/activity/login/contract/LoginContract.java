package com.quasalor.ugphone.activity.login.contract;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginResult;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Groups the view callbacks and presenter actions of the login screen so each side can be built
 * and swapped against the other.
 */
public interface LoginContract {
    /**
     * Receives server responses as they come, so each method must handle a failed BaseResponse as
     * well as a successful one.
     */
    interface View extends BaseView {
        /**
         * Passes back the login type, access token and id token together with the user so the view
         * can act on them without keeping its own copy.
         */
        void showPostMeUser(BaseResponse<MeUserRes> response, int loginType, String accessToken, String idToken);

        void showAreaList(BaseResponse<SpinnerRes> response);

        void showSendRegisterCode(BaseResponse<Object> response);

        void showPhoneCodeLoginError(BaseResponse<LoginResponse> response);
    }

    /**
     * Takes View as its type argument through BasePresenter, so it reports only to a
     * LoginContract.View.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Gets the countdown TextView directly, so the presenter may update it after the view is
         * gone; callers should keep the view alive while it runs.
         */
        void sendVerifyCode(String mobile, String code, boolean isChecked, TextView tvCountdown, String functionType);

        void cancelDeletion(String cancelId, String otp, String phoneCode);

        void codeLogin(Context phone, String countryIso, String verifyCode, boolean loginMethodDialogChecked, boolean isChecked, int type);

        void resetPassword(String phone, String countryIso, String newPassword);

        void loadAreaList(boolean showAreaPrompt);

        void resetPassWithCaptcha(String areaCode,String phone,String secretKey,String reqId,String code,String password,String repassword );

        void register(Context context, String phone, String countryIso, String newPassword, String verifyCode);

        void phoneCodeLogin(Context context, String phone, String code, String areaCode);

        void facebookLogin(String openId, String thirdPartyNickName, LoginResult loginResult);

        void checkInvitationCode(Context context, String phone, String code, String areaCode, String invitationCode);

        void postMeUser(int loginType, String accessToken, String idToken);

        void phoneLogin(Context login_activity, String phone, String verifyCode, String externalOpenid, boolean isChecked, boolean emailLoginDialogChecked, int loginTypeVerifyCode);

        /**
         * Keeps the activity and builds the ViewModels on it; the AtomicBoolean is the caller's
         * loading flag, shared so that both sides see a request in flight.
         */
        void attachActivity(AppCompatActivity activity, AtomicBoolean isLoading);
    }
}
