/*
 * Binds the item_bay layout, a ConstraintLayout root holding eleven required children: four
 * ImageViews, two ShapeLinearLayouts, four TextViews and one ShapeTextView. Callers inflate or
 * bind once, then read the public final fields instead of calling findViewById. bind performs the
 * eleven lookups in field order and stops at the first one that returns null. It calls the private
 * constructor only when all of them succeed, so no partly filled binding is ever created.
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

public final class ItemBayBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGou;

  @NonNull
  public final ImageView imgItemBay;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ImageView ivOfferHintQuestion;

  /**
   * This field and tvOfferHint use the app's own widget classes, so the views at these IDs must be
   * of those classes; otherwise the generic lookup's result fails its cast in bind.
   */
  @NonNull
  public final ShapeLinearLayout llItemBay;

  @NonNull
  public final ShapeLinearLayout llOfferHint;

  @NonNull
  public final TextView tvItemBayPrice;

  @NonNull
  public final TextView tvItemBayTime;

  @NonNull
  public final ShapeTextView tvOfferHint;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvReferencePrice;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemBayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGou,
      @NonNull ImageView imgItemBay, @NonNull ImageView ivDiamondIcon,
      @NonNull ImageView ivOfferHintQuestion, @NonNull ShapeLinearLayout llItemBay,
      @NonNull ShapeLinearLayout llOfferHint, @NonNull TextView tvItemBayPrice,
      @NonNull TextView tvItemBayTime, @NonNull ShapeTextView tvOfferHint,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvReferencePrice) {
    this.rootView = rootView;
    this.imgGou = imgGou;
    this.imgItemBay = imgItemBay;
    this.ivDiamondIcon = ivDiamondIcon;
    this.ivOfferHintQuestion = ivOfferHintQuestion;
    this.llItemBay = llItemBay;
    this.llOfferHint = llOfferHint;
    this.tvItemBayPrice = tvItemBayPrice;
    this.tvItemBayTime = tvItemBayTime;
    this.tvOfferHint = tvOfferHint;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvReferencePrice = tvReferencePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root keeps no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout itself is returned for bind;
    // attaching, when requested, is done explicitly next.
    View root = inflater.inflate(R.layout.item_bay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_gou;
      // findChildViewById is generic, so the declared local type fixes the expected class; a view
      // of the wrong class at img_gou throws ClassCastException rather than reaching the
      // missing-ID path.
      ImageView imgGou = ViewBindings.findChildViewById(rootView, id);
      if (imgGou == null) {
        break missingId;
      }

      id = R.id.img_item_bay;
      ImageView imgItemBay = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBay == null) {
        break missingId;
      }

      id = R.id.iv_diamond_icon;
      ImageView ivDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.iv_offer_hint_question;
      ImageView ivOfferHintQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferHintQuestion == null) {
        break missingId;
      }

      id = R.id.ll_item_bay;
      ShapeLinearLayout llItemBay = ViewBindings.findChildViewById(rootView, id);
      if (llItemBay == null) {
        break missingId;
      }

      id = R.id.ll_offer_hint;
      ShapeLinearLayout llOfferHint = ViewBindings.findChildViewById(rootView, id);
      if (llOfferHint == null) {
        break missingId;
      }

      id = R.id.tv_item_bay_price;
      TextView tvItemBayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBayPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_bay_time;
      TextView tvItemBayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBayTime == null) {
        break missingId;
      }

      id = R.id.tv_offer_hint;
      ShapeTextView tvOfferHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferHint == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have returned non-null views; the root cast assumes
      // the layout's top element is a ConstraintLayout.
      return new ItemBayBinding((ConstraintLayout) rootView, imgGou, imgItemBay, ivDiamondIcon,
          ivOfferHintQuestion, llItemBay, llOfferHint, tvItemBayPrice, tvItemBayTime, tvOfferHint,
          tvOriginalPrice, tvReferencePrice);
    }
    // getResourceName turns the int ID into its full package:type/name form; for example, a layout
    // lacking tv_reference_price yields a message ending in id/tv_reference_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
