/*
 * Wraps the item_function_menu row, a horizontal or vertical LinearLayout holding two images and
 * two text views, as typed fields. The inflate overloads produce a root view and hand it to bind.
 * bind looks up each child in a fixed order and stops at the first one missing. Only after every
 * lookup succeeds does the private constructor store the views.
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

public final class ItemFunctionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgRight;

  /**
   * This is the same object as rootView, because the layout's root carries this ID, so changes
   * through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout llFunctionMenu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemFunctionMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ImageView imgRight, @NonNull LinearLayout llFunctionMenu, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgRight = imgRight;
    this.llFunctionMenu = llFunctionMenu;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root rather than the parent.
    // attachToParent then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_function_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionMenuBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break always leaves id naming the view
      // that just failed.
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and would never match the root itself, so
      // the view with this ID is taken by cast and needs no null check.
      LinearLayout llFunctionMenu = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemFunctionMenuBinding((LinearLayout) rootView, imgLogo, imgRight, llFunctionMenu,
          tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if img_logo and img_right are found but tv_name is not, id was last set to
    // R.id.tv_name, and the exception reports that name. tv_value is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
