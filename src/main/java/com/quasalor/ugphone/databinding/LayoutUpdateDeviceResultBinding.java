/*
 * Wraps the inflated layout_update_device_result tree, whose root is a RelativeLayout, and exposes
 * nine of its child views as final fields so callers skip repeated lookups. Both inflate overloads
 * end in bind, which resolves every child by ID in a fixed order. It builds the object only when
 * all nine are found. The first absent ID stops binding and surfaces as a NullPointerException
 * carrying that ID's resource name.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutUpdateDeviceResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhone1;

  @NonNull
  public final ImageView ivPhone2;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTime2;

  @NonNull
  public final RelativeLayout rlAfterDesc;

  @NonNull
  public final TextView tvAfterArea;

  @NonNull
  public final TextView tvAfterTime;

  @NonNull
  public final TextView tvBeforeArea;

  @NonNull
  public final TextView tvBeforeTime;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private LayoutUpdateDeviceResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhone1, @NonNull ImageView ivPhone2, @NonNull ImageView ivTime,
      @NonNull ImageView ivTime2, @NonNull RelativeLayout rlAfterDesc,
      @NonNull TextView tvAfterArea, @NonNull TextView tvAfterTime, @NonNull TextView tvBeforeArea,
      @NonNull TextView tvBeforeTime) {
    this.rootView = rootView;
    this.ivPhone1 = ivPhone1;
    this.ivPhone2 = ivPhone2;
    this.ivTime = ivTime;
    this.ivTime2 = ivTime2;
    this.rlAfterDesc = rlAfterDesc;
    this.tvAfterArea = tvAfterArea;
    this.tvAfterTime = tvAfterTime;
    this.tvBeforeArea = tvBeforeArea;
    this.tvBeforeTime = tvBeforeTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, never by the inflater.
    View root = inflater.inflate(R.layout.layout_update_device_result, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDeviceResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // A break from this block skips the return and falls through to the error path, with id still
    // holding the lookup that failed. For example, if iv_phone2 and tv_after_time are both absent,
    // only iv_phone2 is reported because it is checked first.
    missingId: {
      id = R.id.iv_phone1;
      ImageView ivPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone1 == null) {
        break missingId;
      }

      id = R.id.iv_phone2;
      ImageView ivPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone2 == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time2;
      ImageView ivTime2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime2 == null) {
        break missingId;
      }

      id = R.id.rl_after_desc;
      RelativeLayout rlAfterDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlAfterDesc == null) {
        break missingId;
      }

      id = R.id.tv_after_area;
      TextView tvAfterArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterArea == null) {
        break missingId;
      }

      id = R.id.tv_after_time;
      TextView tvAfterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTime == null) {
        break missingId;
      }

      id = R.id.tv_before_area;
      TextView tvBeforeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeArea == null) {
        break missingId;
      }

      id = R.id.tv_before_time;
      TextView tvBeforeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the passed view to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new LayoutUpdateDeviceResultBinding((RelativeLayout) rootView, ivPhone1, ivPhone2,
          ivTime, ivTime2, rlAfterDesc, tvAfterArea, tvAfterTime, tvBeforeArea, tvBeforeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
