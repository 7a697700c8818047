/*
 * Binds the dialog_sure_cancel_orders layout, a FrameLayout root holding five TextViews and a
 * RecyclerView, to public fields. inflate creates the views from the layout and passes the root to
 * bind, which fetches each required id in turn. Any null result skips the remaining lookups and
 * ends in a NullPointerException that names the missing id. The returned binding holds the root
 * and all six children for callers to use.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogSureCancelOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvRedHint;

  @NonNull
  public final TextView tvSureCancelTitle;

  private DialogSureCancelOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancelOrder, @NonNull TextView btnOff, @NonNull RecyclerView rv,
      @NonNull TextView tvDiamond, @NonNull TextView tvRedHint,
      @NonNull TextView tvSureCancelTitle) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnOff = btnOff;
    this.rv = rv;
    this.tvDiamond = tvDiamond;
    this.tvRedHint = tvRedHint;
    this.tvSureCancelTitle = tvSureCancelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSureCancelOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so root gets no
    // parent-derived layout params and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureCancelOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the check below, never to the inflater; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sure_cancel_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureCancelOrdersBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_off;
      TextView btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_red_hint;
      TextView tvRedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHint == null) {
        break missingId;
      }

      id = R.id.tv_sure_cancel_title;
      TextView tvSureCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSureCancelTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new DialogSureCancelOrdersBinding((FrameLayout) rootView, btnCancelOrder, btnOff, rv,
          tvDiamond, tvRedHint, tvSureCancelTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if btn_off is
    // missing, btn_cancel_order was found and the message names btn_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
