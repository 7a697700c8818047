/*
 * Wraps the item_pup_edt_group layout: a FrameLayout root exposed both through getRoot and as
 * flItemPupEdtGroup, and one name TextView. inflate creates the tree and hands it to bind, which
 * checks the root type first and then requires the text view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemPupEdtGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemPupEdtGroup;

  @NonNull
  public final TextView tvName;

  private ItemPupEdtGroupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemPupEdtGroup, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flItemPupEdtGroup = flItemPupEdtGroup;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupEdtGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupEdtGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The attach is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pup_edt_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupEdtGroupBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup, so a wrong root type throws ClassCastException before
    // tv_name is even checked. flItemPupEdtGroup and rootView end up as the same object.
    FrameLayout flItemPupEdtGroup = (FrameLayout) rootView;

    // With a single required child, no labeled block is needed, and the missing-view error is
    // raised inline.
    int id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPupEdtGroupBinding((FrameLayout) rootView, flItemPupEdtGroup, tvName);
  }
}
