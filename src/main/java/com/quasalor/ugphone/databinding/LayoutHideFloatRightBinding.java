/*
 * Binds R.layout.layout_hide_float_right, whose root is a RelativeLayout holding one ImageView, to
 * a typed field. The ImageView uses the same hide_float_iv ID as the left variant's binding, but
 * it is looked up in this layout's own tree. Both inflate overloads lead to bind, which returns
 * the binding or throws.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutHideFloatRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hideFloatIv;

  private LayoutHideFloatRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hideFloatIv) {
    this.rootView = rootView;
    this.hideFloatIv = hideFloatIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHideFloatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHideFloatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root rather than the parent. It
    // is then attached by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hide_float_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHideFloatRightBinding bind(@NonNull View rootView) {
    int id;
    // If the root has no child with hide_float_iv, the break leaves id set to that ID and the
    // message below reports it.
    missingId: {
      id = R.id.hide_float_iv;
      ImageView hideFloatIv = ViewBindings.findChildViewById(rootView, id);
      if (hideFloatIv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new LayoutHideFloatRightBinding((RelativeLayout) rootView, hideFloatIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
