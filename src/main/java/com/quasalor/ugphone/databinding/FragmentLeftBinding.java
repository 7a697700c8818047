/*
 * Binds the fragment_left layout: a LinearLayout root, a plain view_left view, and an included
 * layout reached through its own DrawerViewBinding. bind resolves the include first, then
 * view_left, and throws naming the first ID it cannot find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FragmentLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included drawer layout rather than a raw view, so its children
   * are reached as includeDrawer's fields.
   */
  @NonNull
  public final DrawerViewBinding includeDrawer;

  @NonNull
  public final View viewLeft;

  private FragmentLeftBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerViewBinding includeDrawer, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.includeDrawer = includeDrawer;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below, not here, so bind gets the layout root; parent must be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_drawer;
      View includeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (includeDrawer == null) {
        break missingId;
      }
      // Runs before view_left is looked up, so anything this call throws ends bind before
      // view_left is checked.
      DrawerViewBinding binding_includeDrawer = DrawerViewBinding.bind(includeDrawer);

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new FragmentLeftBinding((LinearLayout) rootView, binding_includeDrawer, viewLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
