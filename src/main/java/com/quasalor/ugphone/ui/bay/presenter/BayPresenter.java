/*
 * Fetches the model list from BayViewModel's LiveData and forwards it to the attached view.
 * bindDependencies supplies the ViewModel and lifecycle owner. loadModelList shows a loading
 * indicator and observes the data. onModelListResponse hides the indicator and delivers either the
 * list or the server message. attachView and detachView set and clear the view, and a response
 * that arrives while no view is attached is dropped.
 */
package com.quasalor.ugphone.ui.bay.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ModelRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.ui.bay.contract.BayContract;
import com.quasalor.ugphone.utils.LoadingUtils;

public class BayPresenter implements BayContract.presenter {

    public BayContract.View view;
    public BayViewModel viewModel = null;
    public LifecycleOwner lifecycleOwner = null;
    public Context context = null;

    @Override
    public void attachView(BayContract.View v) {
        this.view = v;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    /**
     * Success means the code equals ResponseCode.S_OK. Any exception while reading the response,
     * for example from a null res or null data, is caught and printed, so the view gets nothing.
     */
    public final void onModelListResponse(BaseResponse<ModelRes> res) {
        LoadingUtils.getInstance().dismiss2();
        try {
            if (res.getCode() == ResponseCode.S_OK.getCode()) {
                if (view != null) {
                    view.showModelList(res.getData().getList());
                }
            } else {
                if (view != null) {
                    view.showMsg(res.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadModelList() {
        if (viewModel != null && lifecycleOwner != null) {
            BayPresenter presenter = this;
            LoadingUtils.getInstance().show();
            // Each call registers another observer tied to lifecycleOwner. The loading indicator
            // is dismissed when the first response reaches onModelListResponse.
            viewModel.getModelList().observe(lifecycleOwner, res -> presenter.onModelListResponse(res));
        }
    }

    @Override
    public void bindDependencies(BayViewModel viewModel, LifecycleOwner lifecycleOwner, Context context) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
    }

}
