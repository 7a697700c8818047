/*
 * MVP contract for the model-list screen: the presenter loads the models and the view receives
 * them through showModelList. bindDependencies has to run before loadModelList, because
 * BayPresenter skips loading while its ViewModel or LifecycleOwner is null.
 */
package com.quasalor.ugphone.ui.bay.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

public interface BayContract {
    interface View extends BaseView {
        void showModelList(List<ModelListRes> modelList);
    }

    interface presenter extends BasePresenter<View> {
        void loadModelList();//获取机型列表

        void bindDependencies(BayViewModel viewModel, LifecycleOwner lifecycleOwner, Context context);
    }
}
