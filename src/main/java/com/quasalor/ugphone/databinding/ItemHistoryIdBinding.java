/*
 * Wraps the item_history_id layout, a FrameLayout holding one ShapeTextView, as a typed field.
 * inflate creates the root and hands it to bind. bind requires the tv_history_share_id child
 * before the private constructor stores it, and a missing child ends in an exception naming that
 * ID.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemHistoryIdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a ShapeTextView. A view of another class under this ID makes bind fail with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ShapeTextView tvHistoryShareId;

  private ItemHistoryIdBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView tvHistoryShareId) {
    this.rootView = rootView;
    this.tvHistoryShareId = tvHistoryShareId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. attachToParent true adds
    // the root with addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.item_history_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryIdBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // id is assigned before the search, so the break below leaves it naming this view.
      id = R.id.tv_history_share_id;
      ShapeTextView tvHistoryShareId = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryShareId == null) {
        break missingId;
      }

      return new ItemHistoryIdBinding((FrameLayout) rootView, tvHistoryShareId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, an item_history_id layout lacking that child raises NullPointerException whose
    // message ends with the resource name of tv_history_share_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
