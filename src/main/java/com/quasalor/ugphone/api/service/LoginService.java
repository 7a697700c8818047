/*
 * Declares the Retrofit endpoints for sign-in, registration, SMS and captcha codes, invitation
 * codes, password reset and account binding. Each method returns LiveData wrapping BaseResponse,
 * so the Retrofit instance that builds this interface needs a call adapter that produces LiveData.
 * Every method takes a header map, which Retrofit adds to that one request on top of any fixed
 * @Headers values. Paths have no leading slash, so they resolve under the base URL's path. Most
 * calls send a parameter object as the request body. facebookLogin and vkLogin are GETs whose
 * tokens travel as query parameters, while getAreaCodeList and visitorLogin send only headers.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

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

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * 发送短信验证码API  v1
     */
    @POST("apiv1/login/sendCodeWithCaptcha")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> sendCodeWithCaptcha(@HeaderMap Map<String, String> headerMap, @Body SendCodeParam sendCodeParam);

    /**
     * 获取用户信息API  v1
     */
    @POST("apiv1/user/userInfo")
    LiveData<BaseResponse<UserInfoRes>> fetchUserInfo(@HeaderMap Map<String, String> headerMap, @Body EncryptParam req);

    /**
     * 取消注销 API  v1
     */
    @POST("apiv1/login/giveUpCancel")
    LiveData<BaseResponse<LoginResponse>> giveUpCancel(@HeaderMap Map<String, String> headerMap, @Body CancelSignOutParam cancelSignOutParam);

    /**
     * 校验邀请码 API
     */
    @POST("apiv1/login/checkInvitationCode")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> checkInvitationCode(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 输入邀请码 API
     */
    @POST("apiv1/user/bindInvitationCode")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> bindInvitationCode(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 个人中心，获取账号，信息变更——发送验证码
     */
    @POST("apiv1/info/sendCode")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> sendInfoCode(@HeaderMap Map<String, String> headerMap, @Body SendCodeParam sendCodeParamlive);

    /**
     * 个人中心，获取账号，信息变更——绑定新手机号
     */
    @POST("apiv1/user/bindPhone")
    LiveData<BaseResponse<Object>> bindPhone(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 个人中心，绑定VK账号
     */
    @POST("apiv1/user/bindThirdPartyAccount")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> bindVkAccount(@HeaderMap Map<String, String> headerMap, @Body BindVKAccountParam bindVKAccountParam);

    /**
     * 个人中心修改并验证手机号码的API
     */
    @PUT("apiv1/user/bindPhone")
    LiveData<BaseResponse<Object>> updateBindPhone(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 注册API
     */
    @POST("apiv1/login/register")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<LoginResponse>> register(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 校验图形验证码
     */
    @POST("captcha/verify/verification")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> verifyCaptcha(@HeaderMap Map<String, String> headerMap, @Body CheckCaptchaParam checkCaptchaParam);

    /**
     * 登录、注册获取验证码
     */
    @POST("captcha/verify/index")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<CaptchaRes>> requestCaptcha(@HeaderMap Map<String, String> headerMap, @Body CaptchaParam captchaParam);

    /**
     * FacebookLogin登录
     */
    @GET("apiv1/login/facebookLogin")
    LiveData<BaseResponse<LoginResponse>> facebookLogin(@HeaderMap Map<String, String> headerMap, @Query("access_token") String accessToken, @Query("user_id") String userId);

    /**
     * 重置密码
     */
    @PUT("apiv1/login/resetPwWithCode")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> resetPasswordWithCode(@HeaderMap Map<String, String> headerMap, @Body ResetEmailPassWithCodeParam resetEmailPassWithCodeParam);

    /**
     * 游客登录
     */
    @POST("apiv1/login/visitorLogin")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<VisitorLoginRes>> visitorLogin(@HeaderMap Map<String, String> headerMap);

    /**
     * 三方账号登录或绑定
     */
    @POST("apiv1/login/actionTpa")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> actionThirdPartyAccount(@HeaderMap Map<String, String> headerMap, @Body QuestOrBindAccountParam questOrBindAccountParam);

    /**
     * 最新版登录 /手机
     */
    @POST("apiv1/login/loginV2")
    @Headers({"Content-Type:application/json", "Charset:utf-8"})
    LiveData<BaseResponse<LoginResponse>> loginV2(@HeaderMap Map<String, String> headerMap, @Body LoginParam loginParam);

    /**
     * 个人中心，修改密码
     */
    @POST("apiv1/login/resetPw")
    LiveData<BaseResponse<Object>> resetPassword(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 手机检测
     */
    @POST("apiv1/login/checkMobilePhone")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<LoginResponse>> checkMobilePhone(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 获取广告
     */
    @POST("apiv1/info/adInfo")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<AdRes>> fetchAdInfo(@HeaderMap Map<String, String> headerMap, @Body AdParam ad);

    /**
     * 获取国家区号
     */
    @GET("apiv1/login/areaCodeList")
    LiveData<BaseResponse<SpinnerRes>> getAreaCodeList(@HeaderMap Map<String, String> headerMap);

    /**
     * 检查找回密码中的验证码是否有效
     */
    @POST("apiv1/login/checkCode")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<ResetPwdCodeRes>> checkResetCode(@HeaderMap Map<String, String> headerMap, @Body ForgetPwParam forgetPwParam);

    /**
     * 邮箱检测
     */
    @POST("apiv1/login/checkEmail")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<LoginResponse>> checkEmail(@HeaderMap Map<String, String> headerMap, @Body LoginParam loginParam);

    /**
     * 重置密码
     */
    @PUT("apiv1/login/resetPwWithCaptcha")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<ResetRes>> updatePasswordWithCaptcha(@HeaderMap Map<String, String> headerMap, @Body ResetParam resetParam);

    /**
     * 重置密码
     */
    @Headers("Content-Type:application/json")
    @POST("apiv1/login/resetPwWithCaptcha")
    LiveData<BaseResponse<ResetRes>> resetPasswordWithCaptcha(@HeaderMap Map<String, String> headerMap, @Body ResetParam resetParam);

    /**
     * 修改密码
     */
    @PUT("apiv1/login/resetPw")
    LiveData<BaseResponse<Object>> updatePassword(@HeaderMap Map<String, String> headerMap, @Body RegisterParam registerParam);

    /**
     * 三方绑定账号
     */
    @POST("apiv1/user/bindThirdPartyAccount")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> bindThreeAccount(@HeaderMap Map<String, String> headerMap, @Body BindThreeAccountParam bindthreeAccount);

    /**
     * VK三方登录
     */
    @GET("apiv1/login/vkLogin")
    LiveData<BaseResponse<LoginResponse>> vkLogin(@HeaderMap Map<String, String> headerMap, @Query("token") String token, @Query("idToken") String idToken, @Query("userId") String userId, @Query("expireTime") String expireTime);



    /**
     * google登录API
     */
    @POST("apiv1/login/googleLogin")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<LoginResponse>> googleLogin(@HeaderMap Map<String, String> headerMap, @Body GoogleLoginParam googleLoginParam
    );


    /**
     * 绑定UID
     */
    @POST("apiv1/user/bindUid")
    LiveData<BaseResponse<LoginResponse>> bindUid(@HeaderMap Map<String, String> headerMap, @Body BindParam bindParam);
}
