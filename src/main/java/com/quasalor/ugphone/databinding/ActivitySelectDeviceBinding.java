/*
 * Binds the views of the activity_select_device layout, whose root must be a LinearLayout. inflate
 * builds the tree from that layout and passes it to bind. bind finds four required children by id
 * in a fixed order, wraps include_title in an IncludeTitleLine5Binding, and gives them to the
 * private constructor. The first absent child ends the lookups and is reported by resource name in
 * a NullPointerException.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSelectDeviceSure;

  /**
   * Holds the nested binding made from the include_title view, not the view itself.
   */
  @NonNull
  public final IncludeTitleLine5Binding includeTitle;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSelectDevice;

  private ActivitySelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnSelectDeviceSure,
      @NonNull IncludeTitleLine5Binding includeTitle, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvSelectDevice) {
    this.rootView = rootView;
    this.btnSelectDeviceSure = btnSelectDeviceSure;
    this.includeTitle = includeTitle;
    this.refresh = refresh;
    this.rvSelectDevice = rvSelectDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root rather than the parent; the parent
    // only lends layout params, and addView does the attaching afterwards.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btn_select_device_sure;
      ShapeTextView btnSelectDeviceSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDeviceSure == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built between the btn_select_device_sure and refresh lookups, so an exception from the
      // nested bind surfaces before refresh or rv_select_device is checked.
      IncludeTitleLine5Binding binding_includeTitle = IncludeTitleLine5Binding.bind(includeTitle);

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_select_device;
      RecyclerView rvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDevice == null) {
        break missingId;
      }

      return new ActivitySelectDeviceBinding((LinearLayout) rootView, btnSelectDeviceSure,
          binding_includeTitle, refresh, rvSelectDevice);
    }
    // If refresh were missing, id would still hold refresh, so the message ends in a name of the
    // form package:id/refresh and rv_select_device is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
