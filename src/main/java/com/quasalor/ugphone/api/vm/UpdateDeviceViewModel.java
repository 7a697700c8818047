/*
 * Wraps the device-replacement endpoints of UpdateDeviceService for the UI. Each method creates a
 * new service from ServiceFactory, attaches the headers UserManager builds at call time, and
 * returns the service's LiveData for the caller to observe. No state is kept between calls, so the
 * methods can run in any order. Only postQueryPrice branches, choosing the service factory and the
 * param form from the login id.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.OneKeyReplaceDeviceParam;
import com.quasalor.ugphone.api.param.QueryResourceParam;
import com.quasalor.ugphone.api.param.ReplaceDeviceParam;
import com.quasalor.ugphone.api.param.ServiceIdParam;
import com.quasalor.ugphone.api.param.UpdateSupportConfigRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.OwnedDeviceListRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ReplaceRes;
import com.quasalor.ugphone.api.service.UpdateDeviceService;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.AESDecryption;

public class UpdateDeviceViewModel extends ViewModel {

    /**
     * 一键更新设备
     */
    public LiveData<BaseResponse<Object>> postOneKeyNewDevice(OneKeyReplaceDeviceParam oneKeyReplaceDeviceParam) {
        // A new service is created on every call, and the headers are built now, so they reflect
        // whoever is logged in at this moment.
        UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
        return updateDeviceService.oneKeyReplaceDevice(UserManager.getInstance().buildRequestHeaders(),oneKeyReplaceDeviceParam);
    }

    /**
     * 请求自助更新设备初始化
     */
    public LiveData<BaseResponse<ReplaceRes>> getReplaceInit() {
        UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
        return updateDeviceService.getReplaceInit(UserManager.getInstance().buildRequestHeaders());
    }

    /**
     * 查询自助更换设备可用资源
     */
    public LiveData<BaseResponse<QueryResourceRes>> postQueryPrice(QueryResourceParam queryResourceParam) {
        // 区分开是访客还是注册用户
        if (UserManager.getInstance().getLoginId().contains("visitor")){
            // Login ids containing "visitor" take this branch, and the param is sent exactly as
            // the caller passed it, through the default service.
            UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
            return updateDeviceService.queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), queryResourceParam);
        }else {
            // Every other login uses the Gson-backed service instead.
            UpdateDeviceService updateDeviceService = ServiceFactory.createGsonService(UpdateDeviceService.class);
            // The object returned by AESDecryption.encryptParam is sent in place of the caller's
            // param; the caller's param is not sent.
            QueryResourceParam res = AESDecryption.encryptParam(queryResourceParam);
            // Both branches send the same headers, and only the factory and the param differ.
            return updateDeviceService.queryResourcePrice(UserManager.getInstance().buildRequestHeaders(), res);
        }
    }

    /**
     * 查询可用的云机配置
     */
    public LiveData<BaseResponse<UpdateSupportConfigRes>> postSupportConfigList(ServiceIdParam serviceIdParam) {
        UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
        // The service id param is passed through unchanged, with no visitor check.
        return updateDeviceService.getSupportConfigList(UserManager.getInstance().buildRequestHeaders(), serviceIdParam);
    }

    /**
     * 自助更新设备
     */
    public LiveData<BaseResponse<Object>> postReplace(ReplaceDeviceParam replaceDeviceParam) {

            UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
            // Unlike postQueryPrice, the replace param goes out as given whatever the login id.
            return updateDeviceService.replaceDevice(UserManager.getInstance().buildRequestHeaders(), replaceDeviceParam);

    }

    /**
     * 获取拥有的设备列表
     */
    public LiveData<BaseResponse<OwnedDeviceListRes>> postOwnedDeviceList() {

        UpdateDeviceService updateDeviceService = ServiceFactory.createService(UpdateDeviceService.class);
        // Needs no param, so the headers alone identify whose devices are listed.
        return updateDeviceService.getOwnedDeviceList(UserManager.getInstance().buildRequestHeaders());

    }
}
