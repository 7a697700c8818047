/*
 * Gives typed access to device_group_view, a LinearLayout root that also serves as btnDeviceGroup
 * and contains an ImageView and a TextView. inflate creates the layout detached, attaches it only
 * on request and calls bind. bind reuses the root and looks up the other two children by id,
 * throwing with the missing view's resource name when a lookup fails.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DeviceGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeviceGroup;

  @NonNull
  public final ImageView imgDeviceGroup;

  @NonNull
  public final TextView tvDeviceGroup;

  private DeviceGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeviceGroup, @NonNull ImageView imgDeviceGroup,
      @NonNull TextView tvDeviceGroup) {
    this.rootView = rootView;
    this.btnDeviceGroup = btnDeviceGroup;
    this.imgDeviceGroup = imgDeviceGroup;
    this.tvDeviceGroup = tvDeviceGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGroupViewBinding bind(@NonNull View rootView) {
    // Java's definite-assignment rule is met because every break comes after a lookup has assigned
    // id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException, never with the missing-id message.
      LinearLayout btnDeviceGroup = (LinearLayout) rootView;

      ImageView imgDeviceGroup = ViewBindings.findChildViewById(rootView, id = R.id.img_device_group);
      if (imgDeviceGroup == null) {
        break missingId;
      }

      TextView tvDeviceGroup = ViewBindings.findChildViewById(rootView, id = R.id.tv_device_group);
      if (tvDeviceGroup == null) {
        break missingId;
      }

      // rootView and btnDeviceGroup are the same object.
      return new DeviceGroupViewBinding((LinearLayout) rootView, btnDeviceGroup, imgDeviceGroup,
          tvDeviceGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
