/*
 * Binds the item_diamond_deduction layout, a FrameLayout root with two TextView children, to typed
 * fields. inflate creates the views and passes the root to bind. bind exposes the root also as
 * itemFlDiamond and throws NullPointerException with the resource name of the first missing child
 * id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemDiamondDeductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is filled by a cast, not by an id lookup.
   */
  @NonNull
  public final FrameLayout itemFlDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDollar;

  private ItemDiamondDeductionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemFlDiamond, @NonNull TextView tvDiamond, @NonNull TextView tvDollar) {
    this.rootView = rootView;
    this.itemFlDiamond = itemFlDiamond;
    this.tvDiamond = tvDiamond;
    this.tvDollar = tvDollar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diamond_deduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondDeductionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a FrameLayout throws ClassCastException before
      // tv_diamond or tv_dollar is checked.
      FrameLayout itemFlDiamond = (FrameLayout) rootView;

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      return new ItemDiamondDeductionBinding((FrameLayout) rootView, itemFlDiamond, tvDiamond,
          tvDollar);
    }
    // Reached only by a break: with tv_diamond present but tv_dollar absent, id still holds
    // R.id.tv_dollar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
