/*
 * Wraps the item_pay_result_process layout: a ConstraintLayout holding a status icon, top and
 * bottom line images, a status container, and a title text and a description text. inflate creates
 * the tree and forwards it to bind. bind must find all six children before it builds the binding,
 * so a returned instance never has a null field. Callers then fill in content through the public
 * fields. bind can also wrap a tree inflated elsewhere, provided its root is a ConstraintLayout.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemPayResultProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatusLineBottom;

  @NonNull
  public final AppCompatImageView ivStatusLineTop;

  @NonNull
  public final AppCompatImageView ivStatusPay;

  @NonNull
  public final LinearLayoutCompat llPayStatus;

  @NonNull
  public final AppCompatTextView tvPayStatusDesc;

  @NonNull
  public final AppCompatTextView tvPayStatusTitle;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ItemPayResultProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStatusLineBottom,
      @NonNull AppCompatImageView ivStatusLineTop, @NonNull AppCompatImageView ivStatusPay,
      @NonNull LinearLayoutCompat llPayStatus, @NonNull AppCompatTextView tvPayStatusDesc,
      @NonNull AppCompatTextView tvPayStatusTitle) {
    this.rootView = rootView;
    this.ivStatusLineBottom = ivStatusLineBottom;
    this.ivStatusLineTop = ivStatusLineTop;
    this.ivStatusPay = ivStatusPay;
    this.llPayStatus = llPayStatus;
    this.tvPayStatusDesc = tvPayStatusDesc;
    this.tvPayStatusTitle = tvPayStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayResultProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayResultProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the layout params. The attach is done by hand below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_pay_result_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayResultProcessBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: bottom line, top line, icon, container, description, title.
    // If several views are missing, only the first in that order is reported, since the block is
    // left at the first null.
    missingId: {
      id = R.id.iv_status_line_bottom;
      AppCompatImageView ivStatusLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_status_line_top;
      AppCompatImageView ivStatusLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLineTop == null) {
        break missingId;
      }

      id = R.id.iv_status_pay;
      AppCompatImageView ivStatusPay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_status;
      // Typed as LinearLayoutCompat. The generic lookup casts its result, so a view of another
      // type under this ID fails with ClassCastException, not the missing-view error.
      LinearLayoutCompat llPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_desc;
      AppCompatTextView tvPayStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_title;
      AppCompatTextView tvPayStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so missing children are reported before
      // a wrong root type.
      return new ItemPayResultProcessBinding((ConstraintLayout) rootView, ivStatusLineBottom,
          ivStatusLineTop, ivStatusPay, llPayStatus, tvPayStatusDesc, tvPayStatusTitle);
    }
    // getResourceName gives the full name of the last attempted id, which is the view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
