/*
 * Declares Retrofit endpoints for the user's profile area: customer service links, device
 * language, code exchange, promotions and their rewards, password change, logout, version checks,
 * the notice red dot, QR scanning, feedback, ad records and the permission list. Each method
 * returns LiveData wrapping BaseResponse, so it relies on a LiveData call adapter in the Retrofit
 * setup, and each takes a per-request header map. No fixed headers are set here, so request bodies
 * carry the content type their converter gives them. apiv1/user/userInfo is also declared in
 * LoginService, where the reply is read as UserInfoRes instead of MeUserRes.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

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
import com.quasalor.ugphone.api.response.CustomerServiceUrlRes;
import com.quasalor.ugphone.api.response.DiamondAppListRes;
import com.quasalor.ugphone.api.response.FeedbackModelRes;
import com.quasalor.ugphone.api.response.InstallAllowRes;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;
import com.quasalor.ugphone.api.response.NoticeRedDotRes;
import com.quasalor.ugphone.api.response.ScanCodeRes;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.response.VersionUpdateRes;
import com.quasalor.ugphone.api.response.activityPopRes;
import com.quasalor.ugphone.ui.bean.ExchangeDeviceBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Several paths serve two verbs with different inputs. apiv1/info/checkVersion is a GET with a
 * type query in checkAppVersion and a POST with a NoVersionUpdateParam body in
 * checkVersionWithoutUpdate; both read the reply as VersionUpdateRes.
 * apiv1/user/updateUserPassword is POST or PUT with the same UpdatePassParam. scanQrCode,
 * suggestionFeedback and advertisementRecord each pair a GET that sends only headers with a POST
 * that sends a body. submitAdvertisementRecord takes a plain Map of String to Object as its body,
 * so its field names are not checked at compile time.
 */
public interface MeService {
    /**
     * 获取客服url
     */
    @GET("apiv1/login/customerServiceUrl")
    LiveData<BaseResponse<CustomerServiceUrlRes>> getCustomerServiceUrl(@HeaderMap Map<String, String> headerMap);

    /**
     * 设备语言
     */
    @POST("apiv1/device/setDeviceLanguage")
    LiveData<BaseResponse<Object>> setDeviceLanguage(@HeaderMap Map<String, String> headerMap, @Body DeviceLanguageParam deviceLanguageParam);

    /**
     * 获取新版客服
     */
    @GET("apiv1/login/newCustomerServiceUrl")
    LiveData<BaseResponse<NewCustomerServiceRes>> getNewCustomerServiceUrl(@HeaderMap Map<String, String> headerMap);

    /**
     * 兑换码兑换
     */
    @POST("apiv1/fee/exchageCode")
    LiveData<BaseResponse<ExchangeDeviceBean>> exchangeCode(@HeaderMap Map<String, String> headerMap, @Body ExchangeDeviceParam exchangeDeviceParam);

    /**
     * 推广列表
     */
    @POST("apiv1/info/promotionList")
    LiveData<BaseResponse<DiamondAppListRes>> getPromotionList(@HeaderMap Map<String, String> headerMap, @Body DiamondAppParam diamondAppParam);

    /**
     * 修改密码
     */
    @POST("apiv1/user/updateUserPassword")
    LiveData<BaseResponse<Object>> updateUserPassword(@HeaderMap Map<String, String> headerMap, @Body UpdatePassParam updatePassParam);

    /**
     * 退出登录
     */
    @GET("apiv1/login/logout")
    LiveData<BaseResponse<Object>> logout(@HeaderMap Map<String, String> headerMap);

    /**
     * 版本更新API
     */
    @GET("apiv1/info/checkVersion")
    LiveData<BaseResponse<VersionUpdateRes>> checkAppVersion(@HeaderMap Map<String, String> headerMap, @Query("type") String type);

    /**
     * 领取推广奖励
     */
    @POST("apiv1/info/getPromotionAward")
    LiveData<BaseResponse<Object>> getPromotionAward(@HeaderMap Map<String, String> headerMap, @Body ExtendParam extendParam);

    /**
     * 获取用户个人信息
     */
    @POST("apiv1/user/userInfo")
    LiveData<BaseResponse<MeUserRes>> getMeUserInfo(@HeaderMap Map<String, String> headerMap, @Body EncryptParam encryptParam);

    /**
     * 广告记录
     */
    @POST("apiv1/info/advertisementRecord")
    LiveData<BaseResponse<AdvertisementRecordRes>> submitAdvertisementRecord(@HeaderMap Map<String, String> headerMap, @Body Map<String, Object> map);

    /**
     * 活动弹窗
     */
    @GET("apiv1/info/activityPop")
    LiveData<BaseResponse<activityPopRes>> getActivityPop(@HeaderMap Map<String, String> headerMap, @Query("type") String type);

    /**
     * 修改密码
     */
    @PUT("apiv1/user/updateUserPassword")
    LiveData<BaseResponse<Object>> updateUserPasswordPut(@HeaderMap Map<String, String> headerMap, @Body UpdatePassParam updatePassParam);

    /**
     * 绑定设备token
     */
    @POST("apiv1/user/bindFcmToken")
    LiveData<BaseResponse<Object>> bindFcmToken(@HeaderMap Map<String, String> headerMap, @Body FCMTokenParam fcmTokenParam);

    /**
     * 获取最新版本API
     */
    @GET("apiv1/login/latestVersion")
    LiveData<BaseResponse<UpdateVersionRes>> getLatestVersion(@HeaderMap Map<String, String> headerMap, @Query("type") String type);

    /**
     * 长期公告小红点
     */
    @GET("apiv1/user/userNoticeLongLongRedDot")
    LiveData<BaseResponse<NoticeRedDotRes>> getNoticeRedDot(@HeaderMap Map<String, String> headerMap);

    /**
     * 扫码提交
     */
    @POST("apiv1/user/scanQrCode")
    LiveData<BaseResponse<ScanCodeRes>> submitScanQrCode(@HeaderMap Map<String, String> headerMap, @Body ScanCodeParam scanCodeParam);

    /**
     * 获取广告记录
     */
    @GET("apiv1/info/advertisementRecord")
    LiveData<BaseResponse<AdvertisementRecordRes>> getAdvertisementRecord(@HeaderMap Map<String, String> headerMap);

    /**
     * 意见反馈提交
     */
    @POST("apiv1/user/suggestionFeedback")
    LiveData<BaseResponse<Object>> submitFeedback(@HeaderMap Map<String, String> headerMap, @Body FeedbackParam feedbackParam);

    /**
     * 获取ping参数
     */
    @GET("apiv1/info/pingParam")
    LiveData<BaseResponse<Object>> getPingParam(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取扫码信息
     */
    @GET("apiv1/user/scanQrCode")
    LiveData<BaseResponse<ScanCodeRes>> getScanQrCode(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取反馈记录
     */
    @GET("apiv1/user/suggestionFeedback")
    LiveData<BaseResponse<FeedbackModelRes>> getFeedback(@HeaderMap Map<String, String> headerMap);

    /**
     * 版本检查API
     */
    @POST("apiv1/info/checkVersion")
    LiveData<BaseResponse<VersionUpdateRes>> checkVersionWithoutUpdate(@HeaderMap Map<String, String> headerMap, @Body NoVersionUpdateParam noVersionUpdateParam);

    /**
     * 权限列表
     */
    @GET("apiv1/info/permissionList")
    LiveData<BaseResponse<InstallAllowRes>> getPermissionList(@HeaderMap Map<String, String> headerMap);
}
