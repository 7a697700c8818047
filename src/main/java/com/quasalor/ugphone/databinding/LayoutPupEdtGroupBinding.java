/*
 * Binds the layout_pup_edt_group layout, whose FrameLayout root holds the single RecyclerView
 * looked up by bind. inflate builds the view tree from the layout and passes its root to bind.
 * bind throws with the id's resource name if the RecyclerView is absent, so the field is always
 * set on a returned binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutPupEdtGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPupEdtGroup;

  private LayoutPupEdtGroupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPupEdtGroup) {
    this.rootView = rootView;
    this.rvPupEdtGroup = rvPupEdtGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPupEdtGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to the parent by hand, only when
   * attachToParent is true.
   */
  @NonNull
  public static LayoutPupEdtGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pup_edt_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPupEdtGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With only rv_pup_edt_group to find, a failed lookup always reports that id.
    missingId: {
      id = R.id.rv_pup_edt_group;
      RecyclerView rvPupEdtGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvPupEdtGroup == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new LayoutPupEdtGroupBinding((FrameLayout) rootView, rvPupEdtGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
