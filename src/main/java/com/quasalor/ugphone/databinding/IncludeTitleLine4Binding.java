/*
 * Binds the include_title_line_4 layout to typed fields: the root LinearLayout, an ImageView and a
 * TextView. Callers either use the inflate overloads or hand an existing view to bind, and on
 * every path bind checks both children before any instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class IncludeTitleLine4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView titleTv;

  private IncludeTitleLine4Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleLine4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLine4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; adding to parent is a separate step, so
    // root stays the layout's own root view for bind.
    View root = inflater.inflate(R.layout.include_title_line_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLine4Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // btn_delete is checked before title_tv, so when both are absent the exception names
    // btn_delete.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeTitleLine4Binding((LinearLayout) rootView, btnDelete, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
