/*
 * Connects the activity_main layout, whose root is a FrameLayout, to typed references for its
 * views. These include a radio group with radio buttons, text and image views, frame and linear
 * layouts, blurview library views and an AttachFragment view. inflate builds the layout and passes
 * its root to bind; bind can also be called on an existing tree. bind finds each required view by
 * id in a fixed order and throws at the first one that is absent. Otherwise it hands all of them
 * to the private constructor, which stores them in final fields.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.ui.widget.windon.AttachFragment;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Only bind creates instances. Unlike the login binding, no public field aliases the root, which
 * is reachable only through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This value comes from findChildViewById, whose result type is bounded by View, so it is a view
   * inside this layout.
   */
  @NonNull
  public final AttachFragment attachNoticeFloatWindow;

  @NonNull
  public final RadioButton bayRb;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurview;

  @NonNull
  public final TextView btnLook;

  @NonNull
  public final ImageView btnNewNoticeDelete;

  @NonNull
  public final ImageView btnOff;

  @NonNull
  public final RadioButton deviceRb;

  @NonNull
  public final RadioButton findRb;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flNewNotice;

  @NonNull
  public final LinearLayout llNewNotice;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final RadioGroup mainRg;

  @NonNull
  public final RadioButton meRb;

  @NonNull
  public final ShapeTextView stvNew;

  @NonNull
  public final TextView tvNewNoticeContent;

  @NonNull
  public final TextView tvNewNoticeTitle;

  @NonNull
  public final TextView tvPushContent;

  /**
   * The argument order must match the call in bind. There are four RadioButton and four TextView
   * parameters, so swapping two of them would compile and bind the wrong views.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull AttachFragment attachNoticeFloatWindow, @NonNull RadioButton bayRb,
      @NonNull BlurTarget blurTarget, @NonNull BlurView blurview, @NonNull TextView btnLook,
      @NonNull ImageView btnNewNoticeDelete, @NonNull ImageView btnOff,
      @NonNull RadioButton deviceRb, @NonNull RadioButton findRb, @NonNull FrameLayout flMain,
      @NonNull FrameLayout flNewNotice, @NonNull LinearLayout llNewNotice,
      @NonNull LinearLayout llPush, @NonNull RadioGroup mainRg, @NonNull RadioButton meRb,
      @NonNull ShapeTextView stvNew, @NonNull TextView tvNewNoticeContent,
      @NonNull TextView tvNewNoticeTitle, @NonNull TextView tvPushContent) {
    this.rootView = rootView;
    this.attachNoticeFloatWindow = attachNoticeFloatWindow;
    this.bayRb = bayRb;
    this.blurTarget = blurTarget;
    this.blurview = blurview;
    this.btnLook = btnLook;
    this.btnNewNoticeDelete = btnNewNoticeDelete;
    this.btnOff = btnOff;
    this.deviceRb = deviceRb;
    this.findRb = findRb;
    this.flMain = flMain;
    this.flNewNotice = flNewNotice;
    this.llNewNotice = llNewNotice;
    this.llPush = llPush;
    this.mainRg = mainRg;
    this.meRb = meRb;
    this.stvNew = stvNew;
    this.tvNewNoticeContent = tvNewNoticeContent;
    this.tvNewNoticeTitle = tvNewNoticeTitle;
    this.tvPushContent = tvPushContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below rather than the inflater, while the parent can still
    // supply layout params. Because addView runs before bind, a bind failure leaves the root in
    // the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it holding the first missing id. For
    // example, if ll_push and tv_push_content are both absent, ll_push is reported because it is
    // checked first.
    missingId: {
      id = R.id.attach_notice_float_window;
      AttachFragment attachNoticeFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (attachNoticeFloatWindow == null) {
        break missingId;
      }

      id = R.id.bay_rb;
      RadioButton bayRb = ViewBindings.findChildViewById(rootView, id);
      if (bayRb == null) {
        break missingId;
      }

      id = R.id.blur_target;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurview;
      BlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.btn_look;
      TextView btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btn_new_notice_delete;
      ImageView btnNewNoticeDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnNewNoticeDelete == null) {
        break missingId;
      }

      id = R.id.btn_off;
      ImageView btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.device_rb;
      RadioButton deviceRb = ViewBindings.findChildViewById(rootView, id);
      if (deviceRb == null) {
        break missingId;
      }

      id = R.id.find_rb;
      RadioButton findRb = ViewBindings.findChildViewById(rootView, id);
      if (findRb == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.fl_new_notice;
      FrameLayout flNewNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNewNotice == null) {
        break missingId;
      }

      id = R.id.ll_new_notice;
      LinearLayout llNewNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNewNotice == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.main_rg;
      RadioGroup mainRg = ViewBindings.findChildViewById(rootView, id);
      if (mainRg == null) {
        break missingId;
      }

      id = R.id.me_rb;
      RadioButton meRb = ViewBindings.findChildViewById(rootView, id);
      if (meRb == null) {
        break missingId;
      }

      id = R.id.stv_new;
      ShapeTextView stvNew = ViewBindings.findChildViewById(rootView, id);
      if (stvNew == null) {
        break missingId;
      }

      id = R.id.tv_new_notice_content;
      TextView tvNewNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_new_notice_title;
      TextView tvNewNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_push_content;
      TextView tvPushContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPushContent == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field of the binding is null.
      return new ActivityMainBinding((FrameLayout) rootView, attachNoticeFloatWindow, bayRb,
          blurTarget, blurview, btnLook, btnNewNoticeDelete, btnOff, deviceRb, findRb, flMain,
          flNewNotice, llNewNotice, llPush, mainRg, meRb, stvNew, tvNewNoticeContent,
          tvNewNoticeTitle, tvPushContent);
    }
    // Resolves the remembered id to its resource name so the exception names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
