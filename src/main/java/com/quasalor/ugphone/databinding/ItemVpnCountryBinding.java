/*
 * Connects the item_vpn_country layout, a FrameLayout root holding one ShapeTextView, to a typed
 * holder. inflate creates the tree and bind checks that the single required child tv_bay_item
 * exists, then stores it with the root.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemVpnCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvBayItem;

  private ItemVpnCountryBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvBayItem) {
    this.rootView = rootView;
    this.tvBayItem = tvBayItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Adding to it happens below when asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vpn_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required view, id can only hold tv_bay_item when the block is left early.
    missingId: {
      id = R.id.tv_bay_item;
      ShapeTextView tvBayItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBayItem == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is some other type.
      return new ItemVpnCountryBinding((FrameLayout) rootView, tvBayItem);
    }
    // A missing child is reported as NullPointerException with the resource name of the ID, not
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
