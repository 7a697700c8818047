/*
 * Binds the item_diamond layout to typed fields: a ConstraintLayout root, exposed both by getRoot
 * and as llItemExchange, and three children found by id. inflate builds the view tree and hands it
 * to bind. bind checks each id in turn and throws NullPointerException naming the first one
 * absent, instead of returning a partial binding.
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

public final class ItemDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the root view itself, typed ConstraintLayout; no id lookup fills it.
   */
  @NonNull
  public final ConstraintLayout llItemExchange;

  @NonNull
  public final TextView tvItemExchangeDiamond;

  @NonNull
  public final TextView tvItemExchangeTime;

  /**
   * Private: bind is the only caller, and it passes the root in both the first and third
   * positions.
   */
  private ItemDiamondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ConstraintLayout llItemExchange, @NonNull TextView tvItemExchangeDiamond,
      @NonNull TextView tvItemExchangeTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llItemExchange = llItemExchange;
    this.tvItemExchangeDiamond = tvItemExchangeDiamond;
    this.tvItemExchangeTime = tvItemExchangeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is attached with addView
    // after inflating.
    View root = inflater.inflate(R.layout.item_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Set between lookups; if the root is a ViewGroup but not a ConstraintLayout, this cast
      // throws before tv_item_exchange_diamond is checked.
      ConstraintLayout llItemExchange = (ConstraintLayout) rootView;

      id = R.id.tv_item_exchange_diamond;
      TextView tvItemExchangeDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExchangeDiamond == null) {
        break missingId;
      }

      id = R.id.tv_item_exchange_time;
      TextView tvItemExchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExchangeTime == null) {
        break missingId;
      }

      return new ItemDiamondBinding((ConstraintLayout) rootView, ivSelect, llItemExchange,
          tvItemExchangeDiamond, tvItemExchangeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
