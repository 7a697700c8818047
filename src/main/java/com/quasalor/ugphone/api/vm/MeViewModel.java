/*
 * Exposes the profile, settings, version, feedback, promotion and ad-record endpoints as methods
 * that each return the service's LiveData. Almost all calls use a fresh MeService from
 * ServiceFactory; getResetPwdText uses ResetPwdService. Each request carries the UserManager
 * request headers plus a param object or plain value built from the arguments. The class holds no
 * fields, so every call is independent and nothing is cached.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.DeviceLanguageParam;
import com.quasalor.ugphone.api.param.DiamondAppParam;
import com.quasalor.ugphone.api.param.EncryptParam;
import com.quasalor.ugphone.api.param.ExchangeDeviceParam;
import com.quasalor.ugphone.api.param.ExtendParam;
import com.quasalor.ugphone.api.param.FCMTokenParam;
import com.quasalor.ugphone.api.param.FeedbackParam;
import com.quasalor.ugphone.api.param.NoVersionUpdateParam;
import com.quasalor.ugphone.api.param.ScanCodeParam;
import com.quasalor.ugphone.api.param.UpdatePassParam;
import com.quasalor.ugphone.api.response.AdvertisementRecordRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DiamondAppListRes;
import com.quasalor.ugphone.api.response.FeedbackModelRes;
import com.quasalor.ugphone.api.response.InstallAllowRes;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;
import com.quasalor.ugphone.api.response.NoticeRedDotRes;
import com.quasalor.ugphone.api.response.ResetPwdTextRes;
import com.quasalor.ugphone.api.response.ScanCodeRes;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.response.VersionUpdateRes;
import com.quasalor.ugphone.api.response.activityPopRes;
import com.quasalor.ugphone.api.service.MeService;
import com.quasalor.ugphone.api.service.ResetPwdService;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.bean.ExchangeDeviceBean;
import com.quasalor.ugphone.utils.AESDecryption;
import com.quasalor.ugphone.utils.LocalDataSource;

import java.util.Map;

public class MeViewModel extends ViewModel {

    /**
     * Sends only old_password. putUpdatePass fills only password and repassword, so the two calls
     * never overlap in the fields they set.
     */
    public LiveData<BaseResponse<Object>> postCheckPass(String password) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        UpdatePassParam updatePassParam = new UpdatePassParam();
        updatePassParam.setOld_password(password);
        return loginService.updateUserPassword(UserManager.getInstance().buildRequestHeaders(), updatePassParam);
    }

    /**
     * password_confirmation goes into repassword as given; no comparison with password happens
     * here.
     */
    public LiveData<BaseResponse<Object>> putUpdatePass(String password, String password_confirmation) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        UpdatePassParam updatePassParam = new UpdatePassParam();
        updatePassParam.setPassword(password);
        updatePassParam.setRepassword(password_confirmation);
        return loginService.updateUserPasswordPut(UserManager.getInstance().buildRequestHeaders(), updatePassParam);
    }

    public LiveData<BaseResponse<ResetPwdTextRes>> getResetPwdText() {
        return ServiceFactory.createService(ResetPwdService.class).getResetPwdText(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * The platform string "android" is fixed here, so callers cannot ask for another platform's
     * version.
     */
    public LiveData<BaseResponse<UpdateVersionRes>> getVersion() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getLatestVersion(UserManager.getInstance().buildRequestHeaders(), "android");
    }


    public LiveData<BaseResponse<NoticeRedDotRes>> getRedDot() {
        return ServiceFactory.createService(MeService.class).getNoticeRedDot(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * The first constructor argument is fixed at 1 and only limit comes from the caller.
     */
    public LiveData<BaseResponse<DiamondAppListRes>> getPromotionList(int limit) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        DiamondAppParam diamondAppParam = new DiamondAppParam(1, limit);
        return loginService.getPromotionList(UserManager.getInstance().buildRequestHeaders(), diamondAppParam);
    }

    /**
     * Same visitor split as getUserInfo in LoginViewModel. Visitor ids send the plain empty
     * EncryptParam via createService; others send the AESDecryption.encrypt result via
     * createGsonService.
     */
    public LiveData<BaseResponse<MeUserRes>> postMeUser() {
        MeService loginService ;
        EncryptParam encryptParam =new EncryptParam();
        if(UserManager.getInstance().getLoginId().contains("visitor")){
            loginService = ServiceFactory.createService(MeService.class);
            return loginService.getMeUserInfo(UserManager.getInstance().buildRequestHeaders(), encryptParam);
        }
        encryptParam=  AESDecryption.encrypt(encryptParam);
        loginService = ServiceFactory.createGsonService(MeService.class);
        return loginService.getMeUserInfo(UserManager.getInstance().buildRequestHeaders(), encryptParam);
    }

    /**
     * offer_id is wrapped in an ExtendParam before it goes to getPromotionAward.
     */
    public LiveData<BaseResponse<Object>> postPromotionIncentive(String offer_id) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getPromotionAward(UserManager.getInstance().buildRequestHeaders(), new ExtendParam(offer_id));
    }

    public LiveData<BaseResponse<Object>> logout() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.logout(UserManager.getInstance().buildRequestHeaders());
    }


    public LiveData<BaseResponse<AdvertisementRecordRes>> getAdvertisementRecord() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getAdvertisementRecord(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * The map goes to the service unchanged, so its keys and values must already match what
     * submitAdvertisementRecord expects.
     */
    public LiveData<BaseResponse<AdvertisementRecordRes>> postAdvertisementRecord(Map<String, Object> advertisementRecordParams) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.submitAdvertisementRecord(UserManager.getInstance().buildRequestHeaders(), advertisementRecordParams);
    }

    /**
     * Sets the public code field directly; ExchangeDeviceParam is not given a constructor argument
     * here.
     */
    public LiveData<BaseResponse<ExchangeDeviceBean>> postExchangeCode(String exchangeCode) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        ExchangeDeviceParam  exchangeDeviceParam= new ExchangeDeviceParam();
        exchangeDeviceParam.code=exchangeCode;
        return loginService.exchangeCode(UserManager.getInstance().buildRequestHeaders(), exchangeDeviceParam);
    }


    public LiveData<BaseResponse<NewCustomerServiceRes>> getNewCustomerServiceUrl() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getNewCustomerServiceUrl(UserManager.getInstance().buildRequestHeaders());
    }

    public LiveData<BaseResponse<InstallAllowRes>> getInstallAllow() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getPermissionList(UserManager.getInstance().buildRequestHeaders());
    }


    //首页活动弹窗
    public LiveData<BaseResponse<activityPopRes>> activityPop(String type) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.getActivityPop(UserManager.getInstance().buildRequestHeaders(), type);
    }


    /**
     * ignore_key is wrapped in NoVersionUpdateParam. This and getCheckVersionUpdate both return
     * VersionUpdateRes.
     */
    public LiveData<BaseResponse<VersionUpdateRes>> postNoVersionUpdate(String ignore_key) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        NoVersionUpdateParam noVersionUpdateParam = new NoVersionUpdateParam(ignore_key);
        return loginService.checkVersionWithoutUpdate(UserManager.getInstance().buildRequestHeaders(), noVersionUpdateParam);
    }


    /**
     * type is passed as a bare string argument, not inside a param object.
     */
    public LiveData<BaseResponse<VersionUpdateRes>> getCheckVersionUpdate(String type) {
        return ServiceFactory.createService(MeService.class).checkAppVersion(UserManager.getInstance().buildRequestHeaders(),type );
    }

    public LiveData<BaseResponse<FeedbackModelRes>> getFeedback() {
        return ServiceFactory.createService(MeService.class).getFeedback(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * Reads the token from LocalDataSource at call time. Calling this before a token is stored
     * sends whatever getFcmToken returns then.
     */
    public LiveData<BaseResponse<Object>> bindFCMToken() {
        MeService loginService = ServiceFactory.createService(MeService.class);
        FCMTokenParam fcmTokenParam = new FCMTokenParam();
        fcmTokenParam.setToken(LocalDataSource.getInstance().getFcmToken());
        return loginService.bindFcmToken(UserManager.getInstance().buildRequestHeaders(), fcmTokenParam);
    }

    /**
     * The four strings map to FeedbackParam in constructor order: content, type, account,
     * type_str.
     */
    public LiveData<BaseResponse<Object>> suggestionFeedback(String content, String type, String account, String type_str) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        FeedbackParam feedbackParam = new FeedbackParam(content, type, account, type_str);
        return loginService.submitFeedback(UserManager.getInstance().buildRequestHeaders(), feedbackParam);
    }

    public LiveData<BaseResponse<Object>> pingParam() {
        return ServiceFactory.createService(MeService.class).getPingParam(UserManager.getInstance().buildRequestHeaders());
    }

    public LiveData<BaseResponse<ScanCodeRes>> getScanCode() {
        return ServiceFactory.createService(MeService.class).getScanQrCode(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * The two flags are boxed Integers passed through as given, so null values reach ScanCodeParam
     * unchanged.
     */
    public LiveData<BaseResponse<ScanCodeRes>> postScanCode(String secret_data, Integer confirm_login, Integer cancel_login) {
        return ServiceFactory.createService(MeService.class).submitScanQrCode(UserManager.getInstance().buildRequestHeaders(), new ScanCodeParam(secret_data, confirm_login, cancel_login));
    }



    /**
     * The caller builds the DeviceLanguageParam; only the headers are added.
     */
    public LiveData<BaseResponse<Object>> setDeviceLanguage(DeviceLanguageParam deviceLanguageParam) {
        MeService loginService = ServiceFactory.createService(MeService.class);
        return loginService.setDeviceLanguage(UserManager.getInstance().buildRequestHeaders(),deviceLanguageParam);
    }

}
