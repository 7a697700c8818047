/*
 * Wraps the item_hang_up layout, a FrameLayout whose single required child is a TextView under the
 * ID tv_item_hang_time, as a typed field. inflate creates the root and passes it to bind. bind
 * checks for that child and either builds the binding or throws with the missing view's resource
 * name.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemHangUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * It shares the ID tv_item_hang_time with another layout but is typed as a plain TextView here,
   * so any TextView subclass under that ID will bind.
   */
  @NonNull
  public final TextView tvItemHangTime;

  private ItemHangUpBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItemHangTime) {
    this.rootView = rootView;
    this.tvItemHangTime = tvItemHangTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root itself. attachToParent adds it
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangUpBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      id = R.id.tv_item_hang_time;
      TextView tvItemHangTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHangTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown.
      return new ItemHangUpBinding((FrameLayout) rootView, tvItemHangTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child throws NullPointerException naming the ID, instead of returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
