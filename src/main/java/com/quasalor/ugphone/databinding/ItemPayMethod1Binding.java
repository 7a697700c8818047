/*
 * Binds the item_pay_method_1 layout: a LinearLayout root, also exposed as llPayMethod1,
 * containing an ImageView, a RecyclerView and a name TextView. inflate builds the tree, and bind
 * checks img_heard, rv and tv_name in turn, returning a binding only when all three are found.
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

public final class ItemPayMethod1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeard;

  /**
   * This is the same object as rootView, because bind casts the root and passes it for both.
   */
  @NonNull
  public final LinearLayout llPayMethod1;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName;

  private ItemPayMethod1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgHeard,
      @NonNull LinearLayout llPayMethod1, @NonNull RecyclerView rv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgHeard = imgHeard;
    this.llPayMethod1 = llPayMethod1;
    this.rv = rv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethod1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethod1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. An attachToParent
    // of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pay_method_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethod1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_heard is checked first, so if it is absent it is the ID named in the exception, even
      // when later views are also missing.
      id = R.id.img_heard;
      ImageView imgHeard = ViewBindings.findChildViewById(rootView, id);
      if (imgHeard == null) {
        break missingId;
      }

      // The cast sits after the img_heard lookup, so a missing img_heard is reported before a
      // non-LinearLayout root would throw ClassCastException.
      LinearLayout llPayMethod1 = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPayMethod1Binding((LinearLayout) rootView, imgHeard, llPayMethod1, rv, tvName);
    }
    // Reached only through a break; id holds the first of img_heard, rv or tv_name that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
