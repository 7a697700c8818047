/*
 * Gives typed access to the include_cashier_select layout: its root LinearLayout plus two
 * ImageViews and two TextViews found by ID. Both inflate overloads lead into bind, which looks up
 * each child once and either returns a complete binding or throws, so every public field is
 * non-null on any instance.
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

import com.quasalor.ugphone.R;

public final class IncludeCashierSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvDiamondHint;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances only come from bind after all four lookups succeed.
   */
  private IncludeCashierSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgBack, @NonNull TextView tvDiamondHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.imgBack = imgBack;
    this.tvDiamondHint = tvDiamondHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCashierSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCashierSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for its type, but attach stays
    // false so the call returns the layout's own root rather than parent. Attaching is done by
    // hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_cashier_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCashierSelectBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // Lookups run in field order and stop at the first absent child; if img exists but img_back
    // does not, the break leaves id at R.id.img_back and the message names that entry.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_diamond_hint;
      TextView tvDiamondHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new IncludeCashierSelectBinding((LinearLayout) rootView, img, imgBack,
          tvDiamondHint, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
