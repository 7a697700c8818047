/*
 * Hosts the device change and upgrade screens in one container and picks the fragment from the
 * "type" extra. launch passes the device under "device"; init reads it back and closes every
 * instance of this activity when it is missing. loadData forwards all intent extras to the chosen
 * fragment. Every touch-down hides the soft keyboard, and the layout runs edge to edge with bottom
 * padding that follows the system bars.
 */
package com.quasalor.ugphone.activity.updatedevice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.updatedevice.change.ChangeDeviceFragment;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.api.vm.UpdateDeviceViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityUpdateDeviceBinding;
import com.quasalor.ugphone.utils.IntentUtils;

import java.util.List;

/**
 * @Description: 更换机型/升级机型
 */
public class UpdateDeviceActivity extends BaseActivity<UpdateDevicePresenter>
    implements UpdateDeviceContract.View, View.OnClickListener {
  private ActivityUpdateDeviceBinding binding;
  private ChangeDeviceFragment changeDeviceFragment;
  private DeviceItem deviceItem;
  private UpdateDeviceViewModel updateDeviceViewModel;


  /**
   * The "device" extra is read in init, and because loadData forwards all extras, the fragment
   * receives it too.
   */
  public static void launch(Context context, DeviceItem device) {
    Intent intent = new Intent(context, UpdateDeviceActivity.class);
    intent.putExtra("device", device);
    context.startActivity(intent);
  }

  //切换fragment
  public void changeParentFragment(Bundle extras,int type){
    // Type 0 puts ChangeDeviceFragment into fl_update_device with the given extras, while type 1
    // and any other value leave the container unchanged.
    switch (type) {
      case CHANGE_DEVICE_FRAGMENT:
        changeFragment(R.id.fl_update_device, ChangeDeviceFragment.class, extras,true, false);
        break;
      case UPGRADE_DEVICE_FRAGMENT:
        break;
      default:
        break;
    }
  }

  private static final int CHANGE_DEVICE_FRAGMENT=0;
  private static final int UPGRADE_DEVICE_FRAGMENT=1;


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // On each touch-down the keyboard is hidden using the focused view's window token, or a new
    // unattached view's token when nothing has focus. The event is then dispatched as usual. If no
    // input method service is available, false is returned and the event is not passed on.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = this.getCurrentFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm == null) {
        return false;
      }
      v = v == null ? new View(this) : v;
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public View getLayoutView() {
    binding = ActivityUpdateDeviceBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void init() {
    mPresenter.initViewModel(updateDeviceViewModel, this, this);
    binding.includeTitle.titleTv.setText(R.string.update_device);
    binding.includeTitle.titleLeftImg.setOnClickListener(this);
    changeDeviceFragment =new ChangeDeviceFragment();
    deviceItem = IntentUtils.getParcelableExtra(getIntent(), "device", DeviceItem.class);
    // Every instance of this activity is closed, not just the current one, when the device extra
    // is absent.
    if (deviceItem == null) {
      AppManager.getInstance().finishActivitiesOfClass(UpdateDeviceActivity.class);
    }
  }

  @Override
  public void loadData() {

    // When no "type" extra was sent, the change-device screen is shown.
    int type=getIntent().getIntExtra("type",CHANGE_DEVICE_FRAGMENT);
    changeParentFragment(getIntent().getExtras(), type);
  }

  @Override
  public void showModelList(List<ModelListRes> dataList) {

  }

  @Override
  public void showMsg(String msg) {
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.title_left_img) {
      AppManager.getInstance().finishCurrentActivity();
    }
  }

  @Override
  public void setEdge() {
    super.setEdge();
    EdgeToEdge.enable(this);
  }

  @Override
  public void setEdgeStyle() {
    super.setEdgeStyle();
    // From Android 10 on, this stops the system from drawing a contrast scrim behind the
    // navigation bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      getWindow().setNavigationBarContrastEnforced(false);
    }

    ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

    ViewCompat.setOnApplyWindowInsetsListener(contentView.getChildAt(0), new OnApplyWindowInsetsListener() {
      @NonNull
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the bottom of the first content child is padded, by the larger of the system-bar
        // and cutout insets: a 48px navigation bar gives 48px of bottom padding, and top and sides
        // are set to 0. The insets are returned as they came, so child views still receive them.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(0, 0, 0, systemBars.bottom);
        return insets;
      }
    });
  }
}
