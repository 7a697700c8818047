/*
 * Gives typed access to the views of the fragment_device1 layout, including a banner, a group
 * list, a pager, a status view, a swipe-refresh container and a WebView. Both inflate overloads
 * build the view tree from that layout and hand its root to bind. bind looks up twenty-two
 * children by id and takes llDevice straight from the root view, then passes all of them to the
 * private constructor. An instance only exists after every lookup has succeeded, and getRoot
 * returns the LinearLayout at the top of the tree.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.device.view.DeviceGroupFrameLayout;
import com.quasalor.ugphone.ui.widget.BannerLayout;
import com.quasalor.ugphone.ui.widget.DirectionalSwipeRefreshLayout;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentDevice1Binding implements ViewBinding {
  /**
   * This field and llDevice hold the same object, because bind fills both from the view it is
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceGroupFrameLayout btnDeviceGroup;

  @NonNull
  public final ImageView btnGroupRefresh;

  @NonNull
  public final ImageView btnPreviewMode;

  @NonNull
  public final ConstraintLayout clSwipeTips;

  @NonNull
  public final BannerLayout flBanner;

  @NonNull
  public final ShapeFrameLayout flCloseTips;

  @NonNull
  public final ImageView ivFreeNext;

  @NonNull
  public final ImageView ivFreePhone;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llErrorPage;

  @NonNull
  public final LinearLayout llNullDevice;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final ViewPager2 speedRv;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ShapeTextView stvRetry;

  @NonNull
  public final DirectionalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSwipeText;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which calls it after all twenty-two lookups have
   * returned non-null views.
   */
  private FragmentDevice1Binding(@NonNull LinearLayout rootView,
      @NonNull DeviceGroupFrameLayout btnDeviceGroup, @NonNull ImageView btnGroupRefresh,
      @NonNull ImageView btnPreviewMode, @NonNull ConstraintLayout clSwipeTips,
      @NonNull BannerLayout flBanner, @NonNull ShapeFrameLayout flCloseTips,
      @NonNull ImageView ivFreeNext, @NonNull ImageView ivFreePhone, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llErrorPage,
      @NonNull LinearLayout llNullDevice, @NonNull RecyclerView rvGroup,
      @NonNull ViewPager2 speedRv, @NonNull StatusView statusView, @NonNull ShapeTextView stvRetry,
      @NonNull DirectionalSwipeRefreshLayout swipeRefresh, @NonNull TextView tvFreeText,
      @NonNull TextView tvMore, @NonNull TextView tvRecharge, @NonNull TextView tvRefresh,
      @NonNull TextView tvSwipeText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnDeviceGroup = btnDeviceGroup;
    this.btnGroupRefresh = btnGroupRefresh;
    this.btnPreviewMode = btnPreviewMode;
    this.clSwipeTips = clSwipeTips;
    this.flBanner = flBanner;
    this.flCloseTips = flCloseTips;
    this.ivFreeNext = ivFreeNext;
    this.ivFreePhone = ivFreePhone;
    this.ivRightIcon = ivRightIcon;
    this.llDevice = llDevice;
    this.llErrorPage = llErrorPage;
    this.llNullDevice = llNullDevice;
    this.rvGroup = rvGroup;
    this.speedRv = speedRv;
    this.statusView = statusView;
    this.stvRetry = stvRetry;
    this.swipeRefresh = swipeRefresh;
    this.tvFreeText = tvFreeText;
    this.tvMore = tvMore;
    this.tvRecharge = tvRecharge;
    this.tvRefresh = tvRefresh;
    this.tvSwipeText = tvSwipeText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevice1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately means the parent, when given, still
    // supplies layout params, while bind receives the layout's root rather than the parent. A true
    // attachToParent needs a non-null parent; with null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevice1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is reassigned before each search, so a break leaves it holding the id that failed; the
    // code after the block reads it to build the message.
    missingId: {
      id = R.id.btn_device_group;
      // The lookup's return type is inferred from this variable, so a view carrying this id but of
      // another class throws ClassCastException here, not the missing-view NullPointerException
      // below.
      DeviceGroupFrameLayout btnDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceGroup == null) {
        break missingId;
      }

      id = R.id.btn_group_refresh;
      ImageView btnGroupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupRefresh == null) {
        break missingId;
      }

      id = R.id.btn_preview_mode;
      ImageView btnPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewMode == null) {
        break missingId;
      }

      id = R.id.cl_swipe_tips;
      ConstraintLayout clSwipeTips = ViewBindings.findChildViewById(rootView, id);
      if (clSwipeTips == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      BannerLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_close_tips;
      ShapeFrameLayout flCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (flCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_free_next;
      ImageView ivFreeNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeNext == null) {
        break missingId;
      }

      id = R.id.iv_free_phone;
      ImageView ivFreePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivFreePhone == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // llDevice is the root itself, so it needs no search and cannot be missing. The cast runs in
      // the middle of the lookups: a root that is not a LinearLayout passes the nine searches
      // above and then throws ClassCastException here, before ll_error_page is searched.
      LinearLayout llDevice = (LinearLayout) rootView;

      id = R.id.ll_error_page;
      LinearLayout llErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (llErrorPage == null) {
        break missingId;
      }

      id = R.id.ll_null_device;
      LinearLayout llNullDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNullDevice == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.speed_rv;
      ViewPager2 speedRv = ViewBindings.findChildViewById(rootView, id);
      if (speedRv == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.stv_retry;
      ShapeTextView stvRetry = ViewBindings.findChildViewById(rootView, id);
      if (stvRetry == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      DirectionalSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_free_text;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_swipe_text;
      TextView tvSwipeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeText == null) {
        break missingId;
      }

      id = R.id.webView;
      // This is the last of the twenty-two searches. If several ids are absent, the message names
      // only the first one in this order; for example, with rv_group and webView both absent,
      // rv_group is reported.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so rootView and llDevice refer
      // to the same LinearLayout.
      return new FragmentDevice1Binding((LinearLayout) rootView, btnDeviceGroup, btnGroupRefresh,
          btnPreviewMode, clSwipeTips, flBanner, flCloseTips, ivFreeNext, ivFreePhone, ivRightIcon,
          llDevice, llErrorPage, llNullDevice, rvGroup, speedRv, statusView, stvRetry, swipeRefresh,
          tvFreeText, tvMore, tvRecharge, tvRefresh, tvSwipeText, webView);
    }
    // getResourceName expands the numeric id into its full package:type/entry name. The
    // NullPointerException then reports the absent view by that name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
