/*
 * Binds the activity_splash layout, rooted in a FrameLayout, to six views. These are a skip-ad
 * AppCompatButton, two FrameLayout containers, an ExoPlayer PlayerView, a ViewPager and an
 * AppCompatImageView. Both inflate overloads inflate detached and then call bind. bind resolves
 * the ids in a fixed order and either returns a binding with every field set or throws naming the
 * first missing id. Unlike the other screens in this package, this layout has no included title
 * binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quasalor.ugphone.R;

/**
 * The root and both containers are FrameLayouts, so getRoot returns a FrameLayout here rather than
 * a LinearLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSkipAd;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final PlayerView playerView;

  /**
   * rvSplash is a ViewPager (the classic androidx one), not a RecyclerView, whatever its prefix
   * suggests.
   */
  @NonNull
  public final ViewPager rvSplash;

  @NonNull
  public final AppCompatImageView splashImg;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnSkipAd,
      @NonNull FrameLayout flAd, @NonNull FrameLayout flBackground, @NonNull PlayerView playerView,
      @NonNull ViewPager rvSplash, @NonNull AppCompatImageView splashImg) {
    this.rootView = rootView;
    this.btnSkipAd = btnSkipAd;
    this.flAd = flAd;
    this.flBackground = flBackground;
    this.playerView = playerView;
    this.rvSplash = rvSplash;
    this.splashImg = splashImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is done separately below, and only when
    // attachToParent is true, in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The ids are checked top to bottom, so if several are absent only the earliest one,
      // starting with btn_skip_ad, is reported.
      id = R.id.btn_skip_ad;
      AppCompatButton btnSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAd == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      // This id is spelled in camelCase as playerView, unlike the snake_case ids around it, and
      // the lookup depends on that exact resource name.
      id = R.id.playerView;
      // The lookup result is cast to PlayerView when it is assigned. A different view class under
      // this id throws a ClassCastException here and does not take the missing-id path.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rv_splash;
      ViewPager rvSplash = ViewBindings.findChildViewById(rootView, id);
      if (rvSplash == null) {
        break missingId;
      }

      id = R.id.splash_img;
      AppCompatImageView splashImg = ViewBindings.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      // The FrameLayout cast must hold for the layout's root, or binding fails with a
      // ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, btnSkipAd, flAd, flBackground,
          playerView, rvSplash, splashImg);
    }
    // For example, if fl_background is the first absent view, id still holds it and the message
    // ends in package:id/fl_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
