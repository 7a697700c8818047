/*
 * Wraps the item_rechage_level layout: a ConstraintLayout holding a point icon, a shaped
 * background container, two shaped texts and a level label. inflate creates the tree and forwards
 * it to bind, which must find all five children before building the binding. Unlike bindings that
 * expose their root under a field, every public field here is a separate descendant, so getRoot is
 * the only way to reach the ConstraintLayout.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemRechageLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  /**
   * Found as a child by lookup, so it is a separate view from the root, unlike root-backed fields
   * in other bindings.
   */
  @NonNull
  public final ShapeLinearLayout llRechargeLevelBg;

  @NonNull
  public final ShapeTextView stvPoint;

  @NonNull
  public final ShapeTextView stvRebate;

  @NonNull
  public final TextView tvRechargeLevel;

  private ItemRechageLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoint, @NonNull ShapeLinearLayout llRechargeLevelBg,
      @NonNull ShapeTextView stvPoint, @NonNull ShapeTextView stvRebate,
      @NonNull TextView tvRechargeLevel) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.llRechargeLevelBg = llRechargeLevelBg;
    this.stvPoint = stvPoint;
    this.stvRebate = stvRebate;
    this.tvRechargeLevel = tvRechargeLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.item_rechage_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechageLevelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_point, ll_recharge_level_bg, stv_point, stv_rebate,
    // tv_recharge_level. The first null breaks out, and id then names that view.
    missingId: {
      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ll_recharge_level_bg;
      ShapeLinearLayout llRechargeLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeLevelBg == null) {
        break missingId;
      }

      id = R.id.stv_point;
      ShapeTextView stvPoint = ViewBindings.findChildViewById(rootView, id);
      if (stvPoint == null) {
        break missingId;
      }

      id = R.id.stv_rebate;
      ShapeTextView stvRebate = ViewBindings.findChildViewById(rootView, id);
      if (stvRebate == null) {
        break missingId;
      }

      id = R.id.tv_recharge_level;
      TextView tvRechargeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeLevel == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so missing children are reported
      // before a wrong root type.
      return new ItemRechageLevelBinding((ConstraintLayout) rootView, ivPoint, llRechargeLevelBg,
          stvPoint, stvRebate, tvRechargeLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
