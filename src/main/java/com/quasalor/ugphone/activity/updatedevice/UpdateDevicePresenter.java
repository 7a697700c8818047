/*
 * Keeps the attached view in a public field on attachView; the detach, release and view-model
 * setup methods have empty bodies, so calling them has no effect.
 */
package com.quasalor.ugphone.activity.updatedevice;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;

public class UpdateDevicePresenter implements UpdateDeviceContract.presenter {
  public UpdateDeviceContract.View view;

  @Override
  public void attachView(UpdateDeviceContract.View view) {
    this.view = view;
  }

  @Override
  public void detachView() {}

  @Override
  public void release() {}

  @Override
  public void initViewModel(
      UpdateDeviceViewModel updateDeviceViewModel,
      LifecycleOwner lifecycleOwner,
      Context context) {

  }

}
