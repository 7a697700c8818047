/*
 * Binds R.layout.layout_diamond_tips, whose root is a ShapeLinearLayout holding three TextViews,
 * to typed final fields. Inflating leads to bind. bind checks the three text views in a fixed
 * order and throws for the first one that is absent; otherwise it returns a binding whose
 * llTotalPrice and root are one object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

public final class LayoutDiamondTipsBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llTotalPrice;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvPrice;

  private LayoutDiamondTipsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llTotalPrice, @NonNull TextView tvAllPrice,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llTotalPrice = llTotalPrice;
    this.tvAllPrice = tvAllPrice;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiamondTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiamondTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the layout root and not the parent, then
    // added by hand when asked. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_diamond_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiamondTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llTotalPrice is taken from the root itself rather than looked up. findChildViewById
      // searches only the root's children, so it would never find the root's own ID. The cast
      // fails with ClassCastException if the root is not a ShapeLinearLayout.
      ShapeLinearLayout llTotalPrice = (ShapeLinearLayout) rootView;

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and llTotalPrice are passed as the same object. getRoot() and llTotalPrice
      // therefore refer to one view.
      return new LayoutDiamondTipsBinding((ShapeLinearLayout) rootView, llTotalPrice, tvAllPrice,
          tvDiamondBalance, tvPrice);
    }
    // id holds whichever lookup broke out. For example, if tv_all_price and tv_diamond_balance
    // resolve but tv_price does not, the message names tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
