/*
 * Binds the views of the activity_scan_result layout, whose root must be a ConstraintLayout.
 * inflate builds the tree from that layout and passes it to bind. bind first wraps the
 * include_title child in an IncludeTitleLine6Binding, then finds ten more required children by id
 * in the order the fields are declared, and hands all of them to the private constructor. The
 * first absent child ends the lookups and is reported by resource name in a NullPointerException.
 * The object only holds these references and keeps no other state.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the IncludeTitleLine6Binding made from the include_title view rather than the view
   * itself.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvAreaTitle;

  @NonNull
  public final AppCompatTextView tvAreaValue;

  /**
   * tvCancle and tvConfirm share the ShapeTextView type, so swapping their ids would still bind
   * without any error; only the ids tell the two apart.
   */
  @NonNull
  public final ShapeTextView tvCancle;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvLineBottom;

  @NonNull
  public final TextView tvLineTop;

  @NonNull
  public final AppCompatTextView tvScanDesc;

  @NonNull
  public final AppCompatTextView tvScanTip;

  @NonNull
  public final AppCompatTextView tvScanTitle;

  /**
   * Private, so instances come only from bind, and each argument arrives already checked for null.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleLine6Binding includeTitle, @NonNull AppCompatImageView ivTop,
      @NonNull AppCompatTextView tvAreaTitle, @NonNull AppCompatTextView tvAreaValue,
      @NonNull ShapeTextView tvCancle, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvLineBottom, @NonNull TextView tvLineTop,
      @NonNull AppCompatTextView tvScanDesc, @NonNull AppCompatTextView tvScanTip,
      @NonNull AppCompatTextView tvScanTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivTop = ivTop;
    this.tvAreaTitle = tvAreaTitle;
    this.tvAreaValue = tvAreaValue;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvLineBottom = tvLineBottom;
    this.tvLineTop = tvLineTop;
    this.tvScanDesc = tvScanDesc;
    this.tvScanTip = tvScanTip;
    this.tvScanTitle = tvScanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; a given parent
    // still supplies layout params, and addView does the attaching afterwards.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include_title lookup and nested bind come first, so an exception from
      // IncludeTitleLine6Binding.bind surfaces before any of the ten later ids is checked.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      AppCompatTextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_value;
      AppCompatTextView tvAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaValue == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      ShapeTextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_line_bottom;
      TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_line_top;
      TextView tvLineTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTop == null) {
        break missingId;
      }

      id = R.id.tv_scan_desc;
      AppCompatTextView tvScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      AppCompatTextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      AppCompatTextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException here
      // even when all eleven lookups succeeded.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, binding_includeTitle, ivTop,
          tvAreaTitle, tvAreaValue, tvCancle, tvConfirm, tvLineBottom, tvLineTop, tvScanDesc,
          tvScanTip, tvScanTitle);
    }
    // For example, if iv_top is absent, the break happens right after the nested bind and id still
    // holds iv_top. The message then reads "Missing required view with ID: " followed by a name of
    // the form package:id/iv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
