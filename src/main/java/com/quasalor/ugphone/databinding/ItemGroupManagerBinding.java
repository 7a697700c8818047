/*
 * Wraps the item_group_manager layout, a FrameLayout with an edit image and a name text, as typed
 * fields. inflate creates the root and passes it to bind. bind checks both children before the
 * private constructor stores them, and a missing child ends in an exception naming it.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemGroupManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnEdt;

  @NonNull
  public final TextView tvName;

  private ItemGroupManagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnEdt,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnEdt = btnEdt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so that bind receives the row rather than the parent. The
    // row is added only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagerBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // btn_edt is checked before tv_name, so if both are missing, only btn_edt is reported.
      id = R.id.btn_edt;
      ImageView btnEdt = ViewBindings.findChildViewById(rootView, id);
      if (btnEdt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGroupManagerBinding((FrameLayout) rootView, btnEdt, tvName);
    }
    // getResourceName turns the integer ID back into its full resource name for the message. It
    // would itself throw if the ID were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
