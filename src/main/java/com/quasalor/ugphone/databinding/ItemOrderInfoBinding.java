/*
 * Binds the item_order_info layout, whose LinearLayout root holds a ShapeTextView and four
 * TextViews for the order title, product count, product type and total price. inflate creates the
 * view tree detached, optionally adds it to a parent, then hands it to bind, which checks the five
 * children one by one before constructing the binding.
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
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns its requested type through an unchecked generic cast, so a view with
   * this ID of another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeTextView btnItemGolist;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnItemGolist,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvProductCount,
      @NonNull TextView tvProductType, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnItemGolist = btnItemGolist;
    this.tvOrderTitle = tvOrderTitle;
    this.tvProductCount = tvProductCount;
    this.tvProductType = tvProductType;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while a
    // non-null parent still supplies layout parameters; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // One labeled block covers all five lookups; any null breaks out with id still set to the ID
    // that failed, and the lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.btn_item_golist;
      ShapeTextView btnItemGolist = ViewBindings.findChildViewById(rootView, id);
      if (btnItemGolist == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ItemOrderInfoBinding((LinearLayout) rootView, btnItemGolist, tvOrderTitle,
          tvProductCount, tvProductType, tvTotalPrice);
    }
    // Reached only by a break; getResourceName gives the entry name of the failing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
