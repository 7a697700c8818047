/*
 * Binds the activity_check_network layout to typed fields. inflate builds the view tree from that
 * layout and passes it to bind, which looks up each required child by its R.id in a fixed order
 * and hands them all to the private constructor. The included title section is wrapped in its own
 * IncludeTitleLineBinding rather than exposed as a raw View. If any id is absent, bind throws
 * before an instance exists, so a binding object never holds a null view, and the final fields
 * never change afterwards.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasalor.ugphone.R;

/**
 * Implements ViewBinding so code that works with any binding can reach the layout's top view
 * through getRoot() without knowing this concrete class.
 */
public final class ActivityCheckNetworkBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckRightNow;

  @NonNull
  public final AppCompatButton btnRecheck;

  @NonNull
  public final AppCompatButton btnStopCheck;

  /**
   * Nested binding for the included title layout; callers reach the included views through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final ImageView ivDetail1Img;

  @NonNull
  public final ImageView ivDetail2Img;

  @NonNull
  public final LottieAnimationView lavCheckAnim;

  @NonNull
  public final LottieAnimationView lavDetail1Loading;

  @NonNull
  public final LottieAnimationView lavDetail2Loading;

  @NonNull
  public final LinearLayout llCheckFinish;

  @NonNull
  public final LinearLayout llPage1;

  /**
   * Declared as RelativeLayout; the view found under ll_page2 must be that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPage2;

  @NonNull
  public final RelativeLayout rlCheckDetail1;

  @NonNull
  public final RelativeLayout rlCheckDetail2;

  @NonNull
  public final RecyclerView rvNodeStatusList;

  @NonNull
  public final TextView tvDetail1Status;

  @NonNull
  public final TextView tvDetail2Status;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvNetworkTimes;

  @NonNull
  public final TextView tvNetworkType;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance, and bind reaches this call only after
   * every lookup has returned a non-null view.
   */
  private ActivityCheckNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCheckRightNow, @NonNull AppCompatButton btnRecheck,
      @NonNull AppCompatButton btnStopCheck, @NonNull IncludeTitleLineBinding includeTitle,
      @NonNull ImageView ivDetail1Img, @NonNull ImageView ivDetail2Img,
      @NonNull LottieAnimationView lavCheckAnim, @NonNull LottieAnimationView lavDetail1Loading,
      @NonNull LottieAnimationView lavDetail2Loading, @NonNull LinearLayout llCheckFinish,
      @NonNull LinearLayout llPage1, @NonNull RelativeLayout llPage2,
      @NonNull RelativeLayout rlCheckDetail1, @NonNull RelativeLayout rlCheckDetail2,
      @NonNull RecyclerView rvNodeStatusList, @NonNull TextView tvDetail1Status,
      @NonNull TextView tvDetail2Status, @NonNull TextView tvIp, @NonNull TextView tvNetworkTimes,
      @NonNull TextView tvNetworkType, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCheckRightNow = btnCheckRightNow;
    this.btnRecheck = btnRecheck;
    this.btnStopCheck = btnStopCheck;
    this.includeTitle = includeTitle;
    this.ivDetail1Img = ivDetail1Img;
    this.ivDetail2Img = ivDetail2Img;
    this.lavCheckAnim = lavCheckAnim;
    this.lavDetail1Loading = lavDetail1Loading;
    this.lavDetail2Loading = lavDetail2Loading;
    this.llCheckFinish = llCheckFinish;
    this.llPage1 = llPage1;
    this.llPage2 = llPage2;
    this.rlCheckDetail1 = rlCheckDetail1;
    this.rlCheckDetail2 = rlCheckDetail2;
    this.rvNodeStatusList = rvNodeStatusList;
    this.tvDetail1Status = tvDetail1Status;
    this.tvDetail2Status = tvDetail2Status;
    this.tvIp = tvIp;
    this.tvNetworkTimes = tvNetworkTimes;
    this.tvNetworkType = tvNetworkType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance each time; this is the view to pass to setContentView or to add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for it;
    // attachToRoot is false, so inflate returns the layout's own top view instead of parent, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_check_network, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view still throws even though the root
    // is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckNetworkBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw below.
    // For example, if btn_check_right_now is found but btn_recheck is not, id holds
    // R.id.btn_recheck at the break.
    missingId: {
      // Lookups run in this fixed order, so the error reports only the first absent id in the
      // sequence, never the full set of missing ones.
      id = R.id.btn_check_right_now;
      AppCompatButton btnCheckRightNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRightNow == null) {
        break missingId;
      }

      id = R.id.btn_recheck;
      AppCompatButton btnRecheck = ViewBindings.findChildViewById(rootView, id);
      if (btnRecheck == null) {
        break missingId;
      }

      id = R.id.btn_stop_check;
      AppCompatButton btnStopCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnStopCheck == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Reached only once the include's root view exists; the children of the included layout are
      // then bound by IncludeTitleLineBinding.bind.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.iv_detail1_img;
      ImageView ivDetail1Img = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail1Img == null) {
        break missingId;
      }

      id = R.id.iv_detail2_img;
      ImageView ivDetail2Img = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail2Img == null) {
        break missingId;
      }

      id = R.id.lav_check_anim;
      LottieAnimationView lavCheckAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavCheckAnim == null) {
        break missingId;
      }

      id = R.id.lav_detail1_loading;
      LottieAnimationView lavDetail1Loading = ViewBindings.findChildViewById(rootView, id);
      if (lavDetail1Loading == null) {
        break missingId;
      }

      id = R.id.lav_detail2_loading;
      LottieAnimationView lavDetail2Loading = ViewBindings.findChildViewById(rootView, id);
      if (lavDetail2Loading == null) {
        break missingId;
      }

      id = R.id.ll_check_finish;
      LinearLayout llCheckFinish = ViewBindings.findChildViewById(rootView, id);
      if (llCheckFinish == null) {
        break missingId;
      }

      id = R.id.ll_page1;
      LinearLayout llPage1 = ViewBindings.findChildViewById(rootView, id);
      if (llPage1 == null) {
        break missingId;
      }

      id = R.id.ll_page2;
      RelativeLayout llPage2 = ViewBindings.findChildViewById(rootView, id);
      if (llPage2 == null) {
        break missingId;
      }

      id = R.id.rl_check_detail1;
      RelativeLayout rlCheckDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckDetail1 == null) {
        break missingId;
      }

      id = R.id.rl_check_detail2;
      RelativeLayout rlCheckDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckDetail2 == null) {
        break missingId;
      }

      id = R.id.rv_node_status_list;
      RecyclerView rvNodeStatusList = ViewBindings.findChildViewById(rootView, id);
      if (rvNodeStatusList == null) {
        break missingId;
      }

      id = R.id.tv_detail1_status;
      TextView tvDetail1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1Status == null) {
        break missingId;
      }

      id = R.id.tv_detail2_status;
      TextView tvDetail2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2Status == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_network_times;
      TextView tvNetworkTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTimes == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root's type is checked only here: a root that is not a LinearLayout fails with
      // ClassCastException after every child lookup has succeeded.
      return new ActivityCheckNetworkBinding((LinearLayout) rootView, btnCheckRightNow, btnRecheck,
          btnStopCheck, binding_includeTitle, ivDetail1Img, ivDetail2Img, lavCheckAnim,
          lavDetail1Loading, lavDetail2Loading, llCheckFinish, llPage1, llPage2, rlCheckDetail1,
          rlCheckDetail2, rvNodeStatusList, tvDetail1Status, tvDetail2Status, tvIp, tvNetworkTimes,
          tvNetworkType, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/btn_recheck, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view absent from the layout; callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
