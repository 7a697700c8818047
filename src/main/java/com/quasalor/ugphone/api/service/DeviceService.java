/*
 * Declares the Retrofit endpoints for cloud devices and the fee, info and proxy calls around them.
 * Retrofit generates the implementation, so the annotation path and HTTP method pick the endpoint
 * and the method name is only a label. Every call takes a header map built by the caller, and each
 * POST also takes a body object that the converter serializes. All methods except the last wrap
 * the result in LiveData, so the Retrofit instance that creates this interface needs a call
 * adapter that can return LiveData.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.param.CheckParam;
import com.quasalor.ugphone.api.param.ClipboardParam;
import com.quasalor.ugphone.api.param.CreateLinkParam;
import com.quasalor.ugphone.api.param.DeviceLanguageParam;
import com.quasalor.ugphone.api.param.DeviceParam;
import com.quasalor.ugphone.api.param.DiamondParam;
import com.quasalor.ugphone.api.param.ErrorParam;
import com.quasalor.ugphone.api.param.EventTypeParam;
import com.quasalor.ugphone.api.param.LangParam;
import com.quasalor.ugphone.api.param.ProxyPrams;
import com.quasalor.ugphone.api.param.ProxyRes;
import com.quasalor.ugphone.api.param.R_SenderParam;
import com.quasalor.ugphone.api.param.ServiceIdParam;
import com.quasalor.ugphone.api.param.ServiceIdsParam;
import com.quasalor.ugphone.api.param.ServiceTokenParam;
import com.quasalor.ugphone.api.param.SetProxyPrams;
import com.quasalor.ugphone.api.response.BannerRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BitRateRes;
import com.quasalor.ugphone.api.response.DeviceGroupItem;
import com.quasalor.ugphone.api.response.DeviceListRes;
import com.quasalor.ugphone.api.response.ErrorRes;
import com.quasalor.ugphone.api.response.EventTypeRes;
import com.quasalor.ugphone.api.response.ExistServiceRes;
import com.quasalor.ugphone.api.response.FreeTestRes;
import com.quasalor.ugphone.api.response.NewPackageRes;
import com.quasalor.ugphone.api.response.RSenderRes;
import com.quasalor.ugphone.api.response.ResolutionRes;
import com.quasalor.ugphone.api.response.RootListRes;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.api.response.SystemInfoRes;
import com.quasalor.ugphone.ui.bean.DeviceInfoBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 设备相关服务接口
 */
public interface DeviceService {

    @POST("apiv1/device/deviceList")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<DeviceListRes>> getDeviceList(@HeaderMap Map<String, String> headers, @Body DeviceParam param);

    /**
     * Six methods post to the shared actionDevice path. They differ only in the body class and in
     * the type argument the response data is parsed into, so that type must match what the server
     * returns for that body.
     */
    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<DeviceInfoBean>> getDeviceInfo(@HeaderMap Map<String, String> headers, @Body ServiceTokenParam param);

    /**
     * Same actionDevice path as above, but the data field is declared as a plain String.
     */
    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<String>> createDeviceLink(@HeaderMap Map<String, String> headers, @Body CreateLinkParam param);

    /**
     * Only a service id is sent, and the data is typed Object, so no payload is modelled and only
     * the BaseResponse envelope carries the outcome.
     */
    @POST("apiv1/device/deviceOneHourIdle")
    LiveData<BaseResponse<Object>> markDeviceIdle(@HeaderMap Map<String, String> headers, @Body ServiceIdParam param);

    /**
     * Same path, body type and result type as getServiceToken below, so the two calls differ in
     * name only.
     */
    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<ServiceTokenRes>> refreshServiceToken(@HeaderMap Map<String, String> headers, @Body ServiceTokenParam param);

    /**
     * No result payload is modelled for the clipboard action, only the BaseResponse envelope.
     */
    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<Object>> setDeviceClipboard(@HeaderMap Map<String, String> headers, @Body ClipboardParam param);

    /**
     * 获取服务token
     */
    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<ServiceTokenRes>> getServiceToken(@HeaderMap Map<String, String> headers, @Body ServiceTokenParam param);

    /**
     * Lives under openapi/ rather than apiv1/, yet it still receives the same header map.
     */
    @POST("openapi/notice/articleBanner")
    LiveData<BaseResponse<BannerRes>> getArticleBanner(@HeaderMap Map<String, String> headers, @Body LangParam param);

    /**
     * This GET and the submitNewPackage POST below share the apiv1/fee/newPackage path, and only
     * the HTTP method tells them apart.
     */
    @GET("apiv1/fee/newPackage")
    LiveData<BaseResponse<NewPackageRes>> getNewPackage(@HeaderMap Map<String, String> headers);

    @GET("apiv1/fee/getFreeDevice")
    LiveData<BaseResponse<FreeTestRes>> getFreeDevice(@HeaderMap Map<String, String> headers);

    @POST("apiv1/fee/newPackage")
    LiveData<BaseResponse<Object>> submitNewPackage(@HeaderMap Map<String, String> headers, @Body CheckParam param);




    /**
     * 上报错误
     */
    @POST("apiv1/device/deviceReport")
    LiveData<BaseResponse<ErrorRes>> reportDeviceError(@HeaderMap Map<String, String> headers, @Body ErrorParam param);

    /**
     * This method and getResolutionConfig take the same DiamondParam body type that DiamondService
     * uses for its renewal lookup.
     */
    @POST("apiv1/device/appList")
    LiveData<BaseResponse<RootListRes>> getAppList(@HeaderMap Map<String, String> headers, @Body DiamondParam param);

    @POST("apiv1/device/resolutionConfig")
    LiveData<BaseResponse<ResolutionRes>> getResolutionConfig(@HeaderMap Map<String, String> headers, @Body DiamondParam param);

    /**
     * 查询系统信息
     */
    @GET("apiv1/info/systemInfo")
    LiveData<BaseResponse<SystemInfoRes>> getSystemInfo(@HeaderMap Map<String, String> headers);

    /**
     * Its result class, AllInfoRes, comes from the param package, unlike every other response type
     * here.
     */
    @GET("apiv1/info/init")
    LiveData<BaseResponse<AllInfoRes>> getInitInfo(@HeaderMap Map<String, String> headers);


    /**
     * 检查服务是否存在
     */
    @POST("apiv1/device/existsService")
    LiveData<BaseResponse<ExistServiceRes>> checkServicesExist(@HeaderMap Map<String, String> headers, @Body ServiceIdsParam param);

    /**
     * 查询设备事件
     */
    @POST("apiv1/info/eventType")
    LiveData<BaseResponse<EventTypeRes>> getEventType(@HeaderMap Map<String, String> headers, @Body EventTypeParam param);


    @GET("apiv1/info/bitrateConfig")
    LiveData<BaseResponse<BitRateRes>> getBitRateConfig(@HeaderMap Map<String, String> headers);


    @POST("apiv1/proxy/proxyList")
    LiveData<BaseResponse<ProxyRes>> getProxyList(@HeaderMap Map<String, String> headers, @Body ProxyPrams pramsr);

    /**
     * Pairs with getProxyList above; only the envelope comes back, with no typed data.
     */
    @POST("apiv1/proxy/setProxy")
    LiveData<BaseResponse<Object>> setProxy(@HeaderMap Map<String, String> headers, @Body SetProxyPrams pramsr);


    @POST("apiv1/device/actionDevice")
    LiveData<BaseResponse<RSenderRes>> sendDeviceAction(@HeaderMap Map<String, String> headers, @Body R_SenderParam pramsr);


    @POST("apiv1/device/setDeviceLanguage")
    LiveData<BaseResponse<Object>> setDeviceLanguage(@HeaderMap Map<String, String> headers, @Body DeviceLanguageParam body);

    /**
     * Takes the same ServiceIdParam body as markDeviceIdle.
     */
    @POST("apiv1/device/deleteDevice")
    LiveData<BaseResponse<Object>> deleteDevice(@HeaderMap Map<String, String> headers, @Body ServiceIdParam param);

    /**
     * The data is a bare List, so the converter relies on the full generic type that Retrofit
     * reads from this signature.
     */
    @GET("apiv1/device/deviceGroupOption")
    LiveData<BaseResponse<List<DeviceGroupItem>>> getDeviceGroupOptions(@HeaderMap Map<String, String> headers);

    /**
     * Same endpoint as above, but declared to return BaseResponse itself with no LiveData wrapper,
     * so Retrofit needs a call adapter that can produce this type.
     */
    @GET("apiv1/device/deviceGroupOption")
    BaseResponse<List<DeviceGroupItem>> getDeviceGroupOptionsSync(@HeaderMap Map<String, String> headers);


}
