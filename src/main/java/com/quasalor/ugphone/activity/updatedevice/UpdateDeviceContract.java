/*
 * Defines the contract between the device change screen and its presenter: the view can show a
 * list of models, and the presenter adds a release step and a setup call that takes a view model,
 * lifecycle owner and context.
 */
package com.quasalor.ugphone.activity.updatedevice;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

/**
* @Description: 换机页面
*/
public interface UpdateDeviceContract {
    interface View extends BaseView {
        /**
         * 展示型号列表
         * @param modelList 型号列表
         */
        void showModelList(List<ModelListRes> modelList);
    }

    interface presenter extends BasePresenter<View> {
        /**
         * 释放资源
         */
        void release();

        /**
         * The activity calls this from init, passing itself as both the lifecycle owner and the
         * context.
         */
        void initViewModel(UpdateDeviceViewModel updateDeviceViewModel, LifecycleOwner lifecycleOwner, Context context);
    }
}
