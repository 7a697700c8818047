/*
 * Gives typed access to dialog_batch_buy_tips, a FrameLayout root holding a TextView
 * btnConnectService and an ImageView img. inflate builds the layout detached, adds it to parent
 * only when asked and calls bind. bind looks both children up by id in order. It either builds the
 * holder or throws with the resource name of the first id it could not find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogBatchBuyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the layout must give btn_connect_service a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnConnectService;

  @NonNull
  public final ImageView img;

  private DialogBatchBuyTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConnectService, @NonNull ImageView img) {
    this.rootView = rootView;
    this.btnConnectService = btnConnectService;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchBuyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchBuyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_batch_buy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchBuyTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The declared variable type fixes what findChildViewById returns, so a view of another
      // class under this id fails here with ClassCastException.
      TextView btnConnectService = ViewBindings.findChildViewById(rootView, id = R.id.btn_connect_service);
      if (btnConnectService == null) {
        break missingId;
      }

      ImageView img = ViewBindings.findChildViewById(rootView, id = R.id.img);
      if (img == null) {
        break missingId;
      }

      return new DialogBatchBuyTipsBinding((FrameLayout) rootView, btnConnectService, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
