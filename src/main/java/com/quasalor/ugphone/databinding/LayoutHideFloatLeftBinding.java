/*
 * Binds R.layout.layout_hide_float_left, whose root is a RelativeLayout holding one ImageView, to
 * a typed field. Both inflate overloads end in bind. bind returns the binding when the
 * hide_float_iv child exists and otherwise throws naming that ID.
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

public final class LayoutHideFloatLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hideFloatIv;

  private LayoutHideFloatLeftBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutHideFloatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHideFloatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root rather than the parent, which
    // bind depends on. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_hide_float_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHideFloatLeftBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any failure reports hide_float_iv. A root that is not a RelativeLayout
    // fails at the cast below instead.
    missingId: {
      id = R.id.hide_float_iv;
      ImageView hideFloatIv = ViewBindings.findChildViewById(rootView, id);
      if (hideFloatIv == null) {
        break missingId;
      }

      return new LayoutHideFloatLeftBinding((RelativeLayout) rootView, hideFloatIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
