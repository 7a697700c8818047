/*
 * Binds the views of the dialog_change_device layout to typed fields so callers need no id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * nine required children by id in a fixed order. If all are found, it passes them and the root,
 * cast to FrameLayout, to the private constructor; otherwise it throws with the name of the first
 * id not found. Every field is final and set once, so a binding always points at the same views.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogChangeDeviceBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this same object on every call.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSurplusTime;

  @NonNull
  public final TextView tvTextHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls this after every lookup succeeded; none
   * of the fields can be null.
   */
  private DialogChangeDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSure,
      @NonNull FrameLayout flCustom, @NonNull ImageView imgBack, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llCustom, @NonNull RecyclerView rv, @NonNull TextView tvSurplusTime,
      @NonNull TextView tvTextHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.flCustom = flCustom;
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.llCustom = llCustom;
    this.rv = rv;
    this.tvSurplusTime = tvSurplusTime;
    this.tvTextHint = tvTextHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root rather than the
    // parent; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_change_device, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDeviceBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A successful pass returns from inside the block, so the lines after it run only when a
    // lookup breaks out. If btn_sure is found but fl_custom and rv are both missing, id is left at
    // R.id.fl_custom and only that id is reported.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.fl_custom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_surplus_time;
      TextView tvSurplusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_text_hint;
      TextView tvTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all nine children
      // were found.
      return new DialogChangeDeviceBinding((FrameLayout) rootView, btnSure, flCustom, imgBack,
          imgIcon, llCustom, rv, tvSurplusTime, tvTextHint, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
