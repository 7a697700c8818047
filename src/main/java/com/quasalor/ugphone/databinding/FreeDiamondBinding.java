/*
 * Binds the free diamond layout, a FrameLayout root with two required ImageViews,
 * btnFreeDiamondClose and imageContent. Both inflate overloads end in bind. bind finds each
 * ImageView by id and throws a NullPointerException naming the first one that is absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FreeDiamondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so the layout's btn_free_diamond_close must be an ImageView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnFreeDiamondClose;

  @NonNull
  public final ImageView imageContent;

  private FreeDiamondBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnFreeDiamondClose, @NonNull ImageView imageContent) {
    this.rootView = rootView;
    this.btnFreeDiamondClose = btnFreeDiamondClose;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FreeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeDiamondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close view is checked first, so if both views are missing the message names
      // btn_free_diamond_close.
      id = R.id.btn_free_diamond_close;
      ImageView btnFreeDiamondClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeDiamondClose == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root.
      return new FreeDiamondBinding((FrameLayout) rootView, btnFreeDiamondClose, imageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
