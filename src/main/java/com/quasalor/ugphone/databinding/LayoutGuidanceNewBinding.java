/*
 * Binds R.layout.layout_guidance_new, a RelativeLayout tree of buttons, nested RelativeLayouts and
 * a plain View, to typed final fields. Both inflate overloads lead to bind. bind looks up nine
 * children in a fixed order and throws for the first one missing. The rlGuideRoot field is the
 * root view itself, not a separate child, so it and getRoot() return the same object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutGuidanceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCenterPay;

  @NonNull
  public final Button btnGuideRightClose;

  @NonNull
  public final Button btnRefreshOrder;

  @NonNull
  public final Button btnRight2Close;

  @NonNull
  public final Button btnRightPay;

  @NonNull
  public final RelativeLayout rlGuidanceLayout1;

  @NonNull
  public final RelativeLayout rlGuidanceLayout2;

  @NonNull
  public final RelativeLayout rlGuideFinsh;

  @NonNull
  public final RelativeLayout rlGuideRoot;

  @NonNull
  public final View viewBayGray;

  private LayoutGuidanceNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCenterPay,
      @NonNull Button btnGuideRightClose, @NonNull Button btnRefreshOrder,
      @NonNull Button btnRight2Close, @NonNull Button btnRightPay,
      @NonNull RelativeLayout rlGuidanceLayout1, @NonNull RelativeLayout rlGuidanceLayout2,
      @NonNull RelativeLayout rlGuideFinsh, @NonNull RelativeLayout rlGuideRoot,
      @NonNull View viewBayGray) {
    this.rootView = rootView;
    this.btnCenterPay = btnCenterPay;
    this.btnGuideRightClose = btnGuideRightClose;
    this.btnRefreshOrder = btnRefreshOrder;
    this.btnRight2Close = btnRight2Close;
    this.btnRightPay = btnRightPay;
    this.rlGuidanceLayout1 = rlGuidanceLayout1;
    this.rlGuidanceLayout2 = rlGuidanceLayout2;
    this.rlGuideFinsh = rlGuideFinsh;
    this.rlGuideRoot = rlGuideRoot;
    this.viewBayGray = viewBayGray;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout parameters but not attached, so bind gets
    // the layout root instead of the parent. The manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guidance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidanceNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and each failure breaks out with id still set to the view
    // being sought. Only the first missing ID is reported even when several are absent. For
    // example, if btn_center_pay resolves but btn_guide_right_close and btn_right_pay are both
    // missing, the message names btn_guide_right_close.
    missingId: {
      id = R.id.btn_center_pay;
      Button btnCenterPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterPay == null) {
        break missingId;
      }

      id = R.id.btn_guide_right_close;
      Button btnGuideRightClose = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideRightClose == null) {
        break missingId;
      }

      id = R.id.btn_refresh_order;
      Button btnRefreshOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshOrder == null) {
        break missingId;
      }

      id = R.id.btn_right2_close;
      Button btnRight2Close = ViewBindings.findChildViewById(rootView, id);
      if (btnRight2Close == null) {
        break missingId;
      }

      id = R.id.btn_right_pay;
      Button btnRightPay = ViewBindings.findChildViewById(rootView, id);
      if (btnRightPay == null) {
        break missingId;
      }

      id = R.id.rl_guidance_layout1;
      RelativeLayout rlGuidanceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGuidanceLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_guidance_layout2;
      RelativeLayout rlGuidanceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGuidanceLayout2 == null) {
        break missingId;
      }

      id = R.id.rl_guide_finsh;
      RelativeLayout rlGuideFinsh = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideFinsh == null) {
        break missingId;
      }

      // rlGuideRoot is cast from the root, because findChildViewById searches only children and
      // cannot match the root's own ID. The cast sits between lookups, so a root that is not a
      // RelativeLayout throws ClassCastException before view_bay_gray is ever checked.
      RelativeLayout rlGuideRoot = (RelativeLayout) rootView;

      id = R.id.view_bay_gray;
      // viewBayGray is typed only as View, so any widget with this ID satisfies the lookup.
      View viewBayGray = ViewBindings.findChildViewById(rootView, id);
      if (viewBayGray == null) {
        break missingId;
      }

      return new LayoutGuidanceNewBinding((RelativeLayout) rootView, btnCenterPay,
          btnGuideRightClose, btnRefreshOrder, btnRight2Close, btnRightPay, rlGuidanceLayout1,
          rlGuidanceLayout2, rlGuideFinsh, rlGuideRoot, viewBayGray);
    }
    // getResourceName turns the integer ID into its resource name, so the message identifies the
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
