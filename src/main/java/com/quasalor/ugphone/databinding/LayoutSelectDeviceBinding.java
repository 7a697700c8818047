/*
 * Binds the views of the layout_select_device layout to typed fields. inflate builds the tree from
 * that layout and passes its root to bind. bind finds seven required children (two ImageViews, a
 * LinearLayout, a ShapeTextView and three TextViews) and throws on the first one missing.
 * Instances are made only by bind through the private constructor, so every public field is
 * non-null. The root must be a RelativeLayout, because bind casts it before constructing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class LayoutSelectDeviceBinding implements ViewBinding {
  /**
   * Same object as the view bind received, cast to RelativeLayout; getRoot hands it back as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShowDeviceList;

  @NonNull
  public final ImageView ivUgphoneIcon;

  @NonNull
  public final LinearLayout llDeviceTitle;

  /**
   * Declared as ShapeTextView rather than TextView. The view with id tv_device_area must therefore
   * be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvDeviceArea;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvVipLevel;

  private LayoutSelectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShowDeviceList, @NonNull ImageView ivUgphoneIcon,
      @NonNull LinearLayout llDeviceTitle, @NonNull ShapeTextView tvDeviceArea,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRemainingTime,
      @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.ivShowDeviceList = ivShowDeviceList;
    this.ivUgphoneIcon = ivUgphoneIcon;
    this.llDeviceTitle = llDeviceTitle;
    this.tvDeviceArea = tvDeviceArea;
    this.tvDeviceName = tvDeviceName;
    this.tvRemainingTime = tvRemainingTime;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and attachToParent false, leaving the caller
   * to add the root to a container.
   */
  @NonNull
  public static LayoutSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call. When attachToParent is true, the root is
   * added afterwards with addView, and bind still receives the layout's own root rather than the
   * parent.
   */
  @NonNull
  public static LayoutSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run from iv_show_device_list through tv_vip_level in declaration order. If
    // iv_ugphone_icon and tv_remaining_time were both absent, the message would name only
    // iv_ugphone_icon.
    missingId: {
      id = R.id.iv_show_device_list;
      ImageView ivShowDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDeviceList == null) {
        break missingId;
      }

      id = R.id.iv_ugphone_icon;
      ImageView ivUgphoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUgphoneIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_title;
      LinearLayout llDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      // findChildViewById is generic, so the declared type of the local variable decides the cast
      // applied to the view found here.
      ShapeTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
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

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException
      // when the root is not a RelativeLayout.
      return new LayoutSelectDeviceBinding((RelativeLayout) rootView, ivShowDeviceList,
          ivUgphoneIcon, llDeviceTitle, tvDeviceArea, tvDeviceName, tvRemainingTime, tvVipLevel);
    }
    // id still holds the lookup that failed, and getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
