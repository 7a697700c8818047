/*
 * Connects the layout_device_group layout, a LinearLayout root around a dialog-like
 * ShapeConstraintLayout, to typed fields. These cover two action buttons, a close icon, a
 * RecyclerView with its background container, a top line, and two text views. inflate builds the
 * tree and passes it to bind. bind requires all nine children, checks them one after another in a
 * fixed order, and throws on the first missing one. Only when every lookup succeeds is the holder
 * built, so each field holds a view of the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class LayoutDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnAdd;

  @NonNull
  public final ShapeTextView btnManager;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDeviceGroup;

  @NonNull
  public final ShapeConstraintLayout slDialog;

  @NonNull
  public final ShapeLinearLayout sllRvBg;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvTag;

  private LayoutDeviceGroupBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnAdd,
      @NonNull ShapeTextView btnManager, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvDeviceGroup, @NonNull ShapeConstraintLayout slDialog,
      @NonNull ShapeLinearLayout sllRvBg, @NonNull ShapeTextView stvTopLine,
      @NonNull TextView tvClick, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnManager = btnManager;
    this.ivClose = ivClose;
    this.rvDeviceGroup = rvDeviceGroup;
    this.slDialog = slDialog;
    this.sllRvBg = sllRvBg;
    this.stvTopLine = stvTopLine;
    this.tvClick = tvClick;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout parameters. The addView below runs when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the nine lookups, so the labeled break leaves it on the
    // first child not found. If btn_manager and tv_tag are both missing, only btn_manager is
    // reported, since its check comes second and the rest never run.
    missingId: {
      id = R.id.btn_add;
      ShapeTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_manager;
      ShapeTextView btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_device_group;
      // A RecyclerView found here has no adapter or layout manager set by this holder; those are
      // left to its users.
      RecyclerView rvDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceGroup == null) {
        break missingId;
      }

      id = R.id.sl_dialog;
      ShapeConstraintLayout slDialog = ViewBindings.findChildViewById(rootView, id);
      if (slDialog == null) {
        break missingId;
      }

      id = R.id.sll_rv_bg;
      ShapeLinearLayout sllRvBg = ViewBindings.findChildViewById(rootView, id);
      if (sllRvBg == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Every local is non-null at this point, and the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LayoutDeviceGroupBinding((LinearLayout) rootView, btnAdd, btnManager, ivClose,
          rvDeviceGroup, slDialog, sllRvBg, stvTopLine, tvClick, tvTag);
    }
    // getResourceName converts the recorded ID into its package:type/entry name for the message,
    // so a broken layout names the child it lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
