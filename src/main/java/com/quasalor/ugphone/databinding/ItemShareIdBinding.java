/*
 * Binds the views of the item_share_id layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, which can also be handed a root inflated
 * elsewhere. bind resolves each child by ID and builds the holder only if every lookup succeeds,
 * so a returned instance never has an unset field.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

public final class ItemShareIdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the same object as the root view, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final FrameLayout flItemShapeDeviceId;

  @NonNull
  public final ShapeLinearLayout sllBackgroud;

  @NonNull
  public final EditText tv;

  private ItemShareIdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout flItemShapeDeviceId, @NonNull ShapeLinearLayout sllBackgroud,
      @NonNull EditText tv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flItemShapeDeviceId = flItemShapeDeviceId;
    this.sllBackgroud = sllBackgroud;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters, then
    // attaches by hand below; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_share_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareIdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, which happens only
      // after btn_close was found.
      FrameLayout flItemShapeDeviceId = (FrameLayout) rootView;

      id = R.id.sll_backgroud;
      ShapeLinearLayout sllBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (sllBackgroud == null) {
        break missingId;
      }

      id = R.id.tv;
      EditText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemShareIdBinding((FrameLayout) rootView, btnClose, flItemShapeDeviceId,
          sllBackgroud, tv);
    }
    // id still holds the last ID tried, so the message names the first missing view, e.g.
    // sll_backgroud when btn_close was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
