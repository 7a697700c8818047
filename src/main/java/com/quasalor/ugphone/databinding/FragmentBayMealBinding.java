/*
 * Binds the views of the fragment_bay_meal layout to typed, final fields so callers can use them
 * without calling findViewById. The inflate overloads create the layout from
 * R.layout.fragment_bay_meal, optionally add it to a parent, and then hand the root to bind. bind
 * looks up each required child by its resource ID in a fixed order and only builds an instance
 * once every lookup has succeeded. The included dialog_loading view is wrapped in its own
 * DialogLoadingBinding rather than stored as a raw view. Instances are immutable: the private
 * constructor sets each field once, and getRoot returns the root view that bind received.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * A view binding class for the layout file {@code R.layout.fragment_bay_meal}.
 * <p>
 * This class provides reference access to the views within the layout,
 * eliminating the need for {@code findViewById(int)} calls.
 */
public final class FragmentBayMealBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout. It stays private and is exposed
   * only through getRoot, so the root object cannot be swapped after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout btnAppointment;

  @NonNull
  public final TextView btnBay;

  @NonNull
  public final TextView btnSubQue;

  /**
   * A nested binding, not a view. It is built by DialogLoadingBinding.bind from the child with ID
   * dialog_loading, so that included layout's own views are reached through this object.
   */
  @NonNull
  public final DialogLoadingBinding dialogLoading;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final HorizontalScrollView hsBay;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView ivGrayIcon;

  @NonNull
  public final ImageView ivSvipLfTop;

  @NonNull
  public final ConstraintLayout llAlreadyAppoint;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llBay;

  @NonNull
  public final LinearLayout llBuyBottom;

  @NonNull
  public final LinearLayout llBuyTop;

  @NonNull
  public final LinearLayout llSelectVersion;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final LinearLayout llVipBg;

  @NonNull
  public final NestedScrollView nsvAll;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvAndroidVersion;

  @NonNull
  public final RecyclerView rvConfig;

  @NonNull
  public final RecyclerView rvService;

  /**
   * Despite its name, this field is declared as a LinearLayout, and bind assigns the
   * R.id.scrollView child to a LinearLayout variable. Because findChildViewById is generic, a
   * mismatched widget type fails with a ClassCastException at that assignment in bind, not at the
   * lookup.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final FrameLayout tipMask;

  /**
   * A checkbox, although its name uses the tv prefix that the other fields use for text views.
   */
  @NonNull
  public final AppCompatCheckBox tvAgreeSubscribe;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvAlreadyAppoint;

  @NonNull
  public final ShapeTextView tvAppointment;

  @NonNull
  public final TextView tvAppointmentDesc;

  @NonNull
  public final ShapeTextView tvCancelAppoint;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNumberOfStations;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscribeDesc;

  @NonNull
  public final ShapeTextView tvTips;

  @NonNull
  public final TextView tvVipDesc;

  private FragmentBayMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout btnAppointment, @NonNull TextView btnBay,
      @NonNull TextView btnSubQue, @NonNull DialogLoadingBinding dialogLoading,
      @NonNull FrameLayout flBottom, @NonNull GridView gridview, @NonNull HorizontalScrollView hsBay,
      @NonNull ImageView imgLoading, @NonNull ImageView ivGrayIcon, @NonNull ImageView ivSvipLfTop,
      @NonNull ConstraintLayout llAlreadyAppoint, @NonNull LinearLayout llAppointment,
      @NonNull LinearLayout llBay, @NonNull LinearLayout llBuyBottom,
      @NonNull LinearLayout llBuyTop, @NonNull LinearLayout llSelectVersion,
      @NonNull LinearLayout llTotalPrice, @NonNull LinearLayout llVipBg,
      @NonNull NestedScrollView nsvAll, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvAndroidVersion, @NonNull RecyclerView rvConfig,
      @NonNull RecyclerView rvService, @NonNull LinearLayout scrollView,
      @NonNull FrameLayout tipMask, @NonNull AppCompatCheckBox tvAgreeSubscribe,
      @NonNull TextView tvAllPrice, @NonNull TextView tvAlreadyAppoint,
      @NonNull ShapeTextView tvAppointment, @NonNull TextView tvAppointmentDesc,
      @NonNull ShapeTextView tvCancelAppoint, @NonNull TextView tvDec,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvGame, @NonNull TextView tvIntroduce,
      @NonNull TextView tvNoData, @NonNull TextView tvNumberOfStations, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscribeDesc, @NonNull ShapeTextView tvTips,
      @NonNull TextView tvVipDesc) {
    // The assignments follow the parameter order one to one. Adding a view means changing the
    // field, this parameter list, the lookup in bind and the constructor call there, all together.
    this.rootView = rootView;
    this.btnAppointment = btnAppointment;
    this.btnBay = btnBay;
    this.btnSubQue = btnSubQue;
    this.dialogLoading = dialogLoading;
    this.flBottom = flBottom;
    this.gridview = gridview;
    this.hsBay = hsBay;
    this.imgLoading = imgLoading;
    this.ivGrayIcon = ivGrayIcon;
    this.ivSvipLfTop = ivSvipLfTop;
    this.llAlreadyAppoint = llAlreadyAppoint;
    this.llAppointment = llAppointment;
    this.llBay = llBay;
    this.llBuyBottom = llBuyBottom;
    this.llBuyTop = llBuyTop;
    this.llSelectVersion = llSelectVersion;
    this.llTotalPrice = llTotalPrice;
    this.llVipBg = llVipBg;
    this.nsvAll = nsvAll;
    this.rv = rv;
    this.rvAndroidVersion = rvAndroidVersion;
    this.rvConfig = rvConfig;
    this.rvService = rvService;
    this.scrollView = scrollView;
    this.tipMask = tipMask;
    this.tvAgreeSubscribe = tvAgreeSubscribe;
    this.tvAllPrice = tvAllPrice;
    this.tvAlreadyAppoint = tvAlreadyAppoint;
    this.tvAppointment = tvAppointment;
    this.tvAppointmentDesc = tvAppointmentDesc;
    this.tvCancelAppoint = tvCancelAppoint;
    this.tvDec = tvDec;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvGame = tvGame;
    this.tvIntroduce = tvIntroduce;
    this.tvNoData = tvNoData;
    this.tvNumberOfStations = tvNumberOfStations;
    this.tvPrice = tvPrice;
    this.tvSubscribeDesc = tvSubscribeDesc;
    this.tvTips = tvTips;
    this.tvVipDesc = tvVipDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, not a copy or a newly inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentBayMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. With no parent, LayoutInflater cannot resolve the layout_ attributes
    // of the XML root against a container, so the root gets no parent-based layout params until
    // something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBayMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With attachToRoot
    // true, LayoutInflater.inflate returns the parent rather than the inflated root, and bind
    // would then search and cast the wrong view. Passing parent still lets the root's layout
    // params be generated for that container.
    View root = inflater.inflate(R.layout.fragment_bay_meal, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent, because the root is
    // added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up after the root is attached, so a lookup failure still leaves the
    // root added to the parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains, among its descendants, a view
   * for every ID looked up below, each of the declared type.
   */
  @NonNull
  public static FragmentBayMealBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search
    // and its ID is reported in the exception below.
    int id;
    // A labeled block stands in for a chain of nested ifs. Each failed lookup breaks out past the
    // return, with id still holding the ID that failed. For example, if btn_appointment is found
    // but btn_bay is not, id equals R.id.btn_bay at the break and the exception names btn_bay.
    missingId: {
      id = R.id.btn_appointment;
      // findChildViewById searches the descendants of rootView for the ID. The result is assigned
      // to the declared widget type without a checked cast.
      ShapeLinearLayout btnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.btn_bay;
      TextView btnBay = ViewBindings.findChildViewById(rootView, id);
      if (btnBay == null) {
        break missingId;
      }

      id = R.id.btn_sub_que;
      TextView btnSubQue = ViewBindings.findChildViewById(rootView, id);
      if (btnSubQue == null) {
        break missingId;
      }

      id = R.id.dialog_loading;
      // Fetched as a plain View because it is passed on to its own binding class instead of being
      // stored directly.
      View dialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoading == null) {
        break missingId;
      }
      // The nested binding is created straight away, before the remaining lookups. Any exception
      // it raises propagates out of bind directly rather than through the missingId path.
      DialogLoadingBinding binddialogLoading = DialogLoadingBinding.bind(dialogLoading);

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.hs_bay;
      HorizontalScrollView hsBay = ViewBindings.findChildViewById(rootView, id);
      if (hsBay == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.iv_gray_icon;
      ImageView ivGrayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayIcon == null) {
        break missingId;
      }

      id = R.id.iv_svip_lf_top;
      ImageView ivSvipLfTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipLfTop == null) {
        break missingId;
      }

      id = R.id.ll_already_appoint;
      ConstraintLayout llAlreadyAppoint = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyAppoint == null) {
        break missingId;
      }

      id = R.id.ll_appointment;
      LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.ll_bay;
      LinearLayout llBay = ViewBindings.findChildViewById(rootView, id);
      if (llBay == null) {
        break missingId;
      }

      id = R.id.ll_buy_bottom;
      LinearLayout llBuyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBottom == null) {
        break missingId;
      }

      id = R.id.ll_buy_top;
      LinearLayout llBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTop == null) {
        break missingId;
      }

      id = R.id.ll_select_version;
      LinearLayout llSelectVersion = ViewBindings.findChildViewById(rootView, id);
      if (llSelectVersion == null) {
        break missingId;
      }

      id = R.id.ll_total_price;
      LinearLayout llTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPrice == null) {
        break missingId;
      }

      id = R.id.ll_vip_bg;
      LinearLayout llVipBg = ViewBindings.findChildViewById(rootView, id);
      if (llVipBg == null) {
        break missingId;
      }

      id = R.id.nsv_all;
      NestedScrollView nsvAll = ViewBindings.findChildViewById(rootView, id);
      if (nsvAll == null) {
        break missingId;
      }

      id = R.id.rv;
      // The generic IDs rv and gridview are looked up like every other ID. A second view with the
      // same ID elsewhere in the tree would not be detected, because the search returns a single
      // match.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_android_version;
      RecyclerView rvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.rv_config;
      RecyclerView rvConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvConfig == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The ID constant keeps its camel-case resource name, R.id.scrollView, unlike the
      // underscore-style IDs around it.
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_mask;
      FrameLayout tipMask = ViewBindings.findChildViewById(rootView, id);
      if (tipMask == null) {
        break missingId;
      }

      id = R.id.tv_agree_subscribe;
      // Assigned as an AppCompatCheckBox, so the XML element for tv_agree_subscribe must be that
      // class or a subclass of it.
      AppCompatCheckBox tvAgreeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_already_appoint;
      TextView tvAlreadyAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAppoint == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      ShapeTextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tv_appointment_desc;
      TextView tvAppointmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDesc == null) {
        break missingId;
      }

      id = R.id.tv_cancel_appoint;
      ShapeTextView tvCancelAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAppoint == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_number_of_stations;
      TextView tvNumberOfStations = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfStations == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_desc;
      TextView tvSubscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ShapeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      // The last required lookup. Reaching the return below means every lookup succeeded and every
      // local variable is non-null.
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore fails with a ClassCastException rather than the missing-view message.
      return new FragmentBayMealBinding((ConstraintLayout) rootView, btnAppointment, btnBay,
          btnSubQue, binddialogLoading, flBottom, gridview, hsBay, imgLoading, ivGrayIcon,
          ivSvipLfTop, llAlreadyAppoint, llAppointment, llBay, llBuyBottom, llBuyTop,
          llSelectVersion, llTotalPrice, llVipBg, nsvAll, rv, rvAndroidVersion, rvConfig,
          rvService, scrollView, tipMask, tvAgreeSubscribe, tvAllPrice, tvAlreadyAppoint,
          tvAppointment, tvAppointmentDesc, tvCancelAppoint, tvDec, tvDiamondBalance, tvGame,
          tvIntroduce, tvNoData, tvNumberOfStations, tvPrice, tvSubscribeDesc, tvTips, tvVipDesc);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its
    // package:type/entry name, so a missing tv_vip_desc is reported as …:id/tv_vip_desc instead of
    // as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
