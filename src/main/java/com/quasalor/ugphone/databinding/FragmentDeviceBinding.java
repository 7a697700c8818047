/*
 * Gives typed access to the views of the fragment_device layout. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up eleven children by id, takes
 * llDevice directly from the root, and passes them all to the private constructor. An instance
 * only exists once every lookup has succeeded, and getRoot returns the LinearLayout at the top of
 * the tree.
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
import androidx.viewpager.widget.ViewPager;

import com.quasalor.ugphone.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFreeBottom;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgYun;

  @NonNull
  public final LinearLayout llBottomSelect;

  /**
   * Refers to the same object as rootView, since bind sets both from the view passed in.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llYun;

  @NonNull
  public final ViewPager speedRv;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Private, so bind is the only caller, and only after all eleven lookups have returned non-null.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFreeBottom,
      @NonNull ImageView imgMore, @NonNull ImageView imgRefresh, @NonNull ImageView imgYun,
      @NonNull LinearLayout llBottomSelect, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llYun, @NonNull ViewPager speedRv,
      @NonNull TextView tvRemark, @NonNull TextView tvResume, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.btnFreeBottom = btnFreeBottom;
    this.imgMore = imgMore;
    this.imgRefresh = imgRefresh;
    this.imgYun = imgYun;
    this.llBottomSelect = llBottomSelect;
    this.llDevice = llDevice;
    this.llMore = llMore;
    this.llYun = llYun;
    this.speedRv = speedRv;
    this.tvRemark = tvRemark;
    this.tvResume = tvResume;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // so bind always receives the layout's own root. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the one that was not
    // found; for example, if img_more is absent, the message names img_more and no later id is
    // searched.
    missingId: {
      id = R.id.btn_free_bottom;
      TextView btnFreeBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeBottom == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_yun;
      ImageView imgYun = ViewBindings.findChildViewById(rootView, id);
      if (imgYun == null) {
        break missingId;
      }

      id = R.id.ll_bottom_select;
      LinearLayout llBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelect == null) {
        break missingId;
      }

      // The root itself becomes llDevice, so this field needs no search and cannot be missing. A
      // root that is not a LinearLayout throws ClassCastException here, after the first five
      // searches.
      LinearLayout llDevice = (LinearLayout) rootView;

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_yun;
      LinearLayout llYun = ViewBindings.findChildViewById(rootView, id);
      if (llYun == null) {
        break missingId;
      }

      id = R.id.speed_rv;
      // The result is typed as ViewPager, so a view with this id of another class throws
      // ClassCastException at this assignment.
      ViewPager speedRv = ViewBindings.findChildViewById(rootView, id);
      if (speedRv == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      return new FragmentDeviceBinding((LinearLayout) rootView, btnFreeBottom, imgMore, imgRefresh,
          imgYun, llBottomSelect, llDevice, llMore, llYun, speedRv, tvRemark, tvResume,
          tvServiceName);
    }
    // The numeric id is turned into its full package:type/entry resource name, so the thrown
    // NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
