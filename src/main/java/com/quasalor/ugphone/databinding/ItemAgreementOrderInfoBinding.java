/*
 * Binds the views of the item_agreement_order_info layout: a LinearLayout root plus three
 * TextViews, kept as final references so callers skip repeated lookups. Both inflate overloads end
 * in bind. bind checks every required child and builds the object through the private constructor.
 * A missing child raises a NullPointerException naming its resource.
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

public final class ItemAgreementOrderInfoBinding implements ViewBinding {
  /**
   * The top-level view handed to bind; it is private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderLayout;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayStatus;

  private ItemAgreementOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderLayout, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvPayStatus) {
    this.rootView = rootView;
    this.llOrderLayout = llOrderLayout;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayStatus = tvPayStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and the inflated view itself is
    // returned rather than the parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_agreement_order_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementOrderInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    LinearLayout llOrderLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      return new ItemAgreementOrderInfoBinding((LinearLayout) rootView, llOrderLayout, tvOrderNum,
          tvOrderTitle, tvPayStatus);
    }
    // id still holds the value set just before the failed lookup, so the message names that child;
    // for example, a layout lacking tv_order_title produces a message ending in that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
