/*
 * Binds the item_order_type layout, a FrameLayout root wrapping one ShapeTextView. inflate creates
 * the layout, and bind looks up the single child, returning a binding when it is present and
 * throwing otherwise.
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

public final class ItemOrderTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView stvPayType;

  private ItemOrderTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView stvPayType) {
    this.rootView = rootView;
    this.stvPayType = stvPayType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root view, not the parent, is returned. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTypeBinding bind(@NonNull View rootView) {
    // With only one child to find, id is stv_pay_type whenever the exception below is thrown.
    int id;
    missingId: {
      id = R.id.stv_pay_type;
      ShapeTextView stvPayType = ViewBindings.findChildViewById(rootView, id);
      if (stvPayType == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing child is reported before a wrong
      // root type.
      return new ItemOrderTypeBinding((FrameLayout) rootView, stvPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
