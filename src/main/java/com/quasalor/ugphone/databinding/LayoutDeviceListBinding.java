/*
 * Connects the layout_device_list layout, a ShapeConstraintLayout root with one RecyclerView, to a
 * typed holder. inflate creates the view tree from the resource and hands the root to bind. bind
 * checks that rv_device_group exists under the root and then wraps both.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;

public final class LayoutDeviceListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceGroup;

  private LayoutDeviceListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RecyclerView rvDeviceGroup) {
    this.rootView = rootView;
    this.rvDeviceGroup = rvDeviceGroup;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attaching is done explicitly below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, an early exit from this block always leaves id equal to
    // rv_device_group.
    missingId: {
      id = R.id.rv_device_group;
      RecyclerView rvDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceGroup == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException after the
      // list was already found.
      return new LayoutDeviceListBinding((ShapeConstraintLayout) rootView, rvDeviceGroup);
    }
    // The ID is turned into its resource name so the NullPointerException states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
