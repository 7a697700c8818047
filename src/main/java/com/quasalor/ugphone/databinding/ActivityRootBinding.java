/*
 * Binds the views of the activity_root layout to typed fields. inflate builds the view tree from
 * that layout and passes it to bind. bind looks up each required child by id in a fixed order,
 * wraps the include_title child in its own IncludeTitleLineBinding, and hands everything to the
 * private constructor. Lookups stop at the first absent view, which is reported by resource name
 * in a NullPointerException. bind casts the root to LinearLayout, so the layout's top element has
 * to be one.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityRootBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, so callers reach it only through getRoot, which returns
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCustomApp;

  @NonNull
  public final FrameLayout btnFlRoot;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView imgSwitch;

  /**
   * Holds the nested binding that bind builds from the include_title view, not that view itself.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRootList;

  @NonNull
  public final RadioButton rbAllRoot;

  @NonNull
  public final RadioButton rbCustomApp;

  @NonNull
  public final RadioGroup rgRoot;

  @NonNull
  public final RecyclerView rvCustomRoot;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvRestartTip;

  @NonNull
  public final TextView tvSelectApp;

  @NonNull
  public final TextView tvSwitchName;

  @NonNull
  public final TextView tvUnselectAppHint;

  /**
   * Private, so instances come only from bind, either directly or through inflate; bind has
   * already checked every argument for null before reaching here.
   */
  private ActivityRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCustomApp,
      @NonNull FrameLayout btnFlRoot, @NonNull FrameLayout flCustom, @NonNull ImageView imgSwitch,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llRootList, @NonNull RadioButton rbAllRoot,
      @NonNull RadioButton rbCustomApp, @NonNull RadioGroup rgRoot,
      @NonNull RecyclerView rvCustomRoot, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvRestartTip, @NonNull TextView tvSelectApp, @NonNull TextView tvSwitchName,
      @NonNull TextView tvUnselectAppHint) {
    this.rootView = rootView;
    this.btnCustomApp = btnCustomApp;
    this.btnFlRoot = btnFlRoot;
    this.flCustom = flCustom;
    this.imgSwitch = imgSwitch;
    this.includeTitle = includeTitle;
    this.llBottom = llBottom;
    this.llRootList = llRootList;
    this.rbAllRoot = rbAllRoot;
    this.rbCustomApp = rbCustomApp;
    this.rgRoot = rgRoot;
    this.rvCustomRoot = rvCustomRoot;
    this.tvConfirm = tvConfirm;
    this.tvRestartTip = tvRestartTip;
    this.tvSelectApp = tvSelectApp;
    this.tvSwitchName = tvSwitchName;
    this.tvUnselectAppHint = tvUnselectAppHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached for the
   * caller to place.
   */
  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the call returns the layout root
    // rather than the parent, and the root is what bind needs. A given parent still supplies
    // layout params for that root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // The block ends only by the return at its bottom or by a break, so the code after it runs
    // only when some view was not found.
    missingId: {
      id = R.id.btn_custom_app;
      LinearLayout btnCustomApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomApp == null) {
        break missingId;
      }

      id = R.id.btn_fl_root;
      FrameLayout btnFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnFlRoot == null) {
        break missingId;
      }

      id = R.id.fl_custom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because the included layout is bound separately in the next
      // step.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates ahead
      // of a missing-view error for any id checked after it.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_root_list;
      LinearLayout llRootList = ViewBindings.findChildViewById(rootView, id);
      if (llRootList == null) {
        break missingId;
      }

      id = R.id.rb_all_root;
      RadioButton rbAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (rbAllRoot == null) {
        break missingId;
      }

      id = R.id.rb_custom_app;
      RadioButton rbCustomApp = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomApp == null) {
        break missingId;
      }

      id = R.id.rg_root;
      RadioGroup rgRoot = ViewBindings.findChildViewById(rootView, id);
      if (rgRoot == null) {
        break missingId;
      }

      id = R.id.rv_custom_root;
      RecyclerView rvCustomRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomRoot == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_restart_tip;
      TextView tvRestartTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTip == null) {
        break missingId;
      }

      id = R.id.tv_select_app;
      TextView tvSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectApp == null) {
        break missingId;
      }

      id = R.id.tv_switch_name;
      TextView tvSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchName == null) {
        break missingId;
      }

      id = R.id.tv_unselect_app_hint;
      TextView tvUnselectAppHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectAppHint == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here even though every child was found.
      return new ActivityRootBinding((LinearLayout) rootView, btnCustomApp, btnFlRoot, flCustom,
          imgSwitch, binding_includeTitle, llBottom, llRootList, rbAllRoot, rbCustomApp, rgRoot,
          rvCustomRoot, tvConfirm, tvRestartTip, tvSelectApp, tvSwitchName, tvUnselectAppHint);
    }
    // Only the first missing id in lookup order is reported. If tv_confirm and tv_restart_tip were
    // both absent, id still holds tv_confirm, and getResourceName gives a name of the form
    // package:id/tv_confirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
