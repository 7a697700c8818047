/*
 * Binds the item_resolution_2 layout so callers reach its name and description text views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which takes the
 * root, looks up each required child by id, and either builds the binding or throws an error
 * naming the first id it could not find. The root layout is exposed twice, through getRoot() and
 * through llItem, because bind passes the same object for both.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

/**
 * 分类分辨率菜单
 */

public final class ItemResolution2Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llItem;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind, and only after all of its child views have been
   * found.
   */
  private ItemResolution2Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llItem, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolution2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolution2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes the inflater return the item root rather
    // than the parent, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_resolution_2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolution2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the resource id that was not found.
    missingId: {
      // The root itself serves as llItem. The cast throws ClassCastException if the layout root is
      // not a ShapeLinearLayout, before any child is looked up.
      ShapeLinearLayout ll_item = (ShapeLinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemResolution2Binding((ShapeLinearLayout) rootView, ll_item, tvDesc, tvName);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_name gives
    // a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
