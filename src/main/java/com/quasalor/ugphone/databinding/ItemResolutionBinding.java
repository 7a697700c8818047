/*
 * Binds the item_resolution layout, a LinearLayout root holding one radio button, and hands that
 * button to callers as rbItemResolution. Inflating always goes through bind, which returns a
 * binding only if the button is found and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * 分辨率内部Item
 */

public final class ItemResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbItemResolution;

  private ItemResolutionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbItemResolution) {
    this.rootView = rootView;
    this.rbItemResolution = rbItemResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater returning the item root instead of the parent. The parent,
    // when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_resolution, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so that the failure path below can report which view was
      // absent.
      id = R.id.rb_item_resolution;
      RadioButton rbItemResolution = ViewBindings.findChildViewById(rootView, id);
      if (rbItemResolution == null) {
        break missingId;
      }

      // Here the root is cast only after the lookup succeeds. A root of another type therefore
      // throws ClassCastException rather than the missing-view error.
      return new ItemResolutionBinding((LinearLayout) rootView, rbItemResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
