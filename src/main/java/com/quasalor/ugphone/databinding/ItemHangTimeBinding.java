/*
 * Wraps the item_hang_time layout, a FrameLayout holding one ShapeTextView, as a typed field.
 * inflate creates the root and hands it to bind. bind requires the tv_item_hang_time child before
 * the private constructor stores it, so a built binding never holds a null view.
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

public final class ItemHangTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ShapeTextView, so a view under this ID of any other class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvItemHangTime;

  private ItemHangTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView tvItemHangTime) {
    this.rootView = rootView;
    this.tvItemHangTime = tvItemHangTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hang_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangTimeBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // The single ID is stored before the lookup, so the failure path reports it directly.
      id = R.id.tv_item_hang_time;
      ShapeTextView tvItemHangTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHangTime == null) {
        break missingId;
      }

      return new ItemHangTimeBinding((FrameLayout) rootView, tvItemHangTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_item_hang_time is absent, the message ends with its resource name, for example one
    // ending in id/tv_item_hang_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
