/*
 * Binds R.layout.layout_float, whose root is a FrameLayout holding a single ImageView, to a typed
 * field. Both inflate overloads funnel into bind, which either returns the binding or throws if
 * that one child is missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgNetState;

  private LayoutFloatBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgNetState) {
    this.rootView = rootView;
    this.imgNetState = imgNetState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root rather than the parent.
    // Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View rootView) {
    int id;
    // img_net_state is the only lookup. So a failure here always reports that ID, and the root
    // must be a FrameLayout for the cast below to succeed.
    missingId: {
      id = R.id.img_net_state;
      ImageView imgNetState = ViewBindings.findChildViewById(rootView, id);
      if (imgNetState == null) {
        break missingId;
      }

      return new LayoutFloatBinding((FrameLayout) rootView, imgNetState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
