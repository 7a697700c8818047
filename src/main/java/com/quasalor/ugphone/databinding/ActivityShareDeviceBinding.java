/*
 * Binds the activity_share_device layout to fourteen typed views under a LinearLayout root. These
 * are clickable containers and text views, two RecyclerViews, an add control and a nested
 * title-line binding of the IncludeTitleLine6 variant. The inflate overloads produce a detached
 * root and hand it to bind. bind resolves each id one after another and passes all results to the
 * private constructor in the same order. A binding exists only when all fourteen lookups succeed;
 * otherwise bind throws with the first absent id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Each field is public and final and is set once in the constructor, so callers read views
 * straight from the binding and never call findViewById again.
 */
public final class ActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnInviteFriend;

  /**
   * The two btn-prefixed fields here are ShapeConstraintLayout containers, not Button widgets, so
   * any click handling goes on the container.
   */
  @NonNull
  public final ShapeConstraintLayout btnSelectDevice;

  @NonNull
  public final ShapeTextView btnShareNow;

  @NonNull
  public final ShapeConstraintLayout btnShareTime;

  /**
   * This screen uses the IncludeTitleLine6 binding, unlike the IncludeTitleLine binding used by
   * the other layouts in this package.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final RecyclerView rvHistoryShareId;

  @NonNull
  public final RecyclerView rvIds;

  @NonNull
  public final ShapeTextView stvAddId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSelect;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * The parameters are positional and match the argument order in bind, so adding a view means
   * updating the fields, this signature and the call in bind together.
   */
  private ActivityShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInviteFriend, @NonNull ShapeConstraintLayout btnSelectDevice,
      @NonNull ShapeTextView btnShareNow, @NonNull ShapeConstraintLayout btnShareTime,
      @NonNull IncludeTitleLine6Binding includeTitle, @NonNull RecyclerView rvHistoryShareId,
      @NonNull RecyclerView rvIds, @NonNull ShapeTextView stvAddId, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceSelect, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvShareHint, @NonNull TextView tvShareTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.btnSelectDevice = btnSelectDevice;
    this.btnShareNow = btnShareNow;
    this.btnShareTime = btnShareTime;
    this.includeTitle = includeTitle;
    this.rvHistoryShareId = rvHistoryShareId;
    this.rvIds = rvIds;
    this.stvAddId = stvAddId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSelect = tvDeviceSelect;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvShareHint = tvShareHint;
    this.tvShareTime = tvShareTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root gets the parent's layout params but stays
    // detached unless attachToParent is true. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, so every id must belong to a
      // descendant and not to the root itself.
      id = R.id.btn_invite_friend;
      TextView btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_select_device;
      // The result is cast to the declared type when it is assigned. A view of another class under
      // this id throws a ClassCastException rather than breaking to the missing-id path.
      ShapeConstraintLayout btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.btn_share_now;
      ShapeTextView btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.btn_share_time;
      ShapeConstraintLayout btnShareTime = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTime == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title view is bound at once with its own binding class. Its inner views are therefore
      // checked before the remaining nine lookups run.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.rv_history_share_id;
      RecyclerView rvHistoryShareId = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryShareId == null) {
        break missingId;
      }

      // Both RecyclerViews are returned with no adapter or layout manager attached. Setting those
      // up is left to whoever uses this binding.
      id = R.id.rv_ids;
      RecyclerView rvIds = ViewBindings.findChildViewById(rootView, id);
      if (rvIds == null) {
        break missingId;
      }

      id = R.id.stv_add_id;
      ShapeTextView stvAddId = ViewBindings.findChildViewById(rootView, id);
      if (stvAddId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_select;
      TextView tvDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor order exactly. Swapping two views of the same type,
      // such as the two RecyclerViews, would still compile but would bind the wrong widgets.
      return new ActivityShareDeviceBinding((LinearLayout) rootView, btnInviteFriend,
          btnSelectDevice, btnShareNow, btnShareTime, binding_includeTitle, rvHistoryShareId, rvIds,
          stvAddId, tvDeviceName, tvDeviceSelect, tvHistoryTitle, tvShareHint, tvShareTime,
          tvTimeTitle);
    }
    // id holds the failed lookup. For example, if tv_share_hint is absent after the earlier ten
    // succeed, the message ends in package:id/tv_share_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
