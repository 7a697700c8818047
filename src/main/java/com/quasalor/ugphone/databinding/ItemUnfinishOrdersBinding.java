/*
 * Connects the item_unfinish_orders layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind, which finds each required child by ID and
 * stores the root and children in one holder with final fields. The root LinearLayout is exposed
 * twice, through getRoot() and as btnItemUnfinishedOrders, and both refer to the same object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemUnfinishOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnItemUnfinishedOrders;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemUnfinishOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemUnfinishedOrders, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnItemUnfinishedOrders = btnItemUnfinishedOrders;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnfinishOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnfinishOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unfinish_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnfinishOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before it searches, so a break out of this block leaves id
    // holding the first missing child. If both tv_name and tv_value are absent, the message names
    // tv_name.
    missingId: {
      // The root is used directly, not searched for, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout btnItemUnfinishedOrders = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemUnfinishOrdersBinding((LinearLayout) rootView, btnItemUnfinishedOrders, tvName,
          tvValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
