/*
 * Binds the views of the activity_exchange_success layout to typed final fields, following the
 * same path as the exchange device binding. Either inflate method inflates the layout and hands
 * its root to bind, or a caller passes an existing root to bind directly. bind resolves twenty ids
 * in a fixed order and calls the private constructor only once all of them are present, so every
 * field of a returned instance is non-null. Unlike that binding, this one has no included layout,
 * so every field is a view taken straight from beneath the root.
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
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Immutable holder. Its fields are final and are set once in the private constructor, which only
 * bind calls.
 */
public final class ActivityExchangeSuccessBinding implements ViewBinding {

  /**
   * Root of the layout. It is kept private and exposed through getRoot, and bind fills it by
   * casting the view it was given.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeTextView btnBack;

  @NonNull public final ShapeTextView btnGoLook;

  @NonNull public final ConstraintLayout clCurrentTime;

  @NonNull public final ConstraintLayout clOriginalTime;

  @NonNull public final ImageView ivResult;

  @NonNull public final StatusView statusView;

  @NonNull public final TextView tvCurrentTime;

  @NonNull public final TextView tvCurrentTimeTitle;

  @NonNull public final TextView tvDeviceDetail;

  @NonNull public final TextView tvLine;

  @NonNull public final TextView tvModeName;

  @NonNull public final TextView tvModeTitle;

  @NonNull public final TextView tvNetworkName;

  @NonNull public final TextView tvNetworkTitle;

  @NonNull public final TextView tvOriginalTime;

  @NonNull public final TextView tvOriginalTimeTitle;

  @NonNull public final TextView tvResultHint;

  @NonNull public final TextView tvResultTip;

  @NonNull public final TextView tvTimeName;

  @NonNull public final TextView tvTimeTitle;

  /**
   * Stores the twenty views exactly as bind found them, without checks of its own.
   */
  private ActivityExchangeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnBack, @NonNull ShapeTextView btnGoLook,
      @NonNull ConstraintLayout clCurrentTime, @NonNull ConstraintLayout clOriginalTime,
      @NonNull ImageView ivResult, @NonNull StatusView statusView, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvCurrentTimeTitle, @NonNull TextView tvDeviceDetail,
      @NonNull TextView tvLine, @NonNull TextView tvModeName, @NonNull TextView tvModeTitle,
      @NonNull TextView tvNetworkName, @NonNull TextView tvNetworkTitle,
      @NonNull TextView tvOriginalTime, @NonNull TextView tvOriginalTimeTitle,
      @NonNull TextView tvResultHint, @NonNull TextView tvResultTip, @NonNull TextView tvTimeName,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoLook = btnGoLook;
    this.clCurrentTime = clCurrentTime;
    this.clOriginalTime = clOriginalTime;
    this.ivResult = ivResult;
    this.statusView = statusView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvCurrentTimeTitle = tvCurrentTimeTitle;
    this.tvDeviceDetail = tvDeviceDetail;
    this.tvLine = tvLine;
    this.tvModeName = tvModeName;
    this.tvModeTitle = tvModeTitle;
    this.tvNetworkName = tvNetworkName;
    this.tvNetworkTitle = tvNetworkTitle;
    this.tvOriginalTime = tvOriginalTime;
    this.tvOriginalTimeTitle = tvOriginalTimeTitle;
    this.tvResultHint = tvResultHint;
    this.tvResultTip = tvResultTip;
    this.tvTimeName = tvTimeName;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left without a parent.
   */
  @NonNull
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root itself, so it returns the layout's own root, and the
    // explicit addView below performs the attach exactly once. When parent is non-null it still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_exchange_success, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in order and stops at the first one not found under rootView, so only that id is
   * reported even if later ones are also absent. For example, with both btn_back and tv_time_title
   * absent, the message names btn_back.
   */
  @NonNull
  public static ActivityExchangeSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so the view found under each id is cast to the declared type
      // when it is assigned. A view of another class under that id fails with a ClassCastException
      // rather than with the missing-view message.
      ShapeTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_go_look;
      ShapeTextView btnGoLook = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLook == null) {
        break missingId;
      }

      id = R.id.cl_current_time;
      ConstraintLayout clCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentTime == null) {
        break missingId;
      }

      id = R.id.cl_original_time;
      ConstraintLayout clOriginalTime = ViewBindings.findChildViewById(rootView, id);
      if (clOriginalTime == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_current_time_title;
      TextView tvCurrentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_detail;
      TextView tvDeviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetail == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_network_title;
      TextView tvNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_time;
      TextView tvOriginalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTime == null) {
        break missingId;
      }

      id = R.id.tv_original_time_title;
      TextView tvOriginalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_hint;
      TextView tvResultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHint == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.tv_time_name;
      TextView tvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeName == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The ConstraintLayout cast throws a
      // ClassCastException if the root is of another class.
      return new ActivityExchangeSuccessBinding((ConstraintLayout) rootView, btnBack, btnGoLook,
          clCurrentTime, clOriginalTime, ivResult, statusView, tvCurrentTime, tvCurrentTimeTitle,
          tvDeviceDetail, tvLine, tvModeName, tvModeTitle, tvNetworkName, tvNetworkTitle,
          tvOriginalTime, tvOriginalTimeTitle, tvResultHint, tvResultTip, tvTimeName, tvTimeTitle);
    }
    // id still holds the id whose lookup failed, and getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
