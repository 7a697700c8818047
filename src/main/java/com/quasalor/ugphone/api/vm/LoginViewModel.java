/*
 * Wraps the account and sign-in endpoints as one-shot calls that return the service's LiveData
 * directly. Login, registration, verification codes, password reset, account binding, captcha, ads
 * and area codes each get their own method. Each method gets a fresh LoginService from
 * ServiceFactory, fills a param object from its arguments, and sends it with headers from the
 * UserManager singleton. Nothing is cached between calls, so each call is a new request and the
 * caller must observe the LiveData it gets back. The only state kept is wsLiveData, which none of
 * the request methods touch.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.AdParam;
import com.quasalor.ugphone.api.param.BindParam;
import com.quasalor.ugphone.api.param.BindThreeAccountParam;
import com.quasalor.ugphone.api.param.BindVKAccountParam;
import com.quasalor.ugphone.api.param.CancelSignOutParam;
import com.quasalor.ugphone.api.param.CaptchaParam;
import com.quasalor.ugphone.api.param.CheckCaptchaParam;
import com.quasalor.ugphone.api.param.EncryptParam;
import com.quasalor.ugphone.api.param.ForgetPwParam;
import com.quasalor.ugphone.api.param.GoogleLoginParam;
import com.quasalor.ugphone.api.param.LoginParam;
import com.quasalor.ugphone.api.param.QuestOrBindAccountParam;
import com.quasalor.ugphone.api.param.RegisterParam;
import com.quasalor.ugphone.api.param.ResetEmailPassWithCodeParam;
import com.quasalor.ugphone.api.param.ResetParam;
import com.quasalor.ugphone.api.param.ResetPwdCodeRes;
import com.quasalor.ugphone.api.param.SendCodeParam;
import com.quasalor.ugphone.api.response.AdRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.CaptchaRes;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.ResetRes;
import com.quasalor.ugphone.api.response.SpinnerRes;
import com.quasalor.ugphone.api.response.UserInfoRes;
import com.quasalor.ugphone.api.response.VisitorLoginRes;
import com.quasalor.ugphone.api.service.LoginService;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.AESDecryption;

import java.util.Map;

/**
 * 登录相关
 */
public class LoginViewModel extends ViewModel {

    /**
     * Created on first use by getWsLiveData. Shared by whoever posts to it and whoever observes it
     * while this ViewModel lives.
     */
    private MutableLiveData<String> wsLiveData;

    /**
     * Uses the two-argument LoginParam constructor, so only account and password are filled.
     * login, phoneLogin and phoneCodeLogin all hit loginV2 and differ only in which LoginParam
     * fields they fill.
     */
    public LiveData<BaseResponse<LoginResponse>> login(String account, String pass) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.loginV2(UserManager.getInstance().buildRequestHeaders(), new LoginParam(account, pass));
    }

    /**
     * The three-argument constructor takes the area code first, then phone, then password, which
     * is not the order of this method's parameters.
     */
    public LiveData<BaseResponse<LoginResponse>> phoneLogin(String phone, String pass, String areaCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.loginV2(UserManager.getInstance().buildRequestHeaders(), new LoginParam(areaCode, phone, pass));
    }

    /**
     * Built with setters and no password field: the verification code takes its place.
     */
    public LiveData<BaseResponse<LoginResponse>> phoneCodeLogin(String phone, String code, String areaCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        LoginParam loginParam = new LoginParam();
        loginParam.setArea_code(areaCode);
        loginParam.setCode(code);
        loginParam.setPhone(phone);
        return loginService.loginV2(UserManager.getInstance().buildRequestHeaders(), loginParam);
    }

    /**
     * Passes the token and user id as separate arguments, not as a param object like googleLogin
     * does.
     */
    public LiveData<BaseResponse<LoginResponse>> facebookLogin(String accessToken, String userId) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.facebookLogin(UserManager.getInstance().buildRequestHeaders(), accessToken, userId);
    }

    /**
     * Only the credential string is set on GoogleLoginParam; nothing else about the account is
     * sent.
     */
    public LiveData<BaseResponse<LoginResponse>> googleLogin(String credential) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        GoogleLoginParam googleLoginParam = new GoogleLoginParam();
        googleLoginParam.setCredential(credential);
        return loginService.googleLogin(UserManager.getInstance().buildRequestHeaders(),  googleLoginParam);
    }

    public LiveData<BaseResponse<LoginResponse>> vkLogin(String token, String idToken, String userId, String expireTime) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.vkLogin(UserManager.getInstance().buildRequestHeaders(),  token,  idToken,  userId,  expireTime);
    }

    /**
     * Takes no input: the request carries only the UserManager request headers.
     */
    public LiveData<BaseResponse<VisitorLoginRes>> visitorLogin() {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.visitorLogin(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * surePass goes into repassword unchecked, so any match between pass and surePass must be done
     * by the caller or the server.
     */
    public LiveData<BaseResponse<LoginResponse>> register(String phone, String areaCode, String code, String pass, String surePass, String invitationCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setPhone(phone);
        registerParam.setArea_code(areaCode);
        registerParam.setCode(code);
        registerParam.setPassword(pass);
        registerParam.setRepassword(surePass);
        registerParam.setInvitationCode(invitationCode);
        return loginService.register(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Reuses RegisterParam but fills only phone, code and area code, leaving the password and
     * invitation fields unset.
     */
    public LiveData<BaseResponse<LoginResponse>> isCheckPhone(String phone, String code, String areaCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setPhone(phone);
        registerParam.setCode(code);
        registerParam.setArea_code(areaCode);
        return loginService.checkMobilePhone(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Sends a RegisterParam holding only the invitation code.
     */
    public LiveData<BaseResponse<Object>> isCheckInvitationCode(String invitationCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setInvitationCode(invitationCode);
        return loginService.checkInvitationCode(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Despite the name, the param carries phone and area code in LoginParam's phone fields.
     */
    public LiveData<BaseResponse<LoginResponse>> checkEmail(String phone, String areaCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        LoginParam loginParam = new LoginParam();
        loginParam.setPhone(phone);
        loginParam.setArea_code(areaCode);
        return loginService.checkEmail(UserManager.getInstance().buildRequestHeaders(), loginParam);
    }

    /**
     * The type field is always "sms" and the caller's type goes into code_type. The auth headers
     * are built from that code_type read back from the param plus area code and phone. Only those
     * auth headers are sent, not buildRequestHeaders.
     */
    public LiveData<BaseResponse<Object>> sendRegisterCode(String phone, String areaCode, String type, String secretKey) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        SendCodeParam sendCodeParam = new SendCodeParam();
        sendCodeParam.setType("sms");
        sendCodeParam.setCode_type(type);
        sendCodeParam.setPhone(phone);
        sendCodeParam.setArea_code(areaCode);
        sendCodeParam.setSecret_key(secretKey);
        return loginService.sendCodeWithCaptcha(UserManager.getInstance().buildAuthHeaders(sendCodeParam.getCode_type(),areaCode,phone), sendCodeParam);
    }

    /**
     * Unlike sendRegisterCode, this merges the auth headers with the normal request headers and
     * sends them to sendInfoCode.
     */
    public LiveData<BaseResponse<Object>> sendBindCode(String phone, String areaCode, String type, String secretKey) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        SendCodeParam sendCodeParam = new SendCodeParam();
        sendCodeParam.setType("sms");
        sendCodeParam.setCode_type(type);
        sendCodeParam.setPhone(phone);
        sendCodeParam.setArea_code(areaCode);
        sendCodeParam.setSecret_key(secretKey);
        Map<String,String> hs= UserManager.getInstance().buildAuthHeaders(sendCodeParam.getCode_type(),areaCode,phone);
        // putAll copies the request headers over the auth map, so on any key both maps share, the
        // request-header value wins.
        hs.putAll(UserManager.getInstance().buildRequestHeaders());
        return loginService.sendInfoCode(hs, sendCodeParam);
    }

    /**
     * The account (an e-mail address or a phone number) goes into the phone field, and code_type
     * is fixed to "forget-pw", so this is the password-reset code request.
     */
    public LiveData<BaseResponse<Object>> sendCode(String account, String areaCode, String secretKey) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        SendCodeParam sendCodeParamParam = new SendCodeParam();
        sendCodeParamParam.setType("sms");
        sendCodeParamParam.setCode_type("forget-pw");
        sendCodeParamParam.setPhone(account);
        sendCodeParamParam.setArea_code(areaCode);
        sendCodeParamParam.setSecret_key(secretKey);
        return loginService.sendCodeWithCaptcha(UserManager.getInstance().buildAuthHeaders(sendCodeParamParam.getCode_type(),areaCode,account), sendCodeParamParam);
    }

    /**
     * Same request as sendCode plus req_id. With a null reqId this builds the same body as
     * sendCode apart from that unset field.
     */
    public LiveData<BaseResponse<Object>> sendResetCode(String phone, String areaCode, String secretKey,String reqId) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        SendCodeParam sendCodeParamParam = new SendCodeParam();
        sendCodeParamParam.setType("sms");
        sendCodeParamParam.setCode_type("forget-pw");
        sendCodeParamParam.setPhone(phone);
        sendCodeParamParam.setArea_code(areaCode);
        sendCodeParamParam.setSecret_key(secretKey);
        sendCodeParamParam.setReq_id(reqId);
        return loginService.sendCodeWithCaptcha(UserManager.getInstance().buildAuthHeaders(sendCodeParamParam.getCode_type(),areaCode,phone), sendCodeParamParam);
    }


    /**
     * Sends code, phone, area code and both passwords in one call. postResetPw below sends the
     * same fields without the passwords.
     */
    public LiveData<BaseResponse<Object>> resetPass(String phone, String areaCode, String code, String pass, String surePass) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setCode(code);
        registerParam.setPhone(phone);
        registerParam.setArea_code(areaCode);
        registerParam.setPassword(pass);
        registerParam.setRepassword(surePass);
        return loginService.updatePassword(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Sends only phone, area code and code, to resetPassword rather than updatePassword.
     */
    public LiveData<BaseResponse<Object>> postResetPw(String phone, String areaCode, String code) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setPhone(phone);
        registerParam.setArea_code(areaCode);
        registerParam.setCode(code);
        return loginService.resetPassword(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * phone_code is the verification code and goes into the code field. Both password fields are
     * forwarded as given.
     */
    public LiveData<BaseResponse<Object>> bindPhone(String phone_code, String area_code, String phone, String password, String repassword) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setPhone(phone);
        registerParam.setArea_code(area_code);
        registerParam.setCode(phone_code);
        registerParam.setPassword(password);
        registerParam.setRepassword(repassword);
        return loginService.updateBindPhone(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Hits bindPhone with code, area code and phone only. bindPhone above sends to updateBindPhone
     * instead, so the method names and endpoint names are crossed.
     */
    public LiveData<BaseResponse<Object>> checkBindPhone(String phone_code, String area_code, String phone) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setCode(phone_code);
        registerParam.setArea_code(area_code);
        registerParam.setPhone(phone);
        return loginService.bindPhone(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    public LiveData<BaseResponse<Object>> bindInvitationCode(String invitationCode) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        RegisterParam registerParam = new RegisterParam();
        registerParam.setInvitationCode(invitationCode);
        return loginService.bindInvitationCode(UserManager.getInstance().buildRequestHeaders(), registerParam);
    }

    /**
     * Splits on the login id. An id containing "visitor" sends the empty EncryptParam through
     * createService. Any other id gets the param passed through AESDecryption.encrypt and sent
     * through createGsonService. Both branches use the same headers and endpoint.
     */
    public LiveData<BaseResponse<UserInfoRes>> getUserInfo() {
        EncryptParam encryptParam =new EncryptParam();
        if(UserManager.getInstance().getLoginId().contains("visitor")){
            LoginService loginService = ServiceFactory.createService(LoginService.class);
            return loginService.fetchUserInfo(UserManager.getInstance().buildRequestHeaders(),encryptParam);
        }
        // The return value replaces encryptParam, so the object sent is whatever encrypt returns,
        // not the one created above.
        encryptParam=  AESDecryption.encrypt(encryptParam);
        LoginService loginService = ServiceFactory.createGsonService(LoginService.class);
        return loginService.fetchUserInfo(UserManager.getInstance().buildRequestHeaders(), encryptParam);
    }

    /**
     * The three strings go straight into the BindThreeAccountParam constructor in the order
     * account type, credential, access token.
     */
    public LiveData<BaseResponse<Object>> postBindThreeAccount(String account_type, String credential, String access_token) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        BindThreeAccountParam bindThreeAccountParam = new BindThreeAccountParam(account_type, credential, access_token);
        return loginService.bindThreeAccount(UserManager.getInstance().buildRequestHeaders(), bindThreeAccountParam);

    }

    /**
     * The caller builds the whole param; this method adds only the headers.
     */
    public LiveData<BaseResponse<Object>> postThreeAccountQuestOrBind(QuestOrBindAccountParam ch) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.actionThirdPartyAccount(UserManager.getInstance().buildRequestHeaders(), ch);
    }

    public LiveData<BaseResponse<SpinnerRes>> getAreaList() {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.getAreaCodeList(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * pointJson is forwarded as an opaque string; no parsing or checking happens here.
     */
    public LiveData<BaseResponse<Object>> postCheckCaptcha(String captchaType, String token, String pointJson) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        CheckCaptchaParam checkCaptchaParam = new CheckCaptchaParam(captchaType, token, pointJson);
        return loginService.verifyCaptcha(UserManager.getInstance().buildRequestHeaders(), checkCaptchaParam);
    }

    /**
     * Requests a new captcha of the given type. The returned CaptchaRes is what postCheckCaptcha
     * later needs a token from.
     */
    public LiveData<BaseResponse<CaptchaRes>> postCaptcha(String captchaType) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        CaptchaParam captchaParam = new CaptchaParam(captchaType);
        return loginService.requestCaptcha(UserManager.getInstance().buildRequestHeaders(), captchaParam);
    }

    /**
     * Forwards five strings in constructor order, with account_type first, then the same four
     * values vkLogin takes.
     */
    public LiveData<BaseResponse<Object>> postBindVKAccount(String account_type, String token, String idToken, String userId, String expireTime) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        BindVKAccountParam bindVKAccountParam = new BindVKAccountParam(account_type, token, idToken, userId, expireTime);
        return loginService.bindVkAccount(UserManager.getInstance().buildRequestHeaders(), bindVKAccountParam);
    }

    /**
     * ad_type is wrapped unchanged; any range check is left to the server.
     */
    public LiveData<BaseResponse<AdRes>> postAd(int ad_type) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        AdParam adParam = new AdParam(ad_type);
        return loginService.fetchAdInfo(UserManager.getInstance().buildRequestHeaders(), adParam);
    }

    /**
     * Returns a LoginResponse, so the bind result has the same shape as the login calls.
     */
    public LiveData<BaseResponse<LoginResponse>> bindUid(String uid) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        BindParam bindParam = new BindParam(uid);
        return loginService.bindUid(UserManager.getInstance().buildRequestHeaders(), bindParam);
    }

    /**
     * The cancel_id is forwarded to giveUpCancel unchanged.
     */
    public LiveData<BaseResponse<LoginResponse>> cancelSignOut(String cancel_id) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        CancelSignOutParam cancelSignOutParam = new CancelSignOutParam(cancel_id);
        return loginService.giveUpCancel(UserManager.getInstance().buildRequestHeaders(), cancelSignOutParam);
    }

    /**
     * authKey is passed first in the ResetEmailPassWithCodeParam constructor, followed by email,
     * code and the two passwords.
     */
    public LiveData<BaseResponse<Object>> resetEmailPassWithCode(String authKey, String email, String code, String pass, String surePass) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        ResetEmailPassWithCodeParam ch = new ResetEmailPassWithCodeParam(authKey, email, code, pass, surePass);
        return loginService.resetPasswordWithCode(UserManager.getInstance().buildRequestHeaders(), ch);
    }

    /**
     * putResetPwWithCaptcha and resetPwWithCaptcha take the same ResetParam and both return
     * ResetRes. They differ only in the service method called: updatePasswordWithCaptcha versus
     * resetPasswordWithCaptcha.
     */
    public LiveData<BaseResponse<ResetRes>> putResetPwWithCaptcha(ResetParam ch) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.updatePasswordWithCaptcha(UserManager.getInstance().buildRequestHeaders(), ch);
    }


    public LiveData<BaseResponse<ResetRes>> resetPwWithCaptcha(ResetParam ch) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        return loginService.resetPasswordWithCaptcha(UserManager.getInstance().buildRequestHeaders(), ch);
    }

    /**
     * Sends the e-mail and code in a ForgetPwParam. The ResetPwdCodeRes it yields is a separate
     * type from the generic Object results of the other reset calls.
     */
    public LiveData<BaseResponse<ResetPwdCodeRes>> checkEmailCode(String email, String code) {
        LoginService loginService = ServiceFactory.createService(LoginService.class);
        ForgetPwParam forgetPwParam = new ForgetPwParam();
        forgetPwParam.setEmail(email);
        forgetPwParam.setCode(code);
        return loginService.checkResetCode(UserManager.getInstance().buildRequestHeaders(), forgetPwParam);
    }

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so every
     * caller shares one stream for this ViewModel's lifetime.
     */
    public MutableLiveData<String> getWsLiveData() {
        if (wsLiveData == null) {
            wsLiveData = new MutableLiveData<>();
        }
        return wsLiveData;
    }

}
