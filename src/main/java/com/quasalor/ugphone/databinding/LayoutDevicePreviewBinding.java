/*
 * Binds R.layout.layout_device_preview, whose root is a LinearLayout holding two ImageViews, to
 * typed final fields. Both inflate overloads end in bind. bind looks up each required child by ID
 * and either builds the binding or throws, naming the first ID it could not find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutDevicePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGroupRefresh;

  @NonNull
  public final ImageView imgPreviewMode;

  private LayoutDevicePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGroupRefresh, @NonNull ImageView imgPreviewMode) {
    this.rootView = rootView;
    this.btnGroupRefresh = btnGroupRefresh;
    this.imgPreviewMode = imgPreviewMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the returned view is the layout's own root rather than
    // the parent, and bind receives the right view; the parent still supplies layout parameters.
    // Attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID being sought. For
    // example, if btn_group_refresh is found but img_preview_mode is not, the message names
    // img_preview_mode.
    missingId: {
      id = R.id.btn_group_refresh;
      ImageView btnGroupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupRefresh == null) {
        break missingId;
      }

      id = R.id.img_preview_mode;
      ImageView imgPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewMode == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // raised here.
      return new LayoutDevicePreviewBinding((LinearLayout) rootView, btnGroupRefresh,
          imgPreviewMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
