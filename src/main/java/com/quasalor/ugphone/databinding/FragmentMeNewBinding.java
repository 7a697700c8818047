/*
 * Gives typed, ready-made references to the child views of the fragment_me_new layout. Callers get
 * an instance from one of the inflate overloads or from bind. inflate builds the view tree and can
 * add it to a parent. bind then looks up each required child id under the root and passes every
 * result, in one fixed order, to the private constructor. All fields are final and set once there.
 * If any listed child is absent, binding fails with an exception that names the missing resource
 * instead of returning a partial object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.CenterTextView;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeImageView;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.utils.view.MeCardView;

/**
 * Every public field is final and non-null once construction finishes, so code holding an instance
 * can use any view without a null check. The views belong to the tree returned by getRoot and live
 * as long as that tree.
 */
public final class FragmentMeNewBinding implements ViewBinding {

  /**
   * The inflated layout root. bind casts the passed view to FrameLayout, so the layout's top-level
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clIdDesc;

  @NonNull
  public final MeCardView cvNoticeBg;

  /**
   * Guidelines are looked up and required like any other child, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivAboutUsIcon;

  @NonNull
  public final ImageView ivAboutUsRight;

  /**
   * Typed as TextView, not ImageView; the layout element with this id must be a TextView or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivCopyIcon;

  @NonNull
  public final TextView ivCopyIconMin;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivInviteArrow;

  @NonNull
  public final ShapeImageView ivInviteBg;

  @NonNull
  public final ImageView ivInviteIcon;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoMin;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ShapeConstraintLayout ivWalletBg;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final ShapeConstraintLayout ivWelfareBg;

  @NonNull
  public final LinearLayout llGameEntry;

  @NonNull
  public final LinearLayout llTopBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCustomService;

  @NonNull
  public final ShapeConstraintLayout sclAboutUsBg;

  /**
   * Both StatusView fields are bound from separate ids, statusView and statusView2, and both must
   * be present.
   */
  @NonNull
  public final StatusView statusView;

  @NonNull
  public final StatusView statusView2;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvBalanceDesc;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final CenterTextView tvFeedBack;

  @NonNull
  public final TextView tvGameEntry;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final ShapeTextView tvInviteTag;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvMeId;

  @NonNull
  public final TextView tvMeIdMin;

  @NonNull
  public final TextView tvMePhone;

  @NonNull
  public final AppCompatTextView tvMyWallet;

  @NonNull
  public final ShapeTextView tvRedDot;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvUserGuide;

  @NonNull
  public final TextView tvWelfareTitle;

  /**
   * Only bind calls this, after every argument has been checked for null. Parameters are
   * positional and many share a type, so the order here must match the argument order in bind
   * exactly.
   */
  private FragmentMeNewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clIdDesc,
      @NonNull MeCardView cvNoticeBg, @NonNull Guideline glMiddle, @NonNull Guideline glTop,
      @NonNull ImageView ivAboutUsIcon, @NonNull ImageView ivAboutUsRight,
      @NonNull TextView ivCopyIcon, @NonNull TextView ivCopyIconMin, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivInviteArrow, @NonNull ShapeImageView ivInviteBg,
      @NonNull ImageView ivInviteIcon, @NonNull ImageView ivLanguage, @NonNull ImageView ivLogo,
      @NonNull ImageView ivLogoMin, @NonNull ImageView ivNotice, @NonNull ImageView ivScan,
      @NonNull ShapeConstraintLayout ivWalletBg, @NonNull ImageView ivWalletIcon,
      @NonNull ShapeConstraintLayout ivWelfareBg, @NonNull LinearLayout llGameEntry,
      @NonNull LinearLayout llTopBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlTopLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvCustomService, @NonNull ShapeConstraintLayout sclAboutUsBg,
      @NonNull StatusView statusView, @NonNull StatusView statusView2,
      @NonNull TextView tvAboutUsTitle, @NonNull TextView tvBalanceDesc, @NonNull TextView tvDiamond,
      @NonNull CenterTextView tvFeedBack, @NonNull TextView tvGameEntry, @NonNull TextView tvHead,
      @NonNull ShapeTextView tvInviteTag, @NonNull TextView tvInviteTitle, @NonNull TextView tvMeId,
      @NonNull TextView tvMeIdMin, @NonNull TextView tvMePhone,
      @NonNull AppCompatTextView tvMyWallet, @NonNull ShapeTextView tvRedDot,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvTimeLimit, @NonNull TextView tvUserGuide,
      @NonNull TextView tvWelfareTitle) {
    this.rootView = rootView;
    this.clIdDesc = clIdDesc;
    this.cvNoticeBg = cvNoticeBg;
    this.glMiddle = glMiddle;
    this.glTop = glTop;
    this.ivAboutUsIcon = ivAboutUsIcon;
    this.ivAboutUsRight = ivAboutUsRight;
    this.ivCopyIcon = ivCopyIcon;
    this.ivCopyIconMin = ivCopyIconMin;
    this.ivDiamond = ivDiamond;
    this.ivInviteArrow = ivInviteArrow;
    this.ivInviteBg = ivInviteBg;
    this.ivInviteIcon = ivInviteIcon;
    this.ivLanguage = ivLanguage;
    this.ivLogo = ivLogo;
    this.ivLogoMin = ivLogoMin;
    this.ivNotice = ivNotice;
    this.ivScan = ivScan;
    this.ivWalletBg = ivWalletBg;
    this.ivWalletIcon = ivWalletIcon;
    this.ivWelfareBg = ivWelfareBg;
    this.llGameEntry = llGameEntry;
    this.llTopBtn = llTopBtn;
    this.nestedScrollView = nestedScrollView;
    this.rlTopLayout = rlTopLayout;
    this.rv = rv;
    this.rvCustomService = rvCustomService;
    this.sclAboutUsBg = sclAboutUsBg;
    this.statusView = statusView;
    this.statusView2 = statusView2;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvBalanceDesc = tvBalanceDesc;
    this.tvDiamond = tvDiamond;
    this.tvFeedBack = tvFeedBack;
    this.tvGameEntry = tvGameEntry;
    this.tvHead = tvHead;
    this.tvInviteTag = tvInviteTag;
    this.tvInviteTitle = tvInviteTitle;
    this.tvMeId = tvMeId;
    this.tvMeIdMin = tvMeIdMin;
    this.tvMePhone = tvMePhone;
    this.tvMyWallet = tvMyWallet;
    this.tvRedDot = tvRedDot;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTimeLimit = tvTimeLimit;
    this.tvUserGuide = tvUserGuide;
    this.tvWelfareTitle = tvWelfareTitle;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes have nothing to be resolved against and
   * nothing is attached. The caller must place getRoot() into a hierarchy itself, for example by
   * returning it from a fragment's onCreateView.
   */
  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When attachToParent is false, parent may still be given so that the root gets layout
   * params suited to it.
   */
  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true the inflater would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_me_new, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the unbound root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of an inflated fragment_me_new tree, a FrameLayout holding
   * every listed id. Lookups run in a fixed order, so the error names the first missing id in that
   * order. If both tv_head and tv_me_id are absent, only tv_head is reported.
   */
  @NonNull
  public static FragmentMeNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first one missing, leaves the block with its id.
    int id;
    // A labeled block used as a jump target. Each break skips straight to the error path after the
    // block with id still set. The success path returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // id is assigned before each lookup so that, at any break, it holds the resource id of the
      // view that was not found.
      id = R.id.cl_id_desc;
      // Searches the descendants of rootView. The generic result is cast to the local's type at
      // assignment, so a view with this id but a different class throws ClassCastException rather
      // than breaking out.
      ConstraintLayout clIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (clIdDesc == null) {
        break missingId;
      }

      id = R.id.cv_notice_bg;
      MeCardView cvNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (cvNoticeBg == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_about_us_icon;
      ImageView ivAboutUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsIcon == null) {
        break missingId;
      }

      id = R.id.iv_about_us_right;
      ImageView ivAboutUsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsRight == null) {
        break missingId;
      }

      id = R.id.iv_copy_icon;
      TextView ivCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyIcon == null) {
        break missingId;
      }

      id = R.id.iv_copy_icon_min;
      TextView ivCopyIconMin = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyIconMin == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_invite_arrow;
      ImageView ivInviteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteArrow == null) {
        break missingId;
      }

      // Needs the layout element to be a ShapeImageView; a plain ImageView with this id would fail
      // the cast.
      id = R.id.iv_invite_bg;
      ShapeImageView ivInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBg == null) {
        break missingId;
      }

      id = R.id.iv_invite_icon;
      ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteIcon == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_min;
      ImageView ivLogoMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoMin == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // Declared as ShapeConstraintLayout, and the lookup casts to that type regardless of how the
      // id is spelled.
      id = R.id.iv_wallet_bg;
      ShapeConstraintLayout ivWalletBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletBg == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.iv_welfare_bg;
      ShapeConstraintLayout ivWelfareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareBg == null) {
        break missingId;
      }

      id = R.id.ll_game_entry;
      LinearLayout llGameEntry = ViewBindings.findChildViewById(rootView, id);
      if (llGameEntry == null) {
        break missingId;
      }

      id = R.id.ll_top_btn;
      LinearLayout llTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (llTopBtn == null) {
        break missingId;
      }

      // The id is written in camelCase here and for statusView and statusView2, so these must
      // match the layout's android:id values exactly.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_custom_service;
      RecyclerView rvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomService == null) {
        break missingId;
      }

      id = R.id.scl_about_us_bg;
      ShapeConstraintLayout sclAboutUsBg = ViewBindings.findChildViewById(rootView, id);
      if (sclAboutUsBg == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.statusView2;
      StatusView statusView2 = ViewBindings.findChildViewById(rootView, id);
      if (statusView2 == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      TextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_desc;
      TextView tvBalanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      // Requires the custom CenterTextView class at this id; a base TextView would not satisfy the
      // cast.
      id = R.id.tv_feedBack;
      CenterTextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_game_entry;
      TextView tvGameEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEntry == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_invite_tag;
      ShapeTextView tvInviteTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTag == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_me_id;
      TextView tvMeId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeId == null) {
        break missingId;
      }

      id = R.id.tv_me_id_min;
      TextView tvMeIdMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMeIdMin == null) {
        break missingId;
      }

      id = R.id.tv_me_phone;
      TextView tvMePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMePhone == null) {
        break missingId;
      }

      // Declared as AppCompatTextView, so the layout element must be that class or a subclass. A
      // plain framework TextView fails the cast.
      id = R.id.tv_my_wallet;
      AppCompatTextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      ShapeTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_user_guide;
      TextView tvUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuide == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all forty-six child lookups
      // produced non-null views.
      id = R.id.tv_welfare_title;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is any other type.
      // Arguments must stay in constructor order, since swapping two TextView arguments would
      // still compile and silently bind the wrong views.
      return new FragmentMeNewBinding((FrameLayout) rootView, clIdDesc, cvNoticeBg, glMiddle,
          glTop, ivAboutUsIcon, ivAboutUsRight, ivCopyIcon, ivCopyIconMin, ivDiamond,
          ivInviteArrow, ivInviteBg, ivInviteIcon, ivLanguage, ivLogo, ivLogoMin, ivNotice, ivScan,
          ivWalletBg, ivWalletIcon, ivWelfareBg, llGameEntry, llTopBtn, nestedScrollView,
          rlTopLayout, rv, rvCustomService, sclAboutUsBg, statusView, statusView2, tvAboutUsTitle,
          tvBalanceDesc, tvDiamond, tvFeedBack, tvGameEntry, tvHead, tvInviteTag, tvInviteTitle,
          tvMeId, tvMeIdMin, tvMePhone, tvMyWallet, tvRedDot, tvServiceTitle, tvTimeLimit,
          tvUserGuide, tvWelfareTitle);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry. For a
    // missing tv_head, the message therefore ends with ":id/tv_head".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because the failing lookup returned null. The message
    // carries the readable resource name so the broken layout element can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
