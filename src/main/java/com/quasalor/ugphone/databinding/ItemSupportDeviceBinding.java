/*
 * Binds the item_support_device layout, a ConstraintLayout root with a plain text view and a
 * ShapeTextView, to typed fields. Both inflate overloads end in bind, which looks up the two
 * children by ID and throws naming the first one missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemSupportDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final ShapeTextView tvServicePing;

  private ItemSupportDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvServiceName, @NonNull ShapeTextView tvServicePing) {
    this.rootView = rootView;
    this.tvServiceName = tvServiceName;
    this.tvServicePing = tvServicePing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the view is added to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_support_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // tv_service_name is checked first, so it is the one reported if both children are absent.
      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_ping;
      ShapeTextView tvServicePing = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePing == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a non-ConstraintLayout root ends in
      // a ClassCastException.
      return new ItemSupportDeviceBinding((ConstraintLayout) rootView, tvServiceName, tvServicePing);
    }
    // id still holds the ID whose lookup returned null, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
