/*
 * Binds the item_spanner layout to typed fields: the root frame layout, an image and four text
 * views. Inflation through either inflate overload ends in bind, which checks each child ID in
 * turn and throws on the first one missing. The root itself doubles as the flItemSpanner field, so
 * the holder never needs a separate lookup for it.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemSpannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemSpanner;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvTime;

  private ItemSpannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemSpanner,
      @NonNull ImageView imgUp, @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneValue,
      @NonNull TextView tvResume, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flItemSpanner = flItemSpanner;
    this.imgUp = imgUp;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneValue = tvPhoneValue;
    this.tvResume = tvResume;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are dropped and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when asked; with attachToParent true a null
    // parent makes addView fail.
    View root = inflater.inflate(R.layout.item_spanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException before any missing-view check runs.
      FrameLayout flItemSpanner = (FrameLayout) rootView;

      // Children are checked in this order; if both img_up and tv_time are absent, only img_up is
      // named.
      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSpannerBinding((FrameLayout) rootView, flItemSpanner, imgUp, tvPhoneName,
          tvPhoneValue, tvResume, tvTime);
    }
    // id holds the ID that failed, so the message reports exactly the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
