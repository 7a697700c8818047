/*
 * Binds the dialog_unfinished_orders layout, a FrameLayout root holding five TextViews and a
 * RecyclerView, to public fields. inflate builds the view tree from the layout and passes the root
 * to bind. bind resolves the six ids one after another and returns a binding only if every one is
 * found. When one is missing, the remaining ids are not checked, and a NullPointerException
 * carries the resource name of the missing one.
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

public final class DialogUnfinishedOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnCloseDialog;

  @NonNull
  public final TextView btnConnectService;

  @NonNull
  public final TextView btnSurplusNum;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvUnfinishedOrdersNum;

  /**
   * Private, so bind is the only caller, and every argument has already been checked to be
   * non-null.
   */
  private DialogUnfinishedOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancelOrder, @NonNull TextView btnCloseDialog,
      @NonNull TextView btnConnectService, @NonNull TextView btnSurplusNum,
      @NonNull RecyclerView rv, @NonNull TextView tvUnfinishedOrdersNum) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnCloseDialog = btnCloseDialog;
    this.btnConnectService = btnConnectService;
    this.btnSurplusNum = btnSurplusNum;
    this.rv = rv;
    this.tvUnfinishedOrdersNum = tvUnfinishedOrdersNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnfinishedOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnfinishedOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation size root's layout params for that parent, while false defers
    // attaching to the check below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_unfinished_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnfinishedOrdersBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog;
      TextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_connect_service;
      TextView btnConnectService = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectService == null) {
        break missingId;
      }

      id = R.id.btn_surplus_num;
      TextView btnSurplusNum = ViewBindings.findChildViewById(rootView, id);
      if (btnSurplusNum == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_orders_num;
      TextView tvUnfinishedOrdersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinishedOrdersNum == null) {
        break missingId;
      }

      // The FrameLayout cast requires the inflated root to be a FrameLayout, so a root of another
      // class throws ClassCastException before the binding is built.
      return new DialogUnfinishedOrdersBinding((FrameLayout) rootView, btnCancelOrder,
          btnCloseDialog, btnConnectService, btnSurplusNum, rv, tvUnfinishedOrdersNum);
    }
    // Reached only through a break. For example, if btn_connect_service is absent,
    // btn_cancel_order and btn_close_dialog were found, and getResourceName turns that id into a
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
