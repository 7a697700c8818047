package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.CheckSupportConfigParam;
import com.quasalor.ugphone.api.param.NetworkParam;
import com.quasalor.ugphone.api.param.OneKeyReplaceDeviceParam;
import com.quasalor.ugphone.api.param.QueryResourceParam;
import com.quasalor.ugphone.api.param.ReplaceDeviceParam;
import com.quasalor.ugphone.api.param.ServiceIdParam;
import com.quasalor.ugphone.api.param.SupportConfigRes;
import com.quasalor.ugphone.api.param.UpdateSupportConfigRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.OwnedDeviceListRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ReplaceRes;
import com.quasalor.ugphone.api.response.SupportDeviceListRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Device replacement and pricing calls. Several methods share a path: checkSupportConfig and
 * getSupportConfigList both post to supportConfigList with different bodies and result types, and
 * queryResourcePrice uses the same fee endpoint as WalletService.queryRechargeResourcePrice.
 * Changing either path affects the other.
 */
public interface UpdateDeviceService {

    /**
     * 更换设备 Replace device
     * @param header 请求头 Request headers
     * @param replaceDeviceParam 更换设备参数 Replace device parameter
     * @return 更换设备 Replace device
     */
    @POST("apiv1/replace_device/newReplace")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<Object>> replaceDevice(@HeaderMap Map<String, String> header, @Body ReplaceDeviceParam replaceDeviceParam);

    /**
     * 获取服务器最新型号配置 Get server latest model configuration
     * @param header 请求头 Request headers
     * @return 获取服务器最新型号配置 Get server latest model configuration
     */
    @POST("apiv1/replace_device/supportConfig")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<SupportConfigRes>> getSupportConfig(@HeaderMap Map<String, String> header, @Body ServiceIdParam param);

    /**
     * 一键更换设备 重置 Replace device with one click reset
     * @param header 请求头 Request headers
     * @param oneKeyReplaceDeviceParam 一键更换设备参数 Replace device parameter
     * @return 一键更换设备 重置 Replace device with one click reset
     */
    @POST("apiv1/replace_device/oneKeyNewDevice")
    @Headers(value = {"Content-Type:application/json"})
    LiveData<BaseResponse<Object>> oneKeyReplaceDevice(@HeaderMap Map<String, String> header, @Body OneKeyReplaceDeviceParam oneKeyReplaceDeviceParam);

    /**
     * 检查设备配置名称是否一致 Check if the device configuration name is consistent
     * @param header 请求头 Request headers
     * @param checkSupportConfigParam 检查设备配置名称是否一致参数 Check if the device configuration name is consistent parameter
     * @return 检查设备配置名称是否一致 Check if the device configuration name is consistent
     */
    @POST("apiv1/replace_device/supportConfigList")
    @Headers(value = {"Content-Type:application/json"})
    LiveData<BaseResponse<Object>> checkSupportConfig(@HeaderMap Map<String, String> header, @Body CheckSupportConfigParam checkSupportConfigParam);

    /**
     * 获取支持型号配置信息 Get support model configuration information
     * @param header 请求头 Request headers
     * @return 获取支持型号配置信息 Get support model configuration information
     */
    @POST("apiv1/replace_device/supportConfigList")
    @Headers(value = {"Content-Type:application/json"})
    LiveData<BaseResponse<UpdateSupportConfigRes>> getSupportConfigList(@HeaderMap Map<String, String> header, @Body ServiceIdParam serviceIdParam);

    /**
     * 当前网络内支持型号配置 Support model configuration in current network
     * @param header 请求头 Request headers
     * @return 当前网络内支持型号配置 Support model configuration in current network
     */
    @POST("apiv1/replace_device/supportNetwork")
    @Headers(value = {"Content-Type:application/json"})
    LiveData<BaseResponse<SupportDeviceListRes>> getSupportNetwork(@HeaderMap Map<String, String> header, @Body NetworkParam supportNetwork);

    /**
     * 获取拥有的设备列表 Get the list of owned devices
     * @param header 请求头 Request headers
     * @return 拥有的设备列表 Get the list of owned devices
     */
    @POST("apiv1/replace_device/deviceList")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded"})
    LiveData<BaseResponse<OwnedDeviceListRes>> getOwnedDeviceList(@HeaderMap Map<String, String> header);

    /**
     * 查询资源费用 Query resource fee
     * @param header 请求头 Request headers
     * @param queryResourceParam 查询资源费用参数 Query resource fee parameter
     * @return 查询资源费用 Query resource fee
     */
    @POST("apiv1/fee/queryResourcePrice")
    @Headers(value = {"Content-Type:application/json"})
    LiveData<BaseResponse<QueryResourceRes>> queryResourcePrice(@HeaderMap Map<String, String> header, @Body QueryResourceParam queryResourceParam);

    /**
     * 获取可替换设备信息 Get replaceable device information
     * @param header 请求头 Request headers
     * @return 获取可替换设备信息 Get replaceable device information
     */
    @GET("apiv1/replace_device/init")
    LiveData<BaseResponse<ReplaceRes>> getReplaceInit(@HeaderMap Map<String, String> header);
}
