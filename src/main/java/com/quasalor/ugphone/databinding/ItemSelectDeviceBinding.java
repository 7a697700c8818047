/*
 * Binds the item_select_device layout, a device entry with a name, an image, a confirmation image
 * and an inner shaped frame, to typed fields. Inflation always funnels into bind. Bind treats the
 * root FrameLayout itself as flItemDevice, then looks up four required children in a fixed order.
 * It either builds the binding with all five views or throws an exception naming the first id that
 * is absent. getRoot() and flItemDevice therefore return the same view object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.utils.view.NiceImageView;

/**
 * 设备下拉选择
 */

public final class ItemSelectDeviceBinding implements ViewBinding {
  /**
   * Private and read only through getRoot(). It holds the same object that bind also stores in
   * flItemDevice.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemDevice;

  @NonNull
  public final ShapeFrameLayout flItemSelectDevice;

  @NonNull
  public final ImageView imgItemSelectDeviceSure;

  @NonNull
  public final NiceImageView imgSelectDevice;

  @NonNull
  public final ShapeTextView tvSelectDeviceName;

  /**
   * Private, so instances are created only by bind after all four child lookups have succeeded.
   */
  private ItemSelectDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemDevice, @NonNull ShapeFrameLayout flItemSelectDevice,
      @NonNull ImageView imgItemSelectDeviceSure, @NonNull NiceImageView imgSelectDevice,
      @NonNull ShapeTextView tvSelectDeviceName) {
    this.rootView = rootView;
    this.flItemDevice = flItemDevice;
    this.flItemSelectDevice = flItemSelectDevice;
    this.imgItemSelectDeviceSure = imgItemSelectDeviceSure;
    this.imgSelectDevice = imgSelectDevice;
    this.tvSelectDeviceName = tvSelectDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and makes it return the item root rather than the
    // parent. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as flItemDevice. This cast runs before any lookup, so a root that is not
      // a FrameLayout throws ClassCastException before any missing-view check.
      FrameLayout fl_item_device = (FrameLayout) rootView;

      // Children are checked in the order fl_item_select_device, img_item_select_device_sure,
      // img_select_device, tv_select_device_name. Only the first one absent is reported.
      id = R.id.fl_item_select_device;
      ShapeFrameLayout flItemSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (flItemSelectDevice == null) {
        break missingId;
      }

      id = R.id.img_item_select_device_sure;
      ImageView imgItemSelectDeviceSure = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSelectDeviceSure == null) {
        break missingId;
      }

      id = R.id.img_select_device;
      NiceImageView imgSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_select_device_name;
      ShapeTextView tvSelectDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDeviceName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and flItemDevice end
      // up as the same instance.
      return new ItemSelectDeviceBinding((FrameLayout) rootView, fl_item_device,
          flItemSelectDevice, imgItemSelectDeviceSure, imgSelectDevice, tvSelectDeviceName);
    }
    // Only reached by a break, so id is the lookup that failed. A missing img_select_device gives
    // a message ending in id/img_select_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
