/*
 * Gives typed access to sixteen child views of the activity_diamond_center layout plus its
 * ConstraintLayout root. Callers either call inflate, which passes the new tree to bind, or call
 * bind on a tree inflated elsewhere; bind finds each view by id in a fixed order and passes them
 * all to the private constructor. A missing id stops the lookups at once and throws, so no
 * instance is ever built with a null field. Instances hold no other state and never change after
 * construction.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.ui.widget.shape.ShapeView;

public final class ActivityDiamondCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not a button class, so only View-level methods such as click listeners
   * apply to it.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMore;

  /**
   * ShapeTextView is the app's own widget class; bind requires the view under btn_sure to be that
   * class.
   */
  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final ImageView ivDiamondAdBg;

  @NonNull
  public final ImageView ivDiamondBalanceBg;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView rvAppList;

  /**
   * R.id values are shared across the app's layouts, so other layouts may use the same statusView
   * id; the lookup is scoped to this rootView and so finds this layout's instance.
   */
  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ShapeView svBottomBg;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvAdvertisement;

  @NonNull
  public final TextView tvAdvertisementTag;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvWinDiamondTag;

  @NonNull
  public final View viewLine;

  /**
   * Argument order must match the call in bind exactly: six TextView parameters sit in a row, from
   * titleContent to tvWinDiamondTag, so a swap among them would still compile but bind the wrong
   * views.
   */
  private ActivityDiamondCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnMore, @NonNull ShapeTextView btnSure,
      @NonNull ImageView ivDiamondAdBg, @NonNull ImageView ivDiamondBalanceBg,
      @NonNull ImageView ivTopBg, @NonNull RecyclerView rvAppList, @NonNull StatusView statusView,
      @NonNull ShapeView svBottomBg, @NonNull TextView titleContent,
      @NonNull TextView tvAdvertisement, @NonNull TextView tvAdvertisementTag,
      @NonNull TextView tvDiamond, @NonNull TextView tvDiamondBalance,
      @NonNull TextView tvWinDiamondTag, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSure = btnSure;
    this.ivDiamondAdBg = ivDiamondAdBg;
    this.ivDiamondBalanceBg = ivDiamondBalanceBg;
    this.ivTopBg = ivTopBg;
    this.rvAppList = rvAppList;
    this.statusView = statusView;
    this.svBottomBg = svBottomBg;
    this.titleContent = titleContent;
    this.tvAdvertisement = tvAdvertisement;
    this.tvAdvertisementTag = tvAdvertisementTag;
    this.tvDiamond = tvDiamond;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvWinDiamondTag = tvWinDiamondTag;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout every time; this is the view to hand to setContentView or
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityDiamondCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot is false, so the inflater returns
    // the layout's own root, and addView attaches it when asked. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_diamond_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the layout's top ConstraintLayout, whether it came from inflate or was
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityDiamondCenterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, if btn_back through statusView are all found but sv_bottom_bg is not, the break
    // leaves id at R.id.sv_bottom_bg, and no later lookup runs.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_diamond_ad_bg;
      ImageView ivDiamondAdBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondAdBg == null) {
        break missingId;
      }

      id = R.id.iv_diamond_balance_bg;
      ImageView ivDiamondBalanceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondBalanceBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      // findChildViewById returns its result through an unchecked generic cast, so a view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // returning null.
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sv_bottom_bg;
      ShapeView svBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (svBottomBg == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tv_advertisement;
      TextView tvAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisement == null) {
        break missingId;
      }

      id = R.id.tv_advertisement_tag;
      TextView tvAdvertisementTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisementTag == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_win_diamond_tag;
      TextView tvWinDiamondTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWinDiamondTag == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after all sixteen lookups have succeeded; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityDiamondCenterBinding((ConstraintLayout) rootView, btnBack, btnMore,
          btnSure, ivDiamondAdBg, ivDiamondBalanceBg, ivTopBg, rvAppList, statusView, svBottomBg,
          titleContent, tvAdvertisement, tvAdvertisementTag, tvDiamond, tvDiamondBalance,
          tvWinDiamondTag, viewLine);
    }
    // Converts the numeric id into its package:type/entry name for the message, so a missing
    // sv_bottom_bg reports a name ending in id/sv_bottom_bg.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding, so callers never see an instance with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
