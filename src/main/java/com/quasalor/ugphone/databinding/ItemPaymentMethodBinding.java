/*
 * Wraps the item_payment_method layout: a ShapeConstraintLayout root holding a check image, a
 * payment-type icon and label, a corner tag and a RecyclerView for recharge levels. inflate builds
 * the tree and passes it to bind, which resolves five children in a fixed order and throws on the
 * first one missing. The root is also exposed as sclRechargeMethodsBg, so callers can style the
 * item background through either that field or getRoot. Nothing here sets an adapter or content on
 * any view; callers do that after binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView ivPayTypeIcon;

  @NonNull
  public final RecyclerView rvRechargeLevel;

  /**
   * The same object as rootView, since bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ShapeConstraintLayout sclRechargeMethodsBg;

  @NonNull
  public final ShapeTextView stvCorner;

  @NonNull
  public final TextView tvPayType;

  private ItemPaymentMethodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView ivPayTypeIcon,
      @NonNull RecyclerView rvRechargeLevel,
      @NonNull ShapeConstraintLayout sclRechargeMethodsBg, @NonNull ShapeTextView stvCorner,
      @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.ivPayTypeIcon = ivPayTypeIcon;
    this.rvRechargeLevel = rvRechargeLevel;
    this.sclRechargeMethodsBg = sclRechargeMethodsBg;
    this.stvCorner = stvCorner;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attach below is optional and throws on a null
    // parent if requested.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The order is img_check, iv_pay_type_icon, rv_recharge_level, stv_corner, tv_pay_type. id
    // holds the one being tried, so the error names the first that fails.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.iv_pay_type_icon;
      ImageView ivPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTypeIcon == null) {
        break missingId;
      }

      id = R.id.rv_recharge_level;
      RecyclerView rvRechargeLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeLevel == null) {
        break missingId;
      }

      // A cast, not a lookup, because findChildViewById never returns the root. A root of another
      // type throws ClassCastException here, before stv_corner and tv_pay_type are checked.
      ShapeConstraintLayout sclRechargeMethodsBg = (ShapeConstraintLayout) rootView;

      id = R.id.stv_corner;
      ShapeTextView stvCorner = ViewBindings.findChildViewById(rootView, id);
      if (stvCorner == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((ShapeConstraintLayout) rootView, imgCheck, ivPayTypeIcon,
          rvRechargeLevel, sclRechargeMethodsBg, stvCorner, tvPayType);
    }
    // Only reached through a labeled break, when id is the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
