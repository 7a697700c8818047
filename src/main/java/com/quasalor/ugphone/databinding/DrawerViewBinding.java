/*
 * Binds the drawer_view layout, whose root is a NestedScrollView, and exposes nine views: an
 * ImageView and a TextView named as buttons, a list frame, two RecyclerViews and four text views.
 * Callers either inflate a new tree or pass an existing root to bind. Both routes run the same
 * nine ordered lookups, and only a complete set reaches the private constructor. Nothing here sets
 * adapters or layout managers on the RecyclerViews; the code holding the binding must do that.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DrawerViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnChangeDevice;

  @NonNull
  public final ImageView btnLeftBack;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView tvLeftFps;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final TextView tvPing;

  private DrawerViewBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnChangeDevice,
      @NonNull ImageView btnLeftBack, @NonNull FrameLayout flList, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvRatio, @NonNull TextView tvLeftFps, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneValue, @NonNull TextView tvPing) {
    this.rootView = rootView;
    this.btnChangeDevice = btnChangeDevice;
    this.btnLeftBack = btnLeftBack;
    this.flList = flList;
    this.rvList = rvList;
    this.rvRatio = rvRatio;
    this.tvLeftFps = tvLeftFps;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneValue = tvPhoneValue;
    this.tvPing = tvPing;
  }

  /**
   * Returns NestedScrollView, a narrower type than the View declared by ViewBinding, so callers
   * get the scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent's LayoutParams type be used for the
    // root; the manual addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.drawer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but succeeds only when it is a NestedScrollView containing all nine IDs;
   * otherwise it throws NullPointerException for a missing ID or ClassCastException for the wrong
   * root type.
   */
  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_change_device;
      TextView btnChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDevice == null) {
        break missingId;
      }

      id = R.id.btn_left_back;
      ImageView btnLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftBack == null) {
        break missingId;
      }

      id = R.id.fl_list;
      FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.tv_left_fps;
      TextView tvLeftFps = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFps == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; rvList and rvRatio share a type,
      // so swapping them would still compile but bind the wrong lists.
      return new DrawerViewBinding((NestedScrollView) rootView, btnChangeDevice, btnLeftBack,
          flList, rvList, rvRatio, tvLeftFps, tvPhoneName, tvPhoneValue, tvPing);
    }
    // The break leaves id at the failed lookup, for example tv_ping when only that view is absent,
    // and this turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
