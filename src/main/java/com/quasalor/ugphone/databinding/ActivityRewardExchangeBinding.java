/*
 * Gives typed access to the views of the activity_reward_exchange layout. inflate builds the tree
 * and passes it to bind, which looks up each id in turn, wraps the title include in an
 * IncludeTitleLine6Binding, and fills the final fields once through the private constructor. If
 * any id is absent, bind throws naming the first missing one instead of returning.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * 奖励兑换页面
 */
public final class ActivityRewardExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnExchange;

  /**
   * Typed LinearLayout despite the btn prefix; the view with this id must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnImgDevice;

  @NonNull
  public final LinearLayout btnImgName;

  @NonNull
  public final LinearLayout btnImgRewardForm;

  /**
   * A nested binding rather than a view, so the title row's own children are reached through its
   * fields.
   */
  @NonNull
  public final IncludeTitleLine6Binding title;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardForm;

  private ActivityRewardExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnExchange, @NonNull LinearLayout btnImgDevice,
      @NonNull LinearLayout btnImgName, @NonNull LinearLayout btnImgRewardForm,
      @NonNull IncludeTitleLine6Binding title, @NonNull TextView tvDevice,
      @NonNull TextView tvName, @NonNull TextView tvRewardForm) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.btnImgDevice = btnImgDevice;
    this.btnImgName = btnImgName;
    this.btnImgRewardForm = btnImgRewardForm;
    this.title = title;
    this.tvDevice = tvDevice;
    this.tvName = tvName;
    this.tvRewardForm = tvRewardForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is left to the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reward_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup and breaks out on null, so after the block id names
    // the first missing view in this order; a complete layout returns from inside the block.
    missingId: {
      id = R.id.btn_exchange;
      ShapeTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_img_device;
      LinearLayout btnImgDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnImgDevice == null) {
        break missingId;
      }

      id = R.id.btn_img_name;
      LinearLayout btnImgName = ViewBindings.findChildViewById(rootView, id);
      if (btnImgName == null) {
        break missingId;
      }

      id = R.id.btn_img_reward_form;
      LinearLayout btnImgRewardForm = ViewBindings.findChildViewById(rootView, id);
      if (btnImgRewardForm == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // If the nested bind throws, it does so before tv_device and the later ids are checked.
      IncludeTitleLine6Binding binding_title = IncludeTitleLine6Binding.bind(title);

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward_form;
      TextView tvRewardForm = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardForm == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new ActivityRewardExchangeBinding((ConstraintLayout) rootView, btnExchange,
          btnImgDevice, btnImgName, btnImgRewardForm, binding_title, tvDevice, tvName,
          tvRewardForm);
    }
    // Runs only after a break, turning the stored integer id into its resource name for the
    // unchecked NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
