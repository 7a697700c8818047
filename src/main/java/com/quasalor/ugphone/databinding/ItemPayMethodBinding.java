/*
 * Wraps the item_pay_method layout so callers reach its image, its name text and its root row as
 * typed fields, with no repeated findViewById calls. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves each child once and throws at once if one is absent. bind can
 * also wrap a tree inflated elsewhere, as long as its root is a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeard;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final TextView tvName;

  private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHeard,
      @NonNull LinearLayout llPayMethod, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgHeard = imgHeard;
    this.llPayMethod = llPayMethod;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false so it can build layout params without attaching.
    // Attaching is done below, only on request, and a true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path. Because id is overwritten before each
    // lookup, the message names the first child not found.
    missingId: {
      id = R.id.img_heard;
      ImageView imgHeard = ViewBindings.findChildViewById(rootView, id);
      if (imgHeard == null) {
        break missingId;
      }

      // llPayMethod is the root itself, so it is cast instead of looked up, and a non-LinearLayout
      // root throws ClassCastException.
      LinearLayout llPayMethod = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPayMethodBinding((LinearLayout) rootView, imgHeard, llPayMethod, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
