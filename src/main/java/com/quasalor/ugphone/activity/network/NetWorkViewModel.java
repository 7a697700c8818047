/*
 * Holds the state of the network check screen as LiveData and issues the two network-detection
 * requests. Two string channels carry check and connect status, and a third carries the
 * NetworkModel result. Because the setters use setValue, they must be called on the main thread.
 */
package com.quasalor.ugphone.activity.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.api.service.CheckNetworkService;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.bean.NetworkModel;
import com.quasalor.ugphone.ui.bean.NodeModel;
import com.quasalor.ugphone.ui.bean.ReportParam;

import java.util.List;

public class NetWorkViewModel extends ViewModel {

    private final MutableLiveData<String> networkChecked = new MutableLiveData<>();
    private final MutableLiveData<String> networkConnected = new MutableLiveData<>();
    private final MutableLiveData<NetworkModel> networkInfo = new MutableLiveData<>();
    /**
     * These statuses are mutable static strings; observers compare incoming values against them,
     * and checkNetwork or connectNetwork accept any string without checking it.
     */
    public static String CHECK_STATUS_LOADING = "loading";
    public static String CHECK_STATUS_SUCCESS = "success";
    public static String CHECK_STATUS_FAIL = "fail";

    public void checkNetwork(String status) {
        networkChecked.setValue(status);
    }

    public void connectNetwork(String status) {
        networkConnected.setValue(status);
    }

    public LiveData<String> networkCheckedStatus() {
        return networkChecked;
    }

    public LiveData<String> networkConnectedStatus() {
        return networkConnected;
    }

    public LiveData<NetworkModel> checkNetworkInfo() {
        return networkInfo;
    }

    /**
     * Wraps the cost and node list into one NetworkModel so observers get both in a single update.
     */
    public void setNetworkInfo(String cost, List<NodeModel> data) {
        NetworkModel networkModel = new NetworkModel(cost, data);
        networkInfo.setValue(networkModel);
    }

    public void clearNetworkInfo() {
        // Publishes null, so observers of checkNetworkInfo must treat null as "no result".
        networkInfo.setValue(null);
    }


    // 上报网络
    public LiveData<BaseResponse<Object>> postNetworkReport(ReportParam netReportParam) {
        // Creates a fresh service on each call and attaches the current user's headers. The
        // returned LiveData is a new request each time and is not stored here.
        CheckNetworkService apiService = ServiceFactory.createService(CheckNetworkService.class);
        return apiService.reportNetworkDetection(UserManager.getInstance().buildRequestHeaders(), netReportParam);
    }

    // 获取网络列表
    public LiveData<BaseResponse<NodeRes>> getNetworkDetection(){
        CheckNetworkService apiService = ServiceFactory.createService(CheckNetworkService.class);
        return apiService.getNetworkDetection(UserManager.getInstance().buildRequestHeaders());
    }

}
