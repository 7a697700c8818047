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
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Wraps the item_instant_pay_method row, a ConstraintLayout with a check image, a pay-type icon, a
 * corner label and a pay-type text, as typed fields. inflate produces the root and passes it to
 * bind. bind searches the four children in a fixed order, stops at the first missing one and turns
 * its ID into the exception message. The root is exposed both through getRoot and as
 * sclRechargeMethodsBg.
 */
public final class ItemInstantPayMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView ivPayTypeIcon;

  /**
   * The same object as rootView, because the root carries this ID, so styling set on it applies to
   * the whole row.
   */
  @NonNull
  public final ConstraintLayout sclRechargeMethodsBg;

  @NonNull
  public final ShapeTextView stvCorner;

  @NonNull
  public final TextView tvPayType;

  private ItemInstantPayMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView ivPayTypeIcon,
      @NonNull ConstraintLayout sclRechargeMethodsBg, @NonNull ShapeTextView stvCorner,
      @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.ivPayTypeIcon = ivPayTypeIcon;
    this.sclRechargeMethodsBg = sclRechargeMethodsBg;
    this.stvCorner = stvCorner;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstantPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstantPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself for bind. Adding to the parent is a
    // separate, optional step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instant_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstantPayMethodBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // Each ID is written to id before its lookup, so at a break, id always matches the lookup
      // that failed.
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

      // findChildViewById does not test the root itself, so the view with this ID is taken by
      // casting rootView, with no null check.
      ConstraintLayout sclRechargeMethodsBg = (ConstraintLayout) rootView;

      id = R.id.stv_corner;
      // The generic return is cast to ShapeTextView, so a view of another class under stv_corner
      // throws ClassCastException here.
      ShapeTextView stvCorner = ViewBindings.findChildViewById(rootView, id);
      if (stvCorner == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      return new ItemInstantPayMethodBinding((ConstraintLayout) rootView, imgCheck, ivPayTypeIcon,
          sclRechargeMethodsBg, stvCorner, tvPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if img_check and iv_pay_type_icon are found but stv_corner is not, id holds
    // R.id.stv_corner. The exception names it, and tv_pay_type is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
