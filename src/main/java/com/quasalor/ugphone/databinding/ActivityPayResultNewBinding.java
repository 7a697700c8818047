/*
 * Holds typed references to the pay-result screen's views, so callers avoid repeated lookups by
 * id. Either call inflate, which builds the activity_pay_result_new layout and always ends in
 * bind, or pass an already inflated root straight to bind. bind looks up each of the eighteen
 * required children by id in a fixed order and hands the included title to its own binding class.
 * It builds the instance only when every lookup succeeds; otherwise it throws, naming the first
 * missing id. Every field is final and set once by the private constructor, so one instance stays
 * tied to one view tree.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityPayResultNewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type; callers read it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and, below, Guideline are ConstraintLayout positioning helpers with no content of
   * their own, yet bind still requires both to be present.
   */
  @NonNull
  public final Barrier barrierTip;

  @NonNull
  public final Guideline glMiddle;

  /**
   * A nested binding rather than a plain view, so the title's inner views are reached through this
   * object.
   */
  @NonNull
  public final IncludeTitleLine2Binding includeTitle;

  @NonNull
  public final ShapeLinearLayout llPayAgain;

  @NonNull
  public final RecyclerView rvProcess;

  @NonNull
  public final ShapeConstraintLayout sclOrderDesc;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ShapeTextView tvBack;

  @NonNull
  public final ShapeTextView tvContactService;

  @NonNull
  public final ShapeTextView tvGo;

  @NonNull
  public final ShapeTextView tvLook;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvPayAgain;

  @NonNull
  public final AppCompatTextView tvPayAgainTip;

  @NonNull
  public final AppCompatTextView tvPayTip;

  @NonNull
  public final ShapeTextView tvRefreshOrder;

  @NonNull
  public final ShapeTextView tvRefreshOrderLeft;

  @NonNull
  public final AppCompatTextView tvServiceTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPayResultNewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTip,
      @NonNull Guideline glMiddle, @NonNull IncludeTitleLine2Binding includeTitle,
      @NonNull ShapeLinearLayout llPayAgain, @NonNull RecyclerView rvProcess,
      @NonNull ShapeConstraintLayout sclOrderDesc, @NonNull StatusView statusView,
      @NonNull ShapeTextView tvBack, @NonNull ShapeTextView tvContactService,
      @NonNull ShapeTextView tvGo, @NonNull ShapeTextView tvLook,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvPayAgain,
      @NonNull AppCompatTextView tvPayAgainTip, @NonNull AppCompatTextView tvPayTip,
      @NonNull ShapeTextView tvRefreshOrder, @NonNull ShapeTextView tvRefreshOrderLeft,
      @NonNull AppCompatTextView tvServiceTip) {
    this.rootView = rootView;
    this.barrierTip = barrierTip;
    this.glMiddle = glMiddle;
    this.includeTitle = includeTitle;
    this.llPayAgain = llPayAgain;
    this.rvProcess = rvProcess;
    this.sclOrderDesc = sclOrderDesc;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvContactService = tvContactService;
    this.tvGo = tvGo;
    this.tvLook = tvLook;
    this.tvOrderId = tvOrderId;
    this.tvPayAgain = tvPayAgain;
    this.tvPayAgainTip = tvPayAgainTip;
    this.tvPayTip = tvPayTip;
    this.tvRefreshOrder = tvRefreshOrder;
    this.tvRefreshOrderLeft = tvRefreshOrderLeft;
    this.tvServiceTip = tvServiceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type while
    // still returning the inflated root rather than the parent; attaching is done on the next
    // lines instead.
    View root = inflater.inflate(R.layout.activity_pay_result_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking a required id fails at inflation rather
    // than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // Ids are checked in alphabetical order of their names, each searched among the views under
    // rootView. For example, if both tv_go and tv_look were absent, the error would name tv_go,
    // since the block exits at the first null.
    missingId: {
      id = R.id.barrier_tip;
      Barrier barrierTip = ViewBindings.findChildViewById(rootView, id);
      if (barrierTip == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs only after the include's root was found; IncludeTitleLine2Binding.bind then
      // resolves the title's inner views from that root.
      IncludeTitleLine2Binding binding_includeTitle = IncludeTitleLine2Binding.bind(includeTitle);

      id = R.id.ll_pay_again;
      ShapeLinearLayout llPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (llPayAgain == null) {
        break missingId;
      }

      id = R.id.rv_process;
      RecyclerView rvProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvProcess == null) {
        break missingId;
      }

      id = R.id.scl_order_desc;
      ShapeConstraintLayout sclOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (sclOrderDesc == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ShapeTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      ShapeTextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_go;
      ShapeTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_look;
      ShapeTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_again;
      AppCompatTextView tvPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgain == null) {
        break missingId;
      }

      id = R.id.tv_pay_again_tip;
      AppCompatTextView tvPayAgainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgainTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      AppCompatTextView tvPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_refresh_order;
      ShapeTextView tvRefreshOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshOrder == null) {
        break missingId;
      }

      id = R.id.tv_refresh_order_left;
      ShapeTextView tvRefreshOrderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshOrderLeft == null) {
        break missingId;
      }

      id = R.id.tv_service_tip;
      AppCompatTextView tvServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTip == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityPayResultNewBinding((ConstraintLayout) rootView, barrierTip, glMiddle,
          binding_includeTitle, llPayAgain, rvProcess, sclOrderDesc, statusView, tvBack,
          tvContactService, tvGo, tvLook, tvOrderId, tvPayAgain, tvPayAgainTip, tvPayTip,
          tvRefreshOrder, tvRefreshOrderLeft, tvServiceTip);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null;
    // getResourceName turns that int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either all views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
