/*
 * Binds the item_share_records layout, whose root is a ShapeConstraintLayout, to six typed
 * child-view fields. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up the children in a fixed order and stops at the first one
 * absent, so each instance it returns holds non-null references to all six views.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemShareRecordsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnInputId;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View vLine;

  private ItemShareRecordsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnInputId, @NonNull TextView tvEndTime, @NonNull TextView tvName,
      @NonNull TextView tvStartTime, @NonNull TextView tvUserId, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnInputId = btnInputId;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvUserId = tvUserId;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout parameters declared on the root in the layout file are
    // not applied, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent only after
    // inflation, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_share_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing only the first in this
      // sequence, starting with btn_input_id, is reported.
      id = R.id.btn_input_id;
      ShapeTextView btnInputId = ViewBindings.findChildViewById(rootView, id);
      if (btnInputId == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed, so a root of another type gets a
      // ClassCastException rather than the missing-view error.
      return new ItemShareRecordsBinding((ShapeConstraintLayout) rootView, btnInputId, tvEndTime,
          tvName, tvStartTime, tvUserId, vLine);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
