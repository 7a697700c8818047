/*
 * Binds the common_banner_layout resource, whose root view is itself a BannerViewPager, to a typed
 * holder. Both inflate overloads inflate the layout detached, add it to the parent only when
 * asked, and pass the root to bind. bind casts the root and stores that same object as both the
 * root and commonBanner.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasalor.ugphone.R;
import com.zhpan.bannerview.BannerViewPager;

public final class CommonBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final BannerViewPager rootView;

  @NonNull
  public final BannerViewPager commonBanner;

  private CommonBannerLayoutBinding(@NonNull BannerViewPager rootView,
      @NonNull BannerViewPager commonBanner) {
    this.rootView = rootView;
    this.commonBanner = commonBanner;
  }

  @Override
  @NonNull
  public BannerViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.common_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBannerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a BannerViewPager fails here with ClassCastException.
    BannerViewPager commonBanner = (BannerViewPager) rootView;

    return new CommonBannerLayoutBinding((BannerViewPager) rootView, commonBanner);
  }
}
