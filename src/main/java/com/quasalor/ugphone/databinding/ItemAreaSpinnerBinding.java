/*
 * Binds the item_area_spinner layout, whose FrameLayout root holds one required TextView. inflate
 * creates the view and hands it to bind, which looks up the text view and wraps both in a holder
 * whose fields cannot be reassigned.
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

public final class ItemAreaSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemSpinner;

  private ItemAreaSpinnerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItemSpinner) {
    this.rootView = rootView;
    this.tvItemSpinner = tvItemSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned and bound; the
    // parent, when given, still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_area_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_item_spinner;
      TextView tvItemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after the text view lookup has already succeeded.
      return new ItemAreaSpinnerBinding((FrameLayout) rootView, tvItemSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
