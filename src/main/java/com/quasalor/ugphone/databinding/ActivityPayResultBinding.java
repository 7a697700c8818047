/*
 * Maps the activity_pay_result layout, whose root must be a ConstraintLayout, onto one final field
 * per required child view, including a Guideline and a nested binding for the included title.
 * inflate creates the tree and hands it to bind. bind looks every ID up under the root in
 * alphabetical order of ID name, stops at the first miss and throws with that ID's resource name,
 * so a returned holder never has a null field. The private constructor only stores what bind
 * found, and getRoot returns the same root on every call.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View in the hierarchy, so it is looked up and required like any other child
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline glMiddle;

  /**
   * Holds a binding object for the included layout rather than its raw root view, and is typed
   * IncludeTitleLine2Binding, unlike the title bindings of the other holders in this package.
   */
  @NonNull
  public final IncludeTitleLine2Binding includeTitle;

  @NonNull
  public final AppCompatImageView ivStatusDevice;

  @NonNull
  public final AppCompatImageView ivStatusDeviceLineBottom;

  @NonNull
  public final AppCompatImageView ivStatusDeviceLineTop;

  @NonNull
  public final AppCompatImageView ivStatusPay;

  @NonNull
  public final AppCompatImageView ivStatusPayLineBottom;

  @NonNull
  public final AppCompatImageView ivStatusSuccess;

  @NonNull
  public final AppCompatImageView ivStatusSuccessLineTop;

  @NonNull
  public final LinearLayoutCompat llDeviceStatus;

  /**
   * Unlike llDeviceStatus and llPayStatus this one is typed ShapeLinearLayout, so the view under
   * ll_pay_again must be that class or a subclass.
   */
  @NonNull
  public final ShapeLinearLayout llPayAgain;

  @NonNull
  public final LinearLayoutCompat llPayStatus;

  @NonNull
  public final ShapeConstraintLayout sclOrderDesc;

  /**
   * The ID here is statusView in camel case, unlike the snake case IDs of every other field, and
   * the field name matches it.
   */
  @NonNull
  public final StatusView statusView;

  /**
   * The tv fields mix ShapeTextView and AppCompatTextView, so changing a view's class in the
   * layout means changing its field type, its constructor parameter and its local in bind
   * together.
   */
  @NonNull
  public final ShapeTextView tvBack;

  @NonNull
  public final ShapeTextView tvContactService;

  @NonNull
  public final AppCompatTextView tvDeviceStatusDesc;

  @NonNull
  public final AppCompatTextView tvDeviceStatusTitle;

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
  public final AppCompatTextView tvPayStatusDesc;

  @NonNull
  public final AppCompatTextView tvPayStatusTitle;

  @NonNull
  public final AppCompatTextView tvPayTip;

  @NonNull
  public final ShapeTextView tvRefreshOrder;

  @NonNull
  public final ShapeTextView tvRefreshOrderLeft;

  @NonNull
  public final AppCompatTextView tvServiceTip;

  @NonNull
  public final AppCompatTextView tvSuccessStatusTitle;

  /**
   * Arguments are positional and many share a type, so swapping two AppCompatTextView or two
   * ShapeTextView values here or at the call in bind compiles and silently points fields at the
   * wrong views; keep the order the same as the field list.
   */
  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMiddle, @NonNull IncludeTitleLine2Binding includeTitle,
      @NonNull AppCompatImageView ivStatusDevice,
      @NonNull AppCompatImageView ivStatusDeviceLineBottom,
      @NonNull AppCompatImageView ivStatusDeviceLineTop,
      @NonNull AppCompatImageView ivStatusPay,
      @NonNull AppCompatImageView ivStatusPayLineBottom,
      @NonNull AppCompatImageView ivStatusSuccess,
      @NonNull AppCompatImageView ivStatusSuccessLineTop,
      @NonNull LinearLayoutCompat llDeviceStatus, @NonNull ShapeLinearLayout llPayAgain,
      @NonNull LinearLayoutCompat llPayStatus,
      @NonNull ShapeConstraintLayout sclOrderDesc, @NonNull StatusView statusView,
      @NonNull ShapeTextView tvBack, @NonNull ShapeTextView tvContactService,
      @NonNull AppCompatTextView tvDeviceStatusDesc,
      @NonNull AppCompatTextView tvDeviceStatusTitle, @NonNull ShapeTextView tvGo,
      @NonNull ShapeTextView tvLook, @NonNull AppCompatTextView tvOrderId,
      @NonNull AppCompatTextView tvPayAgain, @NonNull AppCompatTextView tvPayAgainTip,
      @NonNull AppCompatTextView tvPayStatusDesc, @NonNull AppCompatTextView tvPayStatusTitle,
      @NonNull AppCompatTextView tvPayTip, @NonNull ShapeTextView tvRefreshOrder,
      @NonNull ShapeTextView tvRefreshOrderLeft, @NonNull AppCompatTextView tvServiceTip,
      @NonNull AppCompatTextView tvSuccessStatusTitle) {
    this.rootView = rootView;
    this.glMiddle = glMiddle;
    this.includeTitle = includeTitle;
    this.ivStatusDevice = ivStatusDevice;
    this.ivStatusDeviceLineBottom = ivStatusDeviceLineBottom;
    this.ivStatusDeviceLineTop = ivStatusDeviceLineTop;
    this.ivStatusPay = ivStatusPay;
    this.ivStatusPayLineBottom = ivStatusPayLineBottom;
    this.ivStatusSuccess = ivStatusSuccess;
    this.ivStatusSuccessLineTop = ivStatusSuccessLineTop;
    this.llDeviceStatus = llDeviceStatus;
    this.llPayAgain = llPayAgain;
    this.llPayStatus = llPayStatus;
    this.sclOrderDesc = sclOrderDesc;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvContactService = tvContactService;
    this.tvDeviceStatusDesc = tvDeviceStatusDesc;
    this.tvDeviceStatusTitle = tvDeviceStatusTitle;
    this.tvGo = tvGo;
    this.tvLook = tvLook;
    this.tvOrderId = tvOrderId;
    this.tvPayAgain = tvPayAgain;
    this.tvPayAgainTip = tvPayAgainTip;
    this.tvPayStatusDesc = tvPayStatusDesc;
    this.tvPayStatusTitle = tvPayStatusTitle;
    this.tvPayTip = tvPayTip;
    this.tvRefreshOrder = tvRefreshOrder;
    this.tvRefreshOrderLeft = tvRefreshOrderLeft;
    this.tvServiceTip = tvServiceTip;
    this.tvSuccessStatusTitle = tvSuccessStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the result, because attaching here would make inflate
    // return parent, while parent still supplies layout params. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so when bind throws, a root requested with attachToParent true is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    missingId: {
      // Alphabetical lookup order decides which ID the exception names when several are missing:
      // with both gl_middle and tv_go absent, gl_middle is reported.
      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because the stored value is the binding built from it, not the
      // view itself.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before any later ID is searched.
      IncludeTitleLine2Binding binding_includeTitle = IncludeTitleLine2Binding.bind(includeTitle);

      id = R.id.iv_status_device;
      // The lookup's result is cast to the declared local type, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view exception.
      AppCompatImageView ivStatusDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDevice == null) {
        break missingId;
      }

      id = R.id.iv_status_device_line_bottom;
      AppCompatImageView ivStatusDeviceLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDeviceLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_status_device_line_top;
      AppCompatImageView ivStatusDeviceLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDeviceLineTop == null) {
        break missingId;
      }

      id = R.id.iv_status_pay;
      AppCompatImageView ivStatusPay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPay == null) {
        break missingId;
      }

      id = R.id.iv_status_pay_line_bottom;
      AppCompatImageView ivStatusPayLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPayLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_status_success;
      AppCompatImageView ivStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusSuccess == null) {
        break missingId;
      }

      id = R.id.iv_status_success_line_top;
      AppCompatImageView ivStatusSuccessLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusSuccessLineTop == null) {
        break missingId;
      }

      id = R.id.ll_device_status;
      // This and ll_pay_status are read as LinearLayoutCompat; the lookup between them is the
      // ShapeLinearLayout one.
      LinearLayoutCompat llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ll_pay_again;
      ShapeLinearLayout llPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (llPayAgain == null) {
        break missingId;
      }

      id = R.id.ll_pay_status;
      LinearLayoutCompat llPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPayStatus == null) {
        break missingId;
      }

      id = R.id.scl_order_desc;
      // Its class is ShapeConstraintLayout, a nested container that is looked up like a leaf view;
      // only its own ID is checked, not its children.
      ShapeConstraintLayout sclOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (sclOrderDesc == null) {
        break missingId;
      }

      id = R.id.statusView;
      // The StatusView class is resolved by the same generic lookup; nothing here calls into it
      // beyond finding it.
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // From here on every ID starts with tv, and the lookups switch between ShapeTextView and
      // AppCompatTextView locals to match the fields.
      ShapeTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      ShapeTextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_device_status_desc;
      AppCompatTextView tvDeviceStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_status_title;
      AppCompatTextView tvDeviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusTitle == null) {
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

      id = R.id.tv_pay_status_desc;
      AppCompatTextView tvPayStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_title;
      AppCompatTextView tvPayStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      AppCompatTextView tvPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_refresh_order;
      // tv_refresh_order and tv_refresh_order_left are distinct IDs, and each must be present; a
      // layout with only one of them fails at the other.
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

      id = R.id.tv_success_status_title;
      // This is the last lookup; passing its check means every required child was found.
      AppCompatTextView tvSuccessStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStatusTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException even when all children exist.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, glMiddle,
          binding_includeTitle, ivStatusDevice, ivStatusDeviceLineBottom, ivStatusDeviceLineTop,
          ivStatusPay, ivStatusPayLineBottom, ivStatusSuccess, ivStatusSuccessLineTop,
          llDeviceStatus, llPayAgain, llPayStatus, sclOrderDesc, statusView, tvBack,
          tvContactService, tvDeviceStatusDesc, tvDeviceStatusTitle, tvGo, tvLook, tvOrderId,
          tvPayAgain, tvPayAgainTip, tvPayStatusDesc, tvPayStatusTitle, tvPayTip, tvRefreshOrder,
          tvRefreshOrderLeft, tvServiceTip, tvSuccessStatusTitle);
    }
    // Example: if only tv_pay_tip is absent, id still holds R.id.tv_pay_tip when the block is
    // left, and the message ends in id/tv_pay_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
