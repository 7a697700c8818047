/*
 * Wraps the item_device_gallery layout, whose root RelativeLayout is exposed both as the root and
 * as fragmentContainer, so the binding holds one view under two names. inflate inflates the layout
 * and calls bind, which only casts the root and never searches for child views.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasalor.ugphone.R;

public final class ItemDeviceGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  private ItemDeviceGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGalleryBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime. Without this check, a null
    // would pass the casts below and yield a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so no lookup is done. A root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout fragmentContainer = (RelativeLayout) rootView;

    return new ItemDeviceGalleryBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
