/*
 * Binds the item_owned_device layout: a LinearLayout root, also exposed as llOwnedLayout,
 * containing TextViews for device description, name and remaining time. Both inflate overloads end
 * in bind, which casts the root and then resolves the three children by ID, building the binding
 * only when all of them exist.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemOwnedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind passes the root for
   * both.
   */
  @NonNull
  public final LinearLayout llOwnedLayout;

  @NonNull
  public final TextView tvDeviceDesc;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemainingTime;

  private ItemOwnedDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOwnedLayout, @NonNull TextView tvDeviceDesc,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRemainingTime) {
    this.rootView = rootView;
    this.llOwnedLayout = llOwnedLayout;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and a non-null
    // parent still provides layout parameters. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_owned_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnedDeviceBinding bind(@NonNull View rootView) {
    // The root fills the llOwnedLayout role, so it is cast here. A root that is not a LinearLayout
    // throws ClassCastException before any child is checked.
    LinearLayout llOwnedLayout = (LinearLayout) rootView;

    // The order is tv_device_desc, tv_device_name, then tv_remaining_time; the exception names the
    // first of these that is absent.
    int id;
    missingId: {
      id = R.id.tv_device_desc;
      TextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      return new ItemOwnedDeviceBinding((LinearLayout) rootView, llOwnedLayout, tvDeviceDesc,
          tvDeviceName, tvRemainingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
