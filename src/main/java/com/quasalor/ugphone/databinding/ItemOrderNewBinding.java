/*
 * Binds the item_order_new layout, whose ShapeConstraintLayout root holds eight child views: an
 * ImageView, a LinearLayout, two RecyclerViews, three TextViews and a plain View. The inflate
 * overloads produce the view tree, and bind resolves each child by ID in a fixed order,
 * constructing the binding only when all eight are found and throwing NullPointerException naming
 * the first absent one otherwise.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;

public final class ItemOrderNewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDescDown;

  @NonNull
  public final LinearLayout llLookMore;

  @NonNull
  public final RecyclerView rvHide;

  @NonNull
  public final RecyclerView rvShow;

  @NonNull
  public final TextView tvLookDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderState;

  /**
   * Typed as a plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemOrderNewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDescDown, @NonNull LinearLayout llLookMore, @NonNull RecyclerView rvHide,
      @NonNull RecyclerView rvShow, @NonNull TextView tvLookDesc, @NonNull TextView tvName,
      @NonNull TextView tvOrderState, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDescDown = ivDescDown;
    this.llLookMore = llLookMore;
    this.rvHide = rvHide;
    this.rvShow = rvShow;
    this.tvLookDesc = tvLookDesc;
    this.tvName = tvName;
    this.tvOrderState = tvOrderState;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root produce no LayoutParams, so the
    // container the view is later added to supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root view, not the parent, is returned and bound.
    // An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderNewBinding bind(@NonNull View rootView) {
    // The eight lookups run in field order from iv_desc_down to view_line. id tracks the current
    // one, so with several views absent the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.iv_desc_down;
      ImageView ivDescDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDescDown == null) {
        break missingId;
      }

      id = R.id.ll_look_more;
      LinearLayout llLookMore = ViewBindings.findChildViewById(rootView, id);
      if (llLookMore == null) {
        break missingId;
      }

      id = R.id.rv_hide;
      // The RecyclerViews are only located here; no adapter or layout manager is set on them.
      RecyclerView rvHide = ViewBindings.findChildViewById(rootView, id);
      if (rvHide == null) {
        break missingId;
      }

      id = R.id.rv_show;
      RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
      if (rvShow == null) {
        break missingId;
      }

      id = R.id.tv_look_desc;
      TextView tvLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout only after every child is found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new ItemOrderNewBinding((ShapeConstraintLayout) rootView, ivDescDown, llLookMore,
          rvHide, rvShow, tvLookDesc, tvName, tvOrderState, viewLine);
    }
    // Reached only through a break, with id holding the failed lookup; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
