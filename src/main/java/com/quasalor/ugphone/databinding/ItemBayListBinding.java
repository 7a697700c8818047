/*
 * Binds the item_bay_list layout: a LinearLayout root containing a GridView, a
 * HorizontalScrollView, a nested LinearLayout and five TextViews. inflate produces the view tree
 * and hands it to bind. bind fills every field, taking llBayList from the root itself and the rest
 * from ID lookups, and only then builds the holder. A missing child stops binding with a
 * NullPointerException that names the absent resource.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemBayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final HorizontalScrollView hsBay;

  /**
   * Refers to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llBayList;

  /**
   * Unlike llBayList, this LinearLayout is a separate child found by ID beneath the root.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvBayComplete;

  @NonNull
  public final TextView tvBayPraise;

  @NonNull
  public final TextView tvLocationRoom;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvName;

  private ItemBayListBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull HorizontalScrollView hsBay, @NonNull LinearLayout llBayList,
      @NonNull LinearLayout llPrice, @NonNull TextView tvBayComplete,
      @NonNull TextView tvBayPraise, @NonNull TextView tvLocationRoom, @NonNull TextView tvMemory,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.hsBay = hsBay;
    this.llBayList = llBayList;
    this.llPrice = llPrice;
    this.tvBayComplete = tvBayComplete;
    this.tvBayPraise = tvBayPraise;
    this.tvLocationRoom = tvLocationRoom;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere, and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind always receives the inflated
    // view, never the parent.
    View root = inflater.inflate(R.layout.item_bay_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBayListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the first absent ID
      // decides the error message.
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.hs_bay;
      HorizontalScrollView hsBay = ViewBindings.findChildViewById(rootView, id);
      if (hsBay == null) {
        break missingId;
      }

      // Assigned without a lookup between two lookups; a root that is not a LinearLayout fails
      // this cast with ClassCastException before the later children are searched.
      LinearLayout llBayList = (LinearLayout) rootView;

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_bay_complete;
      TextView tvBayComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvBayComplete == null) {
        break missingId;
      }

      id = R.id.tv_bay_praise;
      TextView tvBayPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvBayPraise == null) {
        break missingId;
      }

      id = R.id.tv_location_room;
      TextView tvLocationRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationRoom == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBayListBinding((LinearLayout) rootView, gridview, hsBay, llBayList, llPrice,
          tvBayComplete, tvBayPraise, tvLocationRoom, tvMemory, tvName);
    }
    // Example: when tv_memory is missing, the lookups from gridview through tv_location_room
    // succeed, id ends as R.id.tv_memory, and tv_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
