/*
 * Binds the include_title_only_statebar layout, whose root LinearLayout holds one child, exposed
 * as the plain View fillView. inflate hands the inflated root to bind, which throws with the
 * resource name if fill_view is absent.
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

public final class IncludeTitleOnlyStatebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fillView;

  private IncludeTitleOnlyStatebarBinding(@NonNull LinearLayout rootView,
      @NonNull View fillView) {
    this.rootView = rootView;
    this.fillView = fillView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleOnlyStatebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleOnlyStatebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, so the returned view is this layout's root. When
    // asked to attach, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_title_only_statebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleOnlyStatebarBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // With a single lookup, any break here leaves id at R.id.fill_view.
    missingId: {
      id = R.id.fill_view;
      View fillView = ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout root and throws ClassCastException otherwise.
      return new IncludeTitleOnlyStatebarBinding((LinearLayout) rootView, fillView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
