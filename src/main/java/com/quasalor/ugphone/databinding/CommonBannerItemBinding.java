/*
 * Wraps the common_banner_item layout, whose root is itself the only view, an AppCompatImageView.
 * bind does no child lookup; it casts the root and stores that same object as both the root and
 * ivCommonBannerImg.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quasalor.ugphone.R;

public final class CommonBannerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivCommonBannerImg;

  private CommonBannerItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivCommonBannerImg) {
    this.rootView = rootView;
    this.ivCommonBannerImg = ivCommonBannerImg;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBannerItemBinding bind(@NonNull View rootView) {
    // With no ids to search, the only check left is an explicit null test on the root, which fails
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same object, so changing ivCommonBannerImg also changes
    // getRoot(); a root of another class throws ClassCastException here.
    AppCompatImageView ivCommonBannerImg = (AppCompatImageView) rootView;

    return new CommonBannerItemBinding((AppCompatImageView) rootView, ivCommonBannerImg);
  }
}
