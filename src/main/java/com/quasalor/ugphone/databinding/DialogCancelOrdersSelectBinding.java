/*
 * Gives typed access to dialog_cancel_orders_select, a FrameLayout root holding a CheckBox, three
 * TextViews, a LinearLayout and a RecyclerView. inflate creates the layout detached, adds it to
 * parent only when attachToParent is true and calls bind. bind resolves the six children one by
 * one in a labelled block. The first null result breaks out, and the exception message names that
 * view's id, so later views are never checked.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogCancelOrdersSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as CheckBox, so btn_all_select must be a CheckBox or a subclass of it in the layout.
   */
  @NonNull
  public final CheckBox btnAllSelect;

  @NonNull
  public final TextView btnCloseDialog;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSelected;

  private DialogCancelOrdersSelectBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox btnAllSelect, @NonNull TextView btnCloseDialog, @NonNull TextView btnNext,
      @NonNull LinearLayout llSelect, @NonNull RecyclerView rv, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.btnAllSelect = btnAllSelect;
    this.btnCloseDialog = btnCloseDialog;
    this.btnNext = btnNext;
    this.llSelect = llSelect;
    this.rv = rv;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrdersSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrdersSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind expects, and attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.dialog_cancel_orders_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrdersSelectBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before its result is tested, so at a break id names the view whose
    // lookup just failed.
    int id;
    missingId: {
      CheckBox btnAllSelect = ViewBindings.findChildViewById(rootView, id = R.id.btn_all_select);
      if (btnAllSelect == null) {
        break missingId;
      }

      TextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id = R.id.btn_close_dialog);
      if (btnCloseDialog == null) {
        break missingId;
      }

      TextView btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id = R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      // Resolved fifth, so a missing rv is reported only if the four earlier views exist.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id = R.id.rv);
      if (rv == null) {
        break missingId;
      }

      TextView tvSelected = ViewBindings.findChildViewById(rootView, id = R.id.tv_selected);
      if (tvSelected == null) {
        break missingId;
      }

      return new DialogCancelOrdersSelectBinding((FrameLayout) rootView, btnAllSelect, btnCloseDialog,
          btnNext, llSelect, rv, tvSelected);
    }
    // For example, with btn_next absent, id holds R.id.btn_next and the message ends with its
    // package:id/btn_next resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
